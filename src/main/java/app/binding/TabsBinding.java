/*
 * Binds a tabbed screen with no data variables. mapBindings fills five slots: the coordinator root
 * at 0 and four id-mapped views at 1 to 4, which the constructor casts to app bar, toolbar, tab
 * layout and view pager and passes to TabbedScreenBinding. Binding passes only clear the dirty
 * flag, so the lifecycle methods track nothing but a pending rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class TabsBinding extends TabbedScreenBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The constructor's casts depend on this id-to-slot order; swapping two entries would cast a
   * view to the wrong type.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131361916, 1);
    sViewsWithIds.put(2131363114, 2);
    sViewsWithIds.put(2131363012, 3);
    sViewsWithIds.put(2131363337, 4);
  }

  // runtime
  public long dirtyFlags = -1;

  public TabsBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public TabsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (CoordinatorLayout) bindings[0]
        , (TabLayout) bindings[3]
        , (Toolbar) bindings[2]
        , (ViewPager) bindings[4]
    );
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value only marks a rebind as pending, because no bit here guards a view
      // update.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
