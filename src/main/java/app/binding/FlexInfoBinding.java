/*
 * Binds a three-view layout with no variables: a root LinearLayout, a TextView and a
 * FlexboxLayout. The constructor passes them to the superclass and calls invalidateAll, which sets
 * dirty bit 0x1. executeBindings just clears that bit, so hasPendingBindings is true only until
 * the first pass. Any variable id is refused by setVariable.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout without variables: a LinearLayout holding a FlexboxLayout.
 */

public class FlexInfoBinding extends BaseFlexInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Two view ids map to slots 1 (the TextView) and 2 (the FlexboxLayout). Slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363311,   1);
        sViewsWithIds.put(2131362344,    2);
    }

    public long mDirtyFlags = -1L;

    public FlexInfoBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
                        sViewsWithIds));
    }

    public FlexInfoBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // A local field count of 0. The FlexboxLayout in slot 2 is passed first because the
        // superclass constructor expects it in that position.
        super(bindingComponent, root, 0,
                (com.google.android.flexbox.FlexboxLayout) bindings[2],
                (android.widget.LinearLayout) bindings[0],
                (android.widget.TextView) bindings[1]);
        // Only the root, exposed as rootLayout, had a binding tag to clear.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { if (mDirtyFlags != 0) return true; }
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
