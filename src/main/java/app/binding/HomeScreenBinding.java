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
 * Abstract holder of view references for the home screen layout. Subclasses supply the views and
 * implement the binding logic. Every field is final and assigned once here.
 */
public abstract class HomeScreenBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final FrameLayout frameLayout;
    public final LinearLayout layoutInfo;
    public final LinearLayout layoutContentBottom;
    public final LinearLayout layoutContentTop;
    public final NestedScrollView nestedScroll;
    public final CoordinatorLayout coordinator;
    public final CardView cardView;
    public final TableScreenBinding includedTop;
    public final ItemRowBinding includedBottom;
    public final ShimmerFrameLayout shimmerLayout;
    public final SliderView sliderView;
    public final RelativeLayout rootLayout;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final DetailBinding includedHeader;

    public final TextView titleText;

    /**
     * index is the number of observable slots handed to ViewDataBinding. The include bindings are
     * stored exactly as given.
     */
    public HomeScreenBinding(Object component, View root, int index, AppBarLayout appBar,
                             FrameLayout frameLayout, LinearLayout layoutInfo, NestedScrollView nestedScroll, CoordinatorLayout coordinator,
                             LinearLayout layoutContentTop, LinearLayout layoutContentBottom,
                             CardView cardView, TableScreenBinding includedTop, ItemRowBinding includedBottom,
                             ShimmerFrameLayout shimmerLayout, SliderView sliderView,
                             RelativeLayout rootLayout, Toolbar toolbar, CollapsingToolbarLayout collapsingToolbar,
                             DetailBinding includedHeader, TextView titleText) {
        // Must run before the field assignments, as Java requires the super call first.
        super(component, root, index);
        this.appBar = appBar;
        this.frameLayout = frameLayout;
        this.layoutInfo = layoutInfo;
        this.nestedScroll = nestedScroll;
        this.coordinator = coordinator;
        this.layoutContentTop = layoutContentTop;
        this.layoutContentBottom = layoutContentBottom;
        this.cardView = cardView;
        this.includedTop = includedTop;
        this.includedBottom = includedBottom;
        this.shimmerLayout = shimmerLayout;
        this.sliderView = sliderView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.includedHeader = includedHeader;
        this.titleText = titleText;
    }
}
