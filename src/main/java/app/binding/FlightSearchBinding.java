/*
 * Binds a flight search screen layout. The constructor maps 23 views and passes the app bar,
 * buttons, radio group, table, shimmer and toolbar views up to TableScreenBinding2. It keeps one
 * extra content layout and wraps each of ten optional row views in its own TitleRowBinding. With
 * no variables or observed fields, the rebind cycle is only this: invalidateAll sets bit 0x1,
 * requestRebind schedules work, and executeBindings clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrencoskun.tableview.TableView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class FlightSearchBinding extends TableScreenBinding2 {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Keys are view ids looked up by mapBindings; their values fill slots 12 to 22. Slots 1 to 11
   * have no entry here, so they are filled from tagged views instead, and slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361916, 12);
    sViewsWithIds.put(2131363117, 13);
    sViewsWithIds.put(2131363114, 14);
    sViewsWithIds.put(2131362930, 15);
    sViewsWithIds.put(2131363259, 16);
    sViewsWithIds.put(2131363215, 17);
    sViewsWithIds.put(2131363015, 18);
    sViewsWithIds.put(2131362700, 19);
    // Unlike its neighbours, this key comes from an R.id field rather than a literal number.
    sViewsWithIds.put(vn.wellaren.core.R.id.radio, 20);
    sViewsWithIds.put(2131361982, 21);
    sViewsWithIds.put(2131362023, 22);
  }
  @NonNull
  public final LinearLayout contentLayout2;
  /**
   * Null when slot 2 was not found in the inflated layout; each sectionN field follows the same
   * rule for its own slot, with section10 using slot 11.
   */
  @Nullable
  public final TitleRowBinding section1;
  @Nullable
  public final TitleRowBinding section10;
  @Nullable
  public final TitleRowBinding section2;
  @Nullable
  public final TitleRowBinding section3;
  @Nullable
  public final TitleRowBinding section4;
  @Nullable
  public final TitleRowBinding section5;
  @Nullable
  public final TitleRowBinding section6;
  @Nullable
  public final TitleRowBinding section7;
  @Nullable
  public final TitleRowBinding section8;
  @Nullable
  public final TitleRowBinding section9;

  /**
   * Starts with all bits set, but invalidateAll overwrites it before the constructor returns.
   */
  public long dirtyFlags = -1;

  public FlightSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  public FlightSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (AppBarLayout) bindings[12],
        (Button) bindings[21],
        (Button) bindings[22],
        (CoordinatorLayout) bindings[0]
        ,
        (LinearLayout) bindings[19],
        (RadioGroup) bindings[20],
        (ShimmerFrameLayout) bindings[15],
        (TableView) bindings[18],
        (Toolbar) bindings[14],
        (CollapsingToolbarLayout) bindings[13],
        (TextView) bindings[17],
        (TextView) bindings[16]);
    this.coordinatorLayout.setTag(null);
    this.contentLayout2 = (LinearLayout) bindings[1];
    this.contentLayout2.setTag(null);
    // Each section is bound only if its slot was filled, so a missing row view yields a null field
    // instead of a bind call on null.
    this.section1 = bindings[2] != null ? TitleRowBinding.bind((View) bindings[2]) : null;
    this.section10 = bindings[11] != null ? TitleRowBinding.bind((View) bindings[11]) : null;
    this.section2 = bindings[3] != null ? TitleRowBinding.bind((View) bindings[3]) : null;
    this.section3 = bindings[4] != null ? TitleRowBinding.bind((View) bindings[4]) : null;
    this.section4 = bindings[5] != null ? TitleRowBinding.bind((View) bindings[5]) : null;
    this.section5 = bindings[6] != null ? TitleRowBinding.bind((View) bindings[6]) : null;
    this.section6 = bindings[7] != null ? TitleRowBinding.bind((View) bindings[7]) : null;
    this.section7 = bindings[8] != null ? TitleRowBinding.bind((View) bindings[8]) : null;
    this.section8 = bindings[9] != null ? TitleRowBinding.bind((View) bindings[9]) : null;
    this.section9 = bindings[10] != null ? TitleRowBinding.bind((View) bindings[10]) : null;
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    // Schedules executeBindings rather than running it now; hasPendingBindings stays true until
    // that run clears the flag.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No layout variables exist, so every id is refused and callers get false.
    return false;
  }
}
