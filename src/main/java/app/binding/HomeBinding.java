/*
 * Holds the views of a screen layout for data binding, together with a FlightBookingViewModel. The
 * views are a collapsing app bar and toolbar, a list with a shimmer placeholder, a floating action
 * menu with six separate buttons, and a bottom bar with one action button. The constructor only
 * forwards the binding component, root and field count to ViewDataBinding and stores each view in
 * a final field, so the views are fixed for the life of the binding. Subclasses implement
 * setViewModel; getViewModel simply reads mViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.ui2.FlightBookingViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class HomeBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final View divider;

  public final LinearLayout bottomBar;

  public final AppCompatButton actionButton;

  public final CoordinatorLayout coordinator;

  /**
   * The six FloatingActionButton fields are separate from fabMenu; the constructor keeps them in
   * the order given, fabPrimary through fabSenary.
   */
  public final FloatingActionButton fabPrimary;

  public final FloatingActionButton fabSecondary;

  public final FloatingActionButton fabTertiary;

  public final FloatingActionButton fabQuaternary;

  public final FloatingActionButton fabQuinary;

  public final FloatingActionButton fabSenary;

  public final FloatingActionMenu fabMenu;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerLayout;

  public final Toolbar toolbar;

  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Public and mutable, unlike the view fields; it is null until set, and getViewModel returns it
   * with no check.
   */
  public FlightBookingViewModel mViewModel;

  /**
   * Arguments are stored in the order they are declared, so a caller passing views by position
   * must match it exactly; swapping two views of the same type, such as two fab buttons, compiles
   * but binds the wrong view.
   */
  public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, View divider, LinearLayout bottomBar, AppCompatButton actionButton,
      CoordinatorLayout coordinator, FloatingActionButton fabPrimary,
      FloatingActionButton fabSecondary, FloatingActionButton fabTertiary,
      FloatingActionButton fabQuaternary, FloatingActionButton fabQuinary,
      FloatingActionButton fabSenary, FloatingActionMenu fabMenu, RecyclerView recyclerView,
      ShimmerFrameLayout shimmerLayout, Toolbar toolbar, CollapsingToolbarLayout collapsingToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.divider = divider;
    this.bottomBar = bottomBar;
    this.actionButton = actionButton;
    this.coordinator = coordinator;
    this.fabPrimary = fabPrimary;
    this.fabSecondary = fabSecondary;
    this.fabTertiary = fabTertiary;
    this.fabQuaternary = fabQuaternary;
    this.fabQuinary = fabQuinary;
    this.fabSenary = fabSenary;
    this.fabMenu = fabMenu;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
  }

  public abstract void setViewModel(FlightBookingViewModel viewModel);

    @Nullable
    public FlightBookingViewModel getViewModel() {
        return mViewModel;
    }
}
