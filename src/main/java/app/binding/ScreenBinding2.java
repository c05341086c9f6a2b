/*
 * Holds the views of a collapsing-toolbar screen with a list, a loading shimmer, a radio group,
 * buttons and a floating action button, as an abstract data-binding base. The constructor passes
 * the binding component, root and local field count to ViewDataBinding and stores thirteen views.
 * It defines no model variable or binding logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ScreenBinding2 extends ViewDataBinding {

    // views
    public final AppBarLayout appBar;

    public final LinearLayout container;

    public final CardView headerCard;

    public final Button secondButton;

    public final Button loginButton;

    public final FloatingActionButton fab;

    public final CoordinatorLayout coordinator;

    public final LinearLayout footer;

    public final RadioGroup radioGroup;

    public final RecyclerView recyclerView;

    public final ShimmerFrameLayout shimmer;

    public final Toolbar toolbar;

    public final CollapsingToolbarLayout collapsingToolbar;

    // Constructor
    public ScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout dynamicTour, LinearLayout autoScrollButton,
                          CardView xmlClaims, Button hours, Button type,
                          FloatingActionButton fab, CoordinatorLayout separatorViewCb, LinearLayout managementCb,
                          RadioGroup sliderViewCb, RecyclerView showThemeName, ShimmerFrameLayout barShowSize,
                          Toolbar containerLayout, CollapsingToolbarLayout horizontalBannerList) {

        // Views are assigned by position, in the order the fields are declared, first to appBar
        // and last to collapsingToolbar, so callers must pass them in that order.
        super(_bindingComponent, _root, _localFieldCount);

        this.appBar = dynamicTour;
        this.container = autoScrollButton;
        this.headerCard = xmlClaims;
        this.secondButton = hours;
        this.loginButton = type;
        this.fab = fab;
        this.coordinator = separatorViewCb;
        this.footer = managementCb;
        this.radioGroup = sliderViewCb;
        this.recyclerView = showThemeName;
        this.shimmer = barShowSize;
        this.toolbar = containerLayout;
        this.collapsingToolbar = horizontalBannerList;
    }
}
