/*
 * Concrete binding for a layout with a linear container, a text view and a flexbox, with no
 * variables and no observed fields. The constructor maps views into a three-slot array, passes
 * them to the parent by index, then calls invalidateAll, which sets a dirty flag and requests a
 * rebind. executeBindings only clears that flag, so hasPendingBindings reports true from
 * construction until the first executeBindings run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FlexLayoutBinding3 extends FlexLayoutBinding2 {

    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 and 2 of the bindings array; slot 0 is not listed, so mapBindings
     * finds it by its tag.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public FlexLayoutBinding3(@NonNull DataBindingComponent bindingComponent,
                              @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * A field count of 0 means nothing is observed, which is why onFieldChange always returns
     * false.
     */
    public FlexLayoutBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.flexbox.FlexboxLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );

        // Clears the tag that mapBindings used to locate this view.
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound in this layout; only the pending flags are cleared
        synchronized (this) {
            mDirtyFlags = 0;
        }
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

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363311, 1);
        sViewsWithIds.put(2131362344, 2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so false tells the caller this binding does not hold the
        // variable.
        return false;
    }
}
