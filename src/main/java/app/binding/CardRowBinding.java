/*
 * Binds a row with no data variables: mapBindings fills a three-slot array, slot 0 being the
 * LinearLayout passed on as rootLayout and slots 1 and 2 the id-mapped CardView and TextView, and
 * the constructor hands these to CardItemBinding. Binding passes only clear the dirty flag, so
 * invalidateAll, hasPendingBindings and executeBindings track nothing but whether a rebind is
 * pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardRowBinding extends CardItemBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the two view ids to array slots 1 and 2, which the constructor casts to CardView and
   * TextView.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131362888, 1);
    sViewsWithIds.put(2131362891, 2);
  }

  // runtime
  public long dirtyFlags = -1;

  public CardRowBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public CardRowBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    super(bindingComponent, root, 0
        , (CardView) bindings[1]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[0]
    );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-bits-set starting value with 0x1, so hasPendingBindings stays true until
    // the first executeBindings clears it.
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
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
