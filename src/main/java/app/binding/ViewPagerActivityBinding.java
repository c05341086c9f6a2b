/*
 * Data binding for a pager screen with no variables: a ConstraintLayout root, a toolbar and a
 * NonSwipeableViewPager, the last two found by ID. The constructors only do the setup steps:
 * gather the views, reset the root tag, link the root and invalidate. executeBindings merely
 * clears the dirty flag, because there are no values to write.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmetec.util.helper.NonSwipeableViewPager;

public class ViewPagerActivityBinding extends PagerBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 and 2 match the Toolbar and pager casts in the three-argument constructor. Slot
        // 0 is the root.
        sparseIntArray.put(2131363114, 1);
        sViewsWithIds.put(2131363343, 2);
    }

    public ViewPagerActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the array length covering slots 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ViewPagerActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (Toolbar) bindings[1], (NonSwipeableViewPager) bindings[2]);
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough with no variables. Any non-zero value keeps
            // hasPendingBindings true until executeBindings clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to write, so the pass only clears the flag under the same lock used by
            // invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every ID is rejected.
        return false;
    }
}
