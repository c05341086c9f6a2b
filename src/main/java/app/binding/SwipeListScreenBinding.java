/*
 * Holds the views of a collapsing-toolbar list screen with swipe-to-refresh and a shimmer
 * placeholder, plus a nested PaymentOrderBinding for an included layout. All fields are final and
 * set once by the constructor. There are no bindable variables, so any binding pass belongs to a
 * subclass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class SwipeListScreenBinding extends ViewDataBinding {
    // views
    @NonNull
        public final AppBarLayout appBar;
    /**
     * The included layout is kept as its own binding object rather than a plain view, so its
     * setters and views are reached through this field.
     */
    @NonNull
        public final PaymentOrderBinding includedLayout;
        @NonNull
        public final CoordinatorLayout coordinatorLayout;
        @NonNull
        public final TextView titleView;
        @NonNull
        public final LinearLayout contentLayout;
        @NonNull
        public final ShimmerFrameLayout shimmerLayout;
        @NonNull
        public final SwipeRefreshLayout swipeRefreshLayout;
        @NonNull
        public final Toolbar toolbar;
        @NonNull
        public final CollapsingToolbarLayout collapsingToolbar;

    public SwipeListScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
    , PaymentOrderBinding includedLayout
            , CoordinatorLayout coordinatorLayout
            , TextView  titleView
            , LinearLayout contentLayout
            , ShimmerFrameLayout shimmerLayout
            , SwipeRefreshLayout swipeRefreshLayout
       , Toolbar toolbar
            , CollapsingToolbarLayout collapsingToolbar

    ) {
        // Parameters are assigned in declaration order. A subclass must pass them in exactly this
        // order, because swapping arguments of the same type would still compile and wire the
        // wrong view.
        super(_bindingComponent, _root, _localFieldCount);
            this.appBar = appBar;
        this.includedLayout = includedLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.shimmerLayout = shimmerLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;

    }


}
