/*
 * Concrete binding for an icon row with no bound variables. mapBindings fills five slots, the root
 * LinearLayout in slot 0 and four icon views in slots 1-4 found by id, and the constructor hands
 * them to ItemIconsBinding. The dirty flag only tracks whether the initial empty binding pass is
 * still pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

public class IconGridBinding extends ItemIconsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362096, 1);
        sViewsWithIds.put(2131362920, 2);
        sViewsWithIds.put(2131362919, 3);
        sViewsWithIds.put(2131362922, 4);
    }

    public IconGridBinding(DataBindingComponent argObj, View root) {
        // Five slots: index 0 for the root plus the four ids mapped above.
        this(argObj, root, mapBindings(argObj, root, 5, sIncludes, sViewsWithIds));
    }

    public IconGridBinding(DataBindingComponent argObj, View root, Object[] bindings) {
        // Slots 3 and 2 are passed in that order, so the superclass parameter order, not the slot
        // number, decides which field each icon lands in.
        super(argObj, root, 0, (IconicsImageView) bindings[1], (IconicsImageView) bindings[3], (IconicsImageView) bindings[2], (ImageView) bindings[4], (LinearLayout) bindings[0]);

        // container is a superclass field; its layout tag is cleared after mapping.
        LinearLayout layout = this.container;
        layout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules executeBindings; until it runs, hasPendingBindings returns true.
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
        return false;
    }
}
