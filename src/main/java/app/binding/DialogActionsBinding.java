/*
 * Binds a dialog layout whose views are all fixed: the constructor maps seven views and hands them
 * to TwoButtonBottomBinding. No variables are declared, so setVariable refuses every id, and
 * executeBindings only clears the flag that invalidateAll sets, which means hasPendingBindings is
 * true only between those two calls.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogActionsBinding extends TwoButtonBottomBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Keys are view ids looked up by mapBindings; values are slots in the array it fills, where slot
   * 0 is the root, so these six ids fill slots 1 to 6 of the seven.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362348, 1);
    sViewsWithIds.put(2131362785, 2);
    sViewsWithIds.put(2131363303, 3);
    sViewsWithIds.put(2131363293, 4);
    sViewsWithIds.put(2131361983, 5);
    sViewsWithIds.put(2131362003, 6);
  }

  public long dirtyFlags = -1;

  public DialogActionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public DialogActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (Button) bindings[5],
        (Button) bindings[6],
        (LinearLayout) bindings[1]
        ,
        (LinearLayout) bindings[2],
        (LinearLayout) bindings[0]
        ,
        (TextView) bindings[4],
        (TextView) bindings[3]);
    // Clears the tag mapBindings used to locate this view, before setRootTag stores this binding
    // on the root.
    this.secondRowLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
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
    return false;
  }
}
