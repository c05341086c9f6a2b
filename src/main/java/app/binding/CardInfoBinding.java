/*
 * Binds a five-view card layout that has no variables, so there is nothing to observe or write.
 * The constructor captures the views and calls invalidateAll, which sets dirty bit 0x1.
 * executeBindings only clears that bit, so hasPendingBindings reports true until the first binding
 * pass runs. setVariable and onFieldChange return false for every input.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a card layout without variables.
 */

public class CardInfoBinding extends DialogBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // These four view ids map to slots 1 to 4. Slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362890,       1);
        sViewsWithIds.put(2131363039,      2);
        sViewsWithIds.put(2131362892,       3);
        sViewsWithIds.put(2131362849,        4);
    }

    public long mDirtyFlags = -1L;

    public CardInfoBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
                        sViewsWithIds));
    }

    public CardInfoBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // A local field count of 0, because nothing is observed. The slots are passed in the
        // superclass's parameter order, not in numeric order.
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[4],
                (androidx.cardview.widget.CardView) bindings[1],
                (android.widget.LinearLayout) bindings[3],
                (android.widget.LinearLayout) bindings[0],
                (android.widget.TextView) bindings[2]);
        // Only the view exposed as contentB has its binding tag cleared. The views found by id
        // carry no such tag.
        this.contentB.setTag(null);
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
