/*
 * Concrete SeatListBinding that maps a layout's views into a five-slot array, hands slots 1 to 4
 * to the parent and keeps slot 0 as the root LinearLayout. It has no variables, so its binding
 * work is limited to setting and clearing a dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SeatListBindingImpl extends SeatListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view ID to its slot in the bindings array; slot 0 is left for the
        // root, which is why the array is sized five for four IDs.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363111, 1);
        sViewsWithIds.put(butterknife.R.id.title, 2);
        sViewsWithIds.put(2131362996, 3);
        sViewsWithIds.put(2131362803, 4);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public SeatListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SeatListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must match the IDs above: 4 is the list, 3 the sub-category row, 2 the title and 1 the
        // header.
        super(bindingComponent, root, 0
            , (com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag drops the marker mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any invalidation collapses to the single bit 0x1; requestRebind then schedules
                // executeBindings, which resets it to zero.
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
        // No variable ID is accepted, so every call returns false.
        return false;
    }
}
