/*
 * Concrete binding for a collapsing header layout with no bound variables. mapBindings collects 14
 * view slots from the inflated tree: slot 0 is the root coordinator, slots 1-8 hold the content
 * layout and seven included toolbar rows, and slots 9-13 hold the views found by id. invalidateAll
 * marks the binding pending and executeBindings only clears the flag, because setVariable accepts
 * nothing to bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CollapsingHeaderBinding2 extends ShimmerAppBarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indices 9-13 of the bindings array; slots 0-8 are not in this map.
     */
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout contentLayout;

    public final ToolbarItemBinding actionBinding;

    public final ToolbarItemBinding bottomBinding;

    public final ToolbarItemBinding detailBinding;

    public final ToolbarItemBinding extraBinding;

    public final ToolbarItemBinding footerBinding;

    public final ToolbarItemBinding headerBinding;

    public final ToolbarItemBinding summaryBinding;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361916, 9);
        sViewsWithIds.put(2131363117, 10);
        sViewsWithIds.put(2131363114, 11);
        sViewsWithIds.put(2131362930, 12);
        sViewsWithIds.put(2131362803, 13);
    }

    public CollapsingHeaderBinding2(DataBindingComponent argObj, View root) {
        // 14 is the slot count; it must cover the highest index used below, 13.
        this(argObj, root, mapBindings(argObj, root, 14, sIncludes, sViewsWithIds));
    }

    public CollapsingHeaderBinding2(DataBindingComponent argObj, View root, Object[] bindings) {
        // The superclass receives the root from slot 0 plus the views from slots 9-13; a change in
        // the layout's view types makes these casts throw ClassCastException.
        super(argObj, root, 0, (AppBarLayout) bindings[9], (CoordinatorLayout) bindings[0], (RecyclerView) bindings[13], (ShimmerFrameLayout) bindings[12], (Toolbar) bindings[11], (CollapsingToolbarLayout) bindings[10]);

        // coordinator is a ShimmerAppBarBinding field; its layout tag is cleared once the view has
        // been mapped.
        coordinator.setTag(null);

        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);

        // Each included row is optional: a null slot leaves the matching binding null, so callers
        // must null-check these seven fields.
        headerBinding = bindings[2] != null ? ToolbarItemBinding.bind((View) bindings[2]) : null;

        summaryBinding = bindings[3] != null ? ToolbarItemBinding.bind((View) bindings[3]) : null;

        detailBinding = bindings[4] != null ? ToolbarItemBinding.bind((View) bindings[4]) : null;

        footerBinding = bindings[5] != null ? ToolbarItemBinding.bind((View) bindings[5]) : null;

        bottomBinding = bindings[6] != null ? ToolbarItemBinding.bind((View) bindings[6]) : null;

        extraBinding = bindings[7] != null ? ToolbarItemBinding.bind((View) bindings[7]) : null;

        actionBinding = bindings[8] != null ? ToolbarItemBinding.bind((View) bindings[8]) : null;

        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);

        // Marks everything dirty and schedules the first executeBindings pass, which has nothing
        // to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings resets it to
            // 0.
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
        // No observable fields are tracked, so no change callback ever marks this binding dirty.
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
        // There are no variables, so every id is rejected with false.
        return false;
    }
}
