/*
 * Abstract data-binding base for a screen with an app bar, a sort radio group, a results list, a
 * shimmer placeholder and footer buttons, holding a TrainSortViewModel in mViewModel. A subclass
 * constructor resolves the views and passes them in. This class only stores them in final fields,
 * so they are fixed for the binding's lifetime, and the subclass supplies setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.ui2.TrainSortViewModel;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class SearchResultsBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final LinearLayout contentLayout;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Holds the binding of an included layout rather than a plain view, so that layout's own views
     * are reached through this object; it is null if the subclass passes null.
     */
    public final BaseSummaryBinding includedLayout;
    public final LinearLayout layoutTrainInfo;
    public final LinearLayout footerLayout;
    public final RadioGroup sortGroup;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    // variables
    public TrainSortViewModel mViewModel;

    public SearchResultsBinding(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBarLayout
        , LinearLayout contentLayout
        , Button primaryButton
        , Button secondaryButton
        , CoordinatorLayout coordinatorLayout
        , BaseSummaryBinding includedLayout
        , LinearLayout layoutTrainInfo
        , LinearLayout footerLayout
        , RadioGroup sortGroup
        , RecyclerView recyclerView
        , ShimmerFrameLayout shimmerLayout
        , Toolbar toolbar
        , CollapsingToolbarLayout collapsingToolbar
    ) {
        // The superclass is initialized first; localFieldCount tells it how many observable fields
        // the subclass will track.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.coordinatorLayout = coordinatorLayout;
        this.includedLayout = includedLayout;
        this.layoutTrainInfo = layoutTrainInfo;
        this.footerLayout = footerLayout;
        this.sortGroup = sortGroup;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }

    /**
     * Has no implementation here; getViewModel returns whatever the subclass stores in mViewModel.
     */
    public abstract void setViewModel(TrainSortViewModel viewModel);

    @Nullable
    public TrainSortViewModel getViewModel() {
        return mViewModel;
    }
}
