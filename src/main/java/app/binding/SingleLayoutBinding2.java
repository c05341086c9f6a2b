/*
 * Data binding for a layout whose only view is its LinearLayout root. It has no variables,
 * observed fields or included layouts, so a binding pass does nothing but clear the pending bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class SingleLayoutBinding2 extends SingleLayoutBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Both maps are null because the single view needs no id lookup and nothing is included.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public long dirtyFlags;

    public SingleLayoutBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough: slot 0 holds the root, which the super call casts to LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public SingleLayoutBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
        );

        // -1 marks everything dirty until invalidateAll() at the end sets the single bit.
        this.dirtyFlags = -1L;
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit only records that a pass is pending. executeBindings() binds nothing and clears it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Nothing is observed, so no field change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id returns false.
        return false;
    }
}
