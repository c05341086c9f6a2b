/*
 * Concrete binding for a button panel with no bound variables. mapBindings fills seven slots, the
 * root LinearLayout in slot 0 and six views found by id, and the constructor hands them to
 * ButtonBarBinding in the order its constructor expects. executeBindings only clears the dirty
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OptionsPanelBinding extends ButtonBarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362348, 1);
        sViewsWithIds.put(2131362785, 2);
        sViewsWithIds.put(2131363247, 3);
        sViewsWithIds.put(2131363307, 4);
        sViewsWithIds.put(2131361983, 5);
        sViewsWithIds.put(2131362003, 6);
    }

    public OptionsPanelBinding(DataBindingComponent argObj, View root) {
        // Seven slots: the root plus the six ids mapped above.
        this(argObj, root, mapBindings(argObj, root, 7, sIncludes, sViewsWithIds));
    }

    public OptionsPanelBinding(DataBindingComponent argObj, View root, Object[] bindings) {
        // The root from slot 0 is the fifth argument, after the two buttons from slots 5-6 and the
        // layouts from slots 1-2; this order must match ButtonBarBinding's constructor.
        super(argObj, root, 0, (Button) bindings[5], (Button) bindings[6], (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[4]);

        // secondRowLayout is a superclass field; its layout tag is cleared after mapping.
        LinearLayout layout = this.secondRowLayout;
        layout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses the value 2 instead of 1; any nonzero value makes hasPendingBindings true, and
            // executeBindings here tests no bits.
            mDirtyFlags = 2;
        }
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
