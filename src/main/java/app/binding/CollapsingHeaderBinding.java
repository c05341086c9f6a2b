/*
 * Binds a collapsing-header layout with no variables or expressions. The constructor maps the
 * coordinator root and four views found by id into the superclass fields and then calls
 * invalidateAll. That call sets dirty bit 0x1 and asks for a rebind. executeBindings only clears
 * the bit, so the only state held is whether the first pass has run. setVariable and onFieldChange
 * always return false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a static collapsing-header layout without variables.
 */

public class CollapsingHeaderBinding extends AppBarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four view ids map to slots 1 to 4: the app bar, the collapsing toolbar, the toolbar and
        // a FrameLayout. Slot 0 is the CoordinatorLayout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361916,         1);
        sViewsWithIds.put(2131363117,    2);
        sViewsWithIds.put(2131363114,    3);
        sViewsWithIds.put(2131362355,     4);
    }

    public long mDirtyFlags = -1L;

    public CollapsingHeaderBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes,
                        sViewsWithIds));
    }

    public CollapsingHeaderBinding(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // A local field count of 0, because nothing is observed. The superclass receives the slots
        // in its own parameter order: 1, 0, 4, 3, 2.
        super(bindingComponent, root, 0,
                (com.google.android.material.appbar.AppBarLayout) bindings[1],
                (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0],
                (android.widget.FrameLayout) bindings[4],
                (androidx.appcompat.widget.Toolbar) bindings[3],
                (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]);
        // Only the root coordinator had a binding tag to clear. The other views were located by
        // id.
        this.coordinator.setTag(null);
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
