/*
 * Binds a layout that has a root LinearLayout and three TextViews but no variables. The
 * constructor maps the four views, hands them to TextGroupBinding and schedules one pass. That
 * pass, executeBindings, only clears the dirty flag, and field changes and variable assignments
 * are always refused.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WatchItemBinding extends TextGroupBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The listed ids resolve to slots 1 to 3, which the constructor passes as the three
        // TextView arguments; slot 0 is the root layout.
        sViewsWithIds.put(2131362006, 1);
        sViewsWithIds.put(2131362029, 2);
        sViewsWithIds.put(2131362031, 3);
    }

    /**
     * Starts at -1 and is replaced by 1 in the constructor's invalidateAll. After the first pass
     * it is 0 until invalidateAll runs again.
     */
    public long mDirtyFlags = -1L;

    public WatchItemBinding(
            final DataBindingComponent bindingComponent, final View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public WatchItemBinding(
            final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (LinearLayout) bindings[0]);
        this.groupLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to write, so clearing the flag is the whole pass and makes
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every assignment reports as not handled.
        return false;
    }
}
