/*
 * Binds a zoomable image layout with a progress bar and no variables or expressions. The views go
 * to ZoomImageBinding, and the lifecycle methods only track one dirty bit. The constructor's
 * invalidateAll sets that bit, and executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ortiz.touchview.TouchImageView;

public class ZoomImageBinding2 extends ZoomImageBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The views listed here take slots 1 to 3; slot 0 is the root LinearLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131362147, 1);
    sViewsWithIds.put(2131362552, 2);
    sViewsWithIds.put(2131362472, 3);
  }

  public final LinearLayout rootLayout;

  public long dirtyFlags = -1L;

  public ZoomImageBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ZoomImageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are cast from fixed slots, so their order must match the superclass constructor
    // and sViewsWithIds.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (TouchImageView) bindings[3]
        , (ProgressBar) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x1L;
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the count is 0), so no change is handled.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id returns false.
    return false;
  }
}
