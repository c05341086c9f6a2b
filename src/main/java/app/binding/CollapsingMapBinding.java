/*
 * Binds a collapsing-toolbar screen whose only bound content is an included map type layout, held
 * as mapControls. The binding has no variables and no expressions of its own. invalidateAll,
 * hasPendingBindings and executeBindings each forward to mapControls, so the included layout is
 * refreshed along with this one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CollapsingMapBinding extends CollapsingHeaderBinding3 {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // The table covers all 10 binding slots. The include sits inside the view in slot 1, and its
    // binding fills slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, 
      new String[] {"widget_map_type"},
      new int[] {2},
      new int[] {2131558825});
    // The views listed here take slots 3 to 9, after the root, rootLayout and the include.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361916, 3);
    sViewsWithIds.put(2131363117, 4);
    sViewsWithIds.put(2131362391, 5);
    sViewsWithIds.put(2131363114, 6);
    sViewsWithIds.put(2131362876, 7);
    sViewsWithIds.put(2131362780, 8);
    sViewsWithIds.put(2131363141, 9);
  }

  public final RelativeLayout rootLayout;

  public long dirtyFlags = -1L;

  public CollapsingMapBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  /**
   * A local field count of 1 reserves slot 0, which onFieldChange routes to onChangeMapType.
   */
  public CollapsingMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (AppBarLayout) bindings[3]
        , (CoordinatorLayout) bindings[0]
        , (ImageView) bindings[5]
        , (TextGroupBinding) bindings[2]
        , (ProgressBar) bindings[8]
        , (LinearLayout) bindings[7]
        , (Toolbar) bindings[6]
        , (CollapsingToolbarLayout) bindings[4]
        , (LinearLayout) bindings[9]
        );
    this.coordinator.setTag(null);
    // Registers mapControls as a child binding so it is treated as part of this binding.
    setContainedBinding(this.mapControls);
    this.rootLayout = (RelativeLayout) bindings[1];
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Bit 0x2 marks a full refresh. The child is invalidated as well, so both report pending
        // work until the next pass.
        dirtyFlags = 0x2L;
    }
    mapControls.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included layout counts as pending for this binding, even when its own
    // flags are 0.
    if (mapControls.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are cleared without being read, and the pass goes straight to the included
    // binding.
    synchronized (this) {
        dirtyFlags = 0L;
    }
    ViewDataBinding.executeBindingsOn(mapControls);
  }

  /**
   * Field id 0 sets bit 0x1 and returns true; other ids are ignored and return false.
   */
  public final boolean onChangeMapType(TextGroupBinding MapType, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
    switch (mLocalFieldId) {
      case 0 :
          return onChangeMapType((TextGroupBinding) object, fieldId);
      default:
          return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables, so every id is rejected.
    return false;
  }
}
