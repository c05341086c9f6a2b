package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds a layout whose only view is the root LinearLayout. With no variables, no bit ever marks
 * data.
 */
public class SingleLayoutBinding2 extends SingleLayoutBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public long dirtyFlags;

    public SingleLayoutBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, index 0, holds the root, so no id table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public SingleLayoutBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
        );

        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        S(root);
        A();
    }

    @Override
    public void A() {
        synchronized (this) {
            // The single bit only records that a pass is pending. l() binds nothing and clears it.
            this.dirtyFlags = 1;
        }
        L();
    }

    @Override
    public boolean y() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void l() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
