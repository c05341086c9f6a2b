/*
 * Binds a layout that has no variables. It only wires a root LinearLayout and two id-mapped views
 * into the superclass, and its binding pass just clears the flag set by invalidateAll, so no view
 * content is ever updated here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleLabelBindingImpl extends SimpleRowBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includeBindings;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;
    static {
        includeBindings = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131362748, 1);
        viewIdMap.put(2131362747, 2);
    }
    // views
    @NonNull
public final android.widget.LinearLayout rootLayout;

    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * mapBindings fills 3 slots: slot 0 is the root, and slots 1 and 2 come from the two viewIdMap
     * entries and are passed to the superclass as a LinearLayout and a TextView.
     */
    public SimpleLabelBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3 ,
                includeBindings, viewIdMap));
    }
    public SimpleLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (LinearLayout) bindings[1]
            );
            this.rootLayout = (LinearLayout) bindings[0];
            this.rootLayout.setTag(null);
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

    /**
     * No view depends on a variable, so clearing the flag under the lock is all a pass does, after
     * which hasPendingBindings returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * No variables are declared, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
