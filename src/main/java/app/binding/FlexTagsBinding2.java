/*
 * Wires a layout made of a FlexboxLayout, a LinearLayout root and a TextView into the parent
 * FlexTagsBinding, and binds no data to them. Its dirty flags only record whether a first pass is
 * still pending: executeBindings clears them without touching any view, and setVariable rejects
 * every id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public class FlexTagsBinding2 extends FlexTagsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two entries fill slots 1 and 2, which the constructor passes to the parent as the
        // TextView and the FlexboxLayout; slot 0 is the root LinearLayout.
        sViewsWithIds.put(2131363311, 1);
        sViewsWithIds.put(2131362344, 2);
    }
    public long mDirtyFlags = -1L;

    public FlexTagsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FlexTagsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FlexboxLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
        );
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks all the associated bindings as dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables to track, a single bit is enough; hasPendingBindings reports
                // true only until the next executeBindings.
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
        // Returns false for every id, so setting any layout variable on this binding has no
        // effect.
        return false;
    }
}
