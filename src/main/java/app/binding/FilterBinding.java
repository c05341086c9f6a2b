/*
 * Binds a list-style filter screen to a TrainSortViewModel, whose only bound use is to become the
 * summary of the included emptyState binding. setScreenModel, invalidateAll and changes of that
 * included binding each set a bit in mDirtyFlags under the lock and request a rebind.
 * executeBindings clears the flags and reapplies the summary when a new screen model or a full
 * refresh is pending. The constructor maps 24 view slots, stores the container and up to eight
 * optional TitleCardBinding items, and ends with invalidateAll so the first pass binds everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.ui2.TrainSortViewModel;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valmetec.datvemaybay.R;

public class FilterBinding extends ListScreenBinding {
  // Included layouts
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps the ids of untagged views to slots 12 to 23; two entries use literal resource ids rather
   * than R constants.
   */
  public static final SparseIntArray sViewsWithIds;
  @NonNull
  public final LinearLayout container;

  /**
   * The eight filter items come from slots 3 to 10 and are null when the inflated layout lacks
   * that view.
   */
  @Nullable
  public final TitleCardBinding filterItemEight;

  @Nullable
  public final TitleCardBinding filterItemFive;

  @Nullable
  public final TitleCardBinding filterItemFour;

  @Nullable
  public final TitleCardBinding filterItemOne;

  @Nullable
  public final TitleCardBinding filterItemSeven;

  @Nullable
  public final TitleCardBinding filterItemSix;

  @Nullable
  public final TitleCardBinding filterItemThree;

  @Nullable
  public final TitleCardBinding filterItemTwo;

  /**
   * Bit 1 is an emptyState change, bit 2 a new screen model and bit 4 a full refresh; -1 holds
   * until the constructor's invalidateAll sets 4.
   */
  public long mDirtyFlags = -1L;

  public FilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 4;
    }
    emptyState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed local field, matching the count 1 passed to the superclass.
    switch (localFieldId) {
      case 0 :
        return onChangeFilter((BaseSummaryBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void setScreenModel(@Nullable TrainSortViewModel screenModel) {
    this.mScreenModel = screenModel;
    synchronized(this) {
      mDirtyFlags |= 2;
    }
    // 38 is the same id that setVariable routes to setScreenModel.
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  private boolean onChangeFilter(BaseSummaryBinding Filter, int fieldId) {
    // Bit 1 is outside mask 6 in executeBindings, so a whole-object change of emptyState only
    // triggers a pass that runs emptyState's own pending bindings.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TrainSortViewModel screenModel = this.mScreenModel;
    // Mask 6 is bits 2 and 4: after setScreenModel (flags 2) the summary is reassigned, while
    // flags 1 alone skip it; a null screen model is passed on as null.
    if ((dirtyFlags & 6) != 0) {

      this.emptyState.setSummary(screenModel);
    }
    // Runs on every pass, so the summary set above appears in the same frame.
    ViewDataBinding.executeBindingsOn(emptyState);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (emptyState.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  static {
    // Slot 2 contains one included layout whose binding lands in slot 11 and reaches the
    // superclass as a BaseSummaryBinding.
    sIncludes = new ViewDataBinding.IncludedLayouts(24);
    sIncludes.setIncludes(
        2,
        new String[] {"widget_filter_button"},
        new int[] {11},
        new int[] {R.layout.widget_filter_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 12);
    sViewsWithIds.put(R.id.toolbar_layout, 13);
    sViewsWithIds.put(R.id.toolbar, 14);
    sViewsWithIds.put(2131362485, 15);
    sViewsWithIds.put(2131362803, 16);
    sViewsWithIds.put(R.id.shimmer, 17);
    sViewsWithIds.put(R.id.linerHeader, 18);
    sViewsWithIds.put(R.id.btnSingleTrain, 19);
    sViewsWithIds.put(R.id.btnTransfer, 20);
    sViewsWithIds.put(vn.wellaren.core.R.id.radio, 21);
    sViewsWithIds.put(R.id.btnSort, 22);
    sViewsWithIds.put(R.id.btnFilter, 23);
  }

  public FilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // 1 is the count of observed local fields; slot 0 is the root CoordinatorLayout, and each cast
    // must match the view type in the inflated layout.
    super(bindingComponent, root, 1
        , (AppBarLayout) bindings[12]
        , (LinearLayout) bindings[2]
        , (Button) bindings[19]
        , (Button) bindings[23]
        , (Button) bindings[22]
        , (CoordinatorLayout) bindings[0]
        , (LinearLayout) bindings[18]
        , (BaseSummaryBinding) bindings[11]
        , (LinearLayout) bindings[15]
        , (LinearLayout) bindings[20]
        , (RadioGroup) bindings[21]
        , (RecyclerView) bindings[16]
        , (ShimmerFrameLayout) bindings[17]
        , (Toolbar) bindings[14]
        , (CollapsingToolbarLayout) bindings[13]
        );
    this.headerLayout.setTag(null);
    this.coordinator.setTag(null);
    // Links emptyState as a child binding, so it is executed and checked for pending work together
    // with this one.
    setContainedBinding(emptyState);
    this.container = (LinearLayout) bindings[1];
    this.container.setTag(null);
    this.filterItemOne = bindings[3] != null ? TitleCardBinding.bind((View) bindings[3]) : null;
    this.filterItemTwo = bindings[4] != null ? TitleCardBinding.bind((View) bindings[4]) : null;
    this.filterItemThree = bindings[5] != null ? TitleCardBinding.bind((View) bindings[5]) : null;
    this.filterItemFour = bindings[6] != null ? TitleCardBinding.bind((View) bindings[6]) : null;
    this.filterItemFive = bindings[7] != null ? TitleCardBinding.bind((View) bindings[7]) : null;
    this.filterItemSix = bindings[8] != null ? TitleCardBinding.bind((View) bindings[8]) : null;
    this.filterItemSeven = bindings[9] != null ? TitleCardBinding.bind((View) bindings[9]) : null;
    this.filterItemEight = bindings[10] != null ? TitleCardBinding.bind((View) bindings[10]) : null;
    // Tags the root with this binding; invalidateAll then sets bit 4, so the first executeBindings
    // passes the current screen model, possibly null, to emptyState.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 38:
        setScreenModel((TrainSortViewModel) variable);
        return true;
    }
    return false;
  }
}
