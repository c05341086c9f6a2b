/*
 * Maps a LinearLayout root and five TextViews into the parent TextFieldsBinding, and binds no data
 * to them. The dirty flags only track whether the first pass has run: invalidateAll sets bit 0 and
 * executeBindings clears it without touching any view. setVariable refuses every id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SummaryBinding extends TextFieldsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five entries fill slots 1 to 5 of the bindings array. The constructor passes them to the
        // parent in the order 5, 1, 2, 4, 3, which must match the parent's parameter order.
        sViewsWithIds.put(2131362664, 1);
        sViewsWithIds.put(2131362749, 2);
        sViewsWithIds.put(2131362987, 3);
        sViewsWithIds.put(2131362751, 4);
        sViewsWithIds.put(2131361960, 5);
    }
    // views
    public final LinearLayout rootLayout;

    public long mDirtyFlags = -1L;

    public SummaryBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for six slots: the root at slot 0 plus the five table entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public SummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks all the associated bindings as dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Clearing the flags is the whole pass; hasPendingBindings then returns false
                // until invalidateAll runs again.
                mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because this layout declares no variables to receive.
        return false;
    }
}
