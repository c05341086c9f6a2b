/*
 * Concrete binding for a single-TextView layout with no variables. mapBindings fills one slot, the
 * root TextView, which the superclass stores. The dirty flag only tracks the initial empty pass
 * that invalidateAll schedules.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SingleTextViewBinding extends SingleTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No id-mapped views: the single slot is the root itself.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
    }

    public SingleTextViewBinding(DataBindingComponent argObj, View root) {
        // One slot, index 0, for the root TextView.
        this(argObj, root, mapBindings(argObj, root, 1, sIncludes, sViewsWithIds));
    }

    public SingleTextViewBinding(DataBindingComponent argObj, View root, Object[] bindings) {
        super(argObj, root, 0, (TextView) bindings[0]);

        // Clears the root's layout tag once it has been mapped.
        textView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings; hasPendingBindings stays true until that pass resets the flag
        // to 0.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
