/*
 * Binds a layout with a root ConstraintLayout in slot 0 and a non-swipeable pager in slot 1; the
 * pager is found by id and handed to the parent. There are no variables or expressions, so a
 * binding pass only clears the dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmetec.util.helper.NonSwipeableViewPager;

public class ViewPagerBinding extends PagerBinding2 {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 is the only bit used here, and it is set by invalidateAll.
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    public ViewPagerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the pager.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, sViewsWithIds));
    }

    public ViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (NonSwipeableViewPager) bindings[1]);
        // Overwritten by invalidateAll below.
        mDirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the bit is all a pass does, which makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int bindingComponentIndex) {
        boolean variableSet = false;
        return variableSet;
    }

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the pager's view id to slot 1.
        sViewsWithIds.put(2131363343, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected.
        return false;
    }
}
