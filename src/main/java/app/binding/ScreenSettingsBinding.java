/*
 * Binds a settings screen built from a toolbar and a scrolling set of rows. The constructor maps
 * 19 views and passes every slot from 0 to 18 to ToolbarScreenBinding, which owns the view fields.
 * With no variables or observed fields, the only state is the dirty flag: invalidateAll sets bit
 * 0x1 and requests a rebind, and executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

public class ScreenSettingsBinding extends ToolbarScreenBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Keys are view ids looked up by mapBindings; their values fill slots 1 to 18, each used once,
   * leaving slot 0 for the root.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363114, 1);
    sViewsWithIds.put(2131362872, 2);
    sViewsWithIds.put(2131362390, 3);
    sViewsWithIds.put(2131362120, 4);
    sViewsWithIds.put(2131362034, 5);
    sViewsWithIds.put(2131362897, 6);
    sViewsWithIds.put(2131362908, 7);
    sViewsWithIds.put(2131362718, 8);
    sViewsWithIds.put(2131362719, 9);
    sViewsWithIds.put(2131362903, 10);
    sViewsWithIds.put(2131362227, 11);
    sViewsWithIds.put(2131362228, 12);
    sViewsWithIds.put(2131363010, 13);
    sViewsWithIds.put(2131363009, 14);
    sViewsWithIds.put(2131362900, 15);
    sViewsWithIds.put(2131363209, 16);
    sViewsWithIds.put(2131363003, 17);
    sViewsWithIds.put(2131362875, 18);
  }

  public long dirtyFlags = -1;

  public ScreenSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is the slot count: the root plus the 18 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  public ScreenSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ImageButton) bindings[5],
        (LinearLayout) bindings[4],
        (CoordinatorLayout) bindings[0]
        ,
        (TextView) bindings[11],
        (TextView) bindings[12],
        (RelativeLayout) bindings[3],
        (TextView) bindings[8],
        (TextView) bindings[9],
        (ScrollView) bindings[2]
        ,
        (AppCompatButton) bindings[18],
        (LinearLayout) bindings[6],
        (LinearLayout) bindings[15],
        (LinearLayout) bindings[10],
        (LinearLayout) bindings[7],
        (LinearLayout) bindings[17],
        (IconicsImageView) bindings[14],
        (LinearLayout) bindings[13],
        (Toolbar) bindings[1],
        (TextView) bindings[16]);
    // Clears the tag mapBindings read to locate this view.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True only while the flag set by invalidateAll remains, that is, until executeBindings
      // runs.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change ever marks this binding dirty.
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
    // No variables are declared, so any variable id is refused.
    return false;
  }
}
