/*
 * Base binding for a screen with a collapsing toolbar and swipe-to-refresh. It holds the views,
 * two included child bindings (includedContent and includedBank), and a bindable PaymentViewModel
 * slot. Subclasses such as OrderDetailBinding implement setViewModel and decide how the model
 * reaches the children. getViewModel returns mViewModel, which is null until it is set.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.payment2.PaymentViewModel;

public abstract class ScrollableToolbarBinding extends ViewDataBinding {

    /**
     * includedContent and includedBank are bindings, not views. The subclass must register them as
     * contained bindings itself, since this constructor only stores them.
     */
    public ScrollableToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
                                       ,AppBarLayout appBar
                                       ,LinearLayout contentLayout
                                       ,RecyclerLayoutBinding includedContent
                                       ,CoordinatorLayout coordinatorLayout
                                       ,TextView titleText
                                       ,LinearLayout bottomLayout
                                       ,PaymentMethodBinding includedBank
                                       ,ShimmerFrameLayout shimmerLayout
                                       ,SwipeRefreshLayout swipeRefresh
                                       ,Toolbar toolbar
                                       ,CollapsingToolbarLayout collapsingToolbar
                                      ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.includedContent = includedContent;
        this.coordinatorLayout = coordinatorLayout;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
        this.includedBank = includedBank;
        this.shimmerLayout = shimmerLayout;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }
    public final AppBarLayout appBar;
    public final LinearLayout contentLayout;
    /**
     * OrderDetailBinding calls methods on both included bindings without null checks, so they are
     * treated as always present.
     */
    public final RecyclerLayoutBinding includedContent;
    public final CoordinatorLayout coordinatorLayout;
    public final TextView titleText;
    public final LinearLayout bottomLayout;
    public final PaymentMethodBinding includedBank;
    public final ShimmerFrameLayout shimmerLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Written by the subclass's setViewModel and read by getViewModel.
     */
    @Bindable
    public PaymentViewModel mViewModel;
    public abstract void setViewModel(@Nullable PaymentViewModel viewModel);
    @Nullable
    public PaymentViewModel getViewModel() {
        return mViewModel;
    }
}
