/*
 * Binds a layout rooted at a ScrollView that has no variables. Four inner views found by id go to
 * the superclass, while this class keeps the ScrollView itself in its own scrollView field. The
 * constructor clears the root's tag and calls invalidateAll, which sets dirty bit 0x1.
 * executeBindings just clears the bit. Any variable id is refused by setVariable, and
 * onFieldChange's empty switch always falls through to false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout without variables; only the root ScrollView is tagged.
 */

public class FlexLayoutBinding extends FlexLayoutBinding4 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four view ids map to slots 1 to 4: three LinearLayouts and a FlexboxLayout. Slot 0, the
        // ScrollView root, is not in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362348,   1);
        sViewsWithIds.put(2131362147,    2);
        sViewsWithIds.put(2131362606,   3);
        sViewsWithIds.put(2131362343,   4);
    }

    public long mDirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array is held here because the superclass constructor takes only the
     * four inner views.
     */
    @NonNull
    public final android.widget.ScrollView scrollView;

    public FlexLayoutBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
                        sViewsWithIds));
    }

    public FlexLayoutBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The superclass receives slots 2, 4, 1 and 3 in that order, matching its parameters
        // rather than the slot numbers.
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[2],
                (com.google.android.flexbox.FlexboxLayout) bindings[4],
                (android.widget.LinearLayout) bindings[1],
                (android.widget.LinearLayout) bindings[3]);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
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
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because the local field count is 0, so no observed field can
        // report a change.
        switch (localFieldId) {
        }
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
