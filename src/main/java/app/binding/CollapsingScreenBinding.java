/*
 * Holds the views of a collapsing-toolbar screen for data binding. A subclass resolves each view,
 * including two nested bindings for the bottom bar and the empty state, and passes them to the
 * constructor, which stores them in final fields that callers use directly. The
 * FlightBookingViewModel variable lives in mViewModel. Storing it is left to the subclass's
 * setViewModel, while getViewModel only reads the field.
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

import app.booking.ui2.FlightBookingViewModel;

public abstract class CollapsingScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * A nested binding rather than a plain view, so the bottom bar's own views are reached through
   * this object.
   */
  @NonNull
  public final FormScreenBinding bottomBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LabeledItemBinding emptyState;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Null until a subclass stores a model through setViewModel; getViewModel returns whatever is
   * here without checks.
   */
  @Nullable
  public FlightBookingViewModel mViewModel;

  public CollapsingScreenBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppBarLayout appBar, final View divider,
      final LinearLayout headerLayout, final AppCompatButton actionButton,
      final FormScreenBinding bottomBar, final CoordinatorLayout coordinator,
      final LabeledItemBinding emptyState, final ShimmerFrameLayout shimmerLayout,
      final SwipeRefreshLayout refreshLayout, final Toolbar toolbar,
      final CollapsingToolbarLayout collapsingToolbar) {
    // The base constructor registers the root and the number of observed fields before any view
    // field is assigned; each field is then set once and never changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.divider = divider;
    this.headerLayout = headerLayout;
    this.actionButton = actionButton;
    this.bottomBar = bottomBar;
    this.coordinator = coordinator;
    this.emptyState = emptyState;
    this.shimmerLayout = shimmerLayout;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
  }

  public abstract void setViewModel(@Nullable FlightBookingViewModel viewModel);

    @Nullable
    public FlightBookingViewModel getViewModel() {
        return mViewModel;
    }
}
