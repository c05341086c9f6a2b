/*
 * Concrete RouteSummaryBinding that maps a layout with eleven ID-listed views into a twelve-slot
 * array and passes all twelve, including the root LinearLayout at slot 0, to the parent by
 * position. It takes no variables, so binding only sets and clears one dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SummaryBindingImpl extends RouteSummaryBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Created by its initializer before the static block runs, because static initializers execute
     * in text order; the put calls below depend on that.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // IDs fill slots 1 to 11; slot 0 is left for the root, giving mapBindings a size of 12.
        sViewsWithIds.put(2131362771, 1);
        sViewsWithIds.put(2131362302, 2);
        sViewsWithIds.put(2131362690, 3);
        sViewsWithIds.put(2131362519, 4);
        sViewsWithIds.put(2131362521, 5);
        sViewsWithIds.put(2131362522, 6);
        sViewsWithIds.put(2131362523, 7);
        sViewsWithIds.put(2131362524, 8);
        sViewsWithIds.put(2131362525, 9);
        sViewsWithIds.put(2131362526, 10);
        sViewsWithIds.put(2131362520, 11);
    }

    public SummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public SummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent by position but not in slot order (2, 0, 4, 11, 5 to 10, 3, 1),
        // so changing the table above means updating this list; a wrong type fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.mikepenz.iconics.view.IconicsImageView) bindings[3]
            , (com.mikepenz.iconics.view.IconicsImageView) bindings[1]
            );
        // firstRowLayout is a parent field; clearing its tag removes the binding marker left on
        // it.
        this.firstRowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
