/*
 * Declares the views of a refreshable, collapsing list screen (a shimmer placeholder, an action
 * button and a divider) along with two nested bindings, content and emptyState, and one
 * BusBookingViewModel variable. setModel is left to a subclass, and getModel returns mModel, which
 * is null until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.booking.ui2.BusBookingViewModel;

/**
 * Abstract because binding the model to the views is left to a subclass.
 */
public abstract class ScrollableListBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * content and emptyState are nested bindings, not views, so their views are reached
     * through them.
     */
    @NonNull
    public final BaseFormBinding content;
    @NonNull
    public final LabeledItemBinding emptyState;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;
    /**
     * The single variable, public and mutable, and null until a model is set.
     */
    public BusBookingViewModel mModel;

    /**
     * Arguments come in a different order from the field declarations, with content and emptyState
     * mixed among the views, so a subclass must pass them exactly as listed.
     */
    public ScrollableListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, View divider, LinearLayout contentLayout, AppCompatButton actionButton, BaseFormBinding content, CoordinatorLayout coordinatorLayout, LabeledItemBinding emptyState, ShimmerFrameLayout shimmerLayout, SwipeRefreshLayout refreshLayout, Toolbar toolbar, CollapsingToolbarLayout collapsingToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.content = content;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyState = emptyState;
        this.shimmerLayout = shimmerLayout;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }
    public abstract void setModel(@Nullable BusBookingViewModel model);

    @Nullable
    public BusBookingViewModel getModel() {
        return mModel;
    }
}
