/*
 * Concrete binding for the main screen frame with no variables. mapBindings fills three slots, the
 * root ConstraintLayout in slot 0 and the toolbar and pager in slots 1 and 2 found by id, and
 * passes them to MainContentBinding. The dirty flag only records whether the initial empty binding
 * pass is still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmetec.util.helper.NonSwipeableViewPager;

public class MainContentImplBinding extends app.binding.MainContentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363114, 1);
        sViewsWithIds.put(2131363343, 2);
    }

    public MainContentImplBinding(DataBindingComponent argObj, View root) {
        // Three slots: index 0 for the root plus the two ids mapped above.
        this(argObj, root, mapBindings(argObj, root, 3, sIncludes, sViewsWithIds));
    }

    public MainContentImplBinding(DataBindingComponent argObj, View root, Object[] bindings) {
        super(argObj, root, 0, (ConstraintLayout) bindings[0], (androidx.appcompat.widget.Toolbar) bindings[1], (NonSwipeableViewPager) bindings[2]);

        // Clears the root's layout tag once it has been mapped.
        rootLayout.setTag(null);

        setRootTag(root);

        // Marks the binding dirty and schedules a pass, so hasPendingBindings is true until that
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are tracked, so a change callback never marks anything dirty.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
