/*
 * Abstract binding holder for a collapsing app bar screen with pull-to-refresh, a shimmer
 * placeholder and a bottom pay button, bound to a TrainBookingViewModel. Two included layouts are
 * exposed as their own bindings, stateBinding and headerBinding, so their inner views are reached
 * through those bindings. The constructor only stores the view references passed in; setData is
 * abstract and getData returns whatever mData holds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.booking.ui2.TrainBookingViewModel;

public abstract class AppBarContentBinding extends ViewDataBinding {
    public final AppBarLayout appBar;

    public final View divider;

    public final LinearLayout contentLayout;

    public final AppCompatButton bottomPayButton;

    public final PaymentDetailBinding stateBinding;

    public final CoordinatorLayout coordinatorLayout;

    public final LabeledItemBinding headerBinding;

    public final ShimmerFrameLayout shimmerLayout;

    public final SwipeRefreshLayout swipeRefresh;

    public final Toolbar toolbar;

    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Bound view model; null until assigned.
     */
    public TrainBookingViewModel mData;

    /**
     * The caller must pass arguments in exactly this order; several share a type (View,
     * LinearLayout), so a swapped pair would still compile but wire the wrong views.
     */
    public AppBarContentBinding(Object argObj, View root, int localFieldCount, AppBarLayout bar, View divider, LinearLayout layout, AppCompatButton bottomPayButton, PaymentDetailBinding state, CoordinatorLayout coordinator, LabeledItemBinding header, ShimmerFrameLayout shimmerFrameLayout, SwipeRefreshLayout refreshLayout, Toolbar toolbar, CollapsingToolbarLayout collapsingToolbarLayout) {
        super(argObj, root, localFieldCount);
        this.appBar = bar;
        this.divider = divider;
        this.contentLayout = layout;
        this.bottomPayButton = bottomPayButton;
        this.stateBinding = state;
        this.coordinatorLayout = coordinator;
        this.headerBinding = header;
        this.shimmerLayout = shimmerFrameLayout;
        this.swipeRefresh = refreshLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbarLayout;
    }

    public abstract void setData(TrainBookingViewModel data);

    @Nullable
    public TrainBookingViewModel getData() {
        return mData;
    }
}
