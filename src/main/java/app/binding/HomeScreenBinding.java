/*
 * Declares the view references for a home screen layout: app bar, collapsing toolbar, image
 * slider, shimmer placeholder, schedule card with its included table binding, a booking row
 * binding and a tour detail binding. Subclasses locate the views and pass them in. The constructor
 * only stores them, and the class implements none of ViewDataBinding's abstract rebinding methods,
 * leaving those to subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.smarteist.autoimageslider.SliderView;

/**
 * Every field is final, so each reference is fixed for the binding's lifetime once the constructor
 * has run.
 */
public abstract class HomeScreenBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final FrameLayout footerLayout;
    public final LinearLayout layoutInfo;
    public final LinearLayout plansContainer;
    public final LinearLayout webViewContainer;
    public final NestedScrollView contentLayout;
    public final CoordinatorLayout coordinator;
    public final CardView scheduleContainer;
    public final TableScreenBinding scheduleView;
    public final ItemRowBinding bookingView;
    public final ShimmerFrameLayout shimmerViewContainer;
    public final SliderView imageSlider;
    public final RelativeLayout rootLayout;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final DetailBinding tourInfoView;

    public final TextView tourTitle;

    /**
     * The index argument goes straight to ViewDataBinding as its count of observed fields. No
     * argument is checked, so an included binding such as scheduleView or tourInfoView is null
     * whenever the subclass passes null.
     */
    public HomeScreenBinding(Object component, View root, int index, AppBarLayout appBar,
                             FrameLayout footerLayout, LinearLayout layoutInfo, NestedScrollView contentLayout, CoordinatorLayout coordinator,
                             LinearLayout webViewContainer, LinearLayout plansContainer,
                             CardView scheduleContainer, TableScreenBinding scheduleView, ItemRowBinding bookingView,
                             ShimmerFrameLayout shimmerViewContainer, SliderView imageSlider,
                             RelativeLayout rootLayout, Toolbar toolbar, CollapsingToolbarLayout collapsingToolbar,
                             DetailBinding tourInfoView, TextView tourTitle) {
        super(component, root, index);
        this.appBar = appBar;
        this.footerLayout = footerLayout;
        this.layoutInfo = layoutInfo;
        this.contentLayout = contentLayout;
        this.coordinator = coordinator;
        this.webViewContainer = webViewContainer;
        this.plansContainer = plansContainer;
        this.scheduleContainer = scheduleContainer;
        this.scheduleView = scheduleView;
        this.bookingView = bookingView;
        this.shimmerViewContainer = shimmerViewContainer;
        this.imageSlider = imageSlider;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.tourInfoView = tourInfoView;
        this.tourTitle = tourTitle;
    }
}
