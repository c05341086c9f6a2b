/*
 * Holds the views of a list screen that has a collapsing toolbar, header buttons, a filter area, a
 * sort group and a RecyclerView. A subclass resolves each view and passes it to the constructor,
 * which stores it in a final field, so screens reach views without lookups. The TrainSortViewModel
 * variable sits in mScreenModel. Storing it is up to the subclass's setScreenModel, while
 * getScreenModel only reads the field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.booking.ui2.TrainSortViewModel;

public abstract class ListScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout filterLayout;

  /**
   * A nested binding for the empty state; its own views are reached through this object rather
   * than through this class.
   */
  @NonNull
  public final BaseSummaryBinding emptyState;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RadioGroup sortGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Null until the subclass stores a model; getScreenModel hands it back unchecked.
   */
  @Nullable
  public TrainSortViewModel mScreenModel;

  public ListScreenBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AppBarLayout appBar, final LinearLayout headerLayout,
      final Button backButton, final Button filterButton, final Button searchButton,
      final CoordinatorLayout coordinator, final LinearLayout filterLayout,
      final BaseSummaryBinding emptyState, final LinearLayout contentLayout,
      final LinearLayout footerLayout, final RadioGroup sortGroup,
      final RecyclerView recyclerView, final ShimmerFrameLayout shimmerLayout,
      final Toolbar toolbar, final CollapsingToolbarLayout collapsingToolbar) {
    // The base constructor runs first and registers the root and observed-field count; each view
    // field is then assigned once and never changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.headerLayout = headerLayout;
    this.backButton = backButton;
    this.filterButton = filterButton;
    this.searchButton = searchButton;
    this.coordinator = coordinator;
    this.filterLayout = filterLayout;
    this.emptyState = emptyState;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.sortGroup = sortGroup;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
  }

  /**
   * Implemented by the concrete binding; this class never writes mScreenModel itself.
   */
  public abstract void setScreenModel(@Nullable TrainSortViewModel screenModel);

    @Nullable
    public TrainSortViewModel getScreenModel() {
        return mScreenModel;
    }
}
