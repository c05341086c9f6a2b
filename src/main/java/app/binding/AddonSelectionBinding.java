/*
 * Binds an add-on selection screen that declares no variables and observes no fields. Its views
 * are found once by mapBindings and passed to ContentBinding, nine optional card rows are wrapped
 * by CardRowBinding2, and one included bottom layout is held as a ButtonsBinding. Invalidation,
 * pending checks and binding passes are all forwarded to that bottom layout, so parent and child
 * stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;

public class AddonSelectionBinding extends ContentBinding {
    @Nullable
    public static final IncludedLayouts sIncludes = new IncludedLayouts(19);
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The layout included into slot 12 sits inside the view held in slot 2. mapBindings stores
        // its binding object in slot 12, which the constructor later casts to ButtonsBinding.
        sIncludes.setIncludes(
            2, new String[]{"select_addon_bottom_layout"},
            new int[]{12}, new int[]{2131558769});
        // Views without a binding tag are found by resource id. Each entry assigns one id to a
        // slot from 13 to 18, the top of the 19 slots.
        sViewsWithIds.put(2131362930, 13);
        sViewsWithIds.put(2131362280, 14);
        sViewsWithIds.put(2131361983, 15);
        sViewsWithIds.put(2131362203, 16);
        sViewsWithIds.put(vn.wellaren.core.R.id.container, 17);
        sViewsWithIds.put(2131361963, 18);
    }

    @Nullable
    public final CardRowBinding2 row1;
    @Nullable
    public final CardRowBinding2 row2;
    @Nullable
    public final CardRowBinding2 row3;
    @Nullable
    public final CardRowBinding2 row4;
    @Nullable
    public final CardRowBinding2 row5;
    @Nullable
    public final CardRowBinding2 row6;
    @Nullable
    public final CardRowBinding2 row7;
    @Nullable
    public final CardRowBinding2 row8;
    @Nullable
    public final CardRowBinding2 row9;
    @NonNull
    public final LinearLayout contentLayout4;
    @Nullable
    public final ButtonsBinding addonBottomLayout;
    public long dirtyFlags;

    public AddonSelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root into a 19-slot array. A view absent from the
        // inflated layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public AddonSelectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[18], (LinearLayout) bindings[2]
            , (Button) bindings[15], (LinearLayout) bindings[17]
            , (CoordinatorLayout) bindings[0], (NestedScrollView) bindings[16]
            , (LinearLayout) bindings[14], (ShimmerFrameLayout) bindings[13]
        );

        // Marks everything dirty until invalidateAll() at the end narrows it to bit 2.
        this.dirtyFlags = -1L;
        // Clears the binding tag that mapBindings used to find these views.
        this.contentLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.contentLayout4 = (LinearLayout) bindings[1];
        this.contentLayout4.setTag(null);
        // A row is wrapped only when its slot holds a view, and the field stays null otherwise.
        // bind() throws if the view lacks its card, image or main child.
        this.row1 = bindings[3] != null ? CardRowBinding2.bind((View) bindings[3]) : null;
        this.row2 = bindings[4] != null ? CardRowBinding2.bind((View) bindings[4]) : null;
        this.row3 = bindings[5] != null ? CardRowBinding2.bind((View) bindings[5]) : null;
        this.row4 = bindings[6] != null ? CardRowBinding2.bind((View) bindings[6]) : null;
        this.row5 = bindings[7] != null ? CardRowBinding2.bind((View) bindings[7]) : null;
        this.row6 = bindings[8] != null ? CardRowBinding2.bind((View) bindings[8]) : null;
        this.row7 = bindings[9] != null ? CardRowBinding2.bind((View) bindings[9]) : null;
        this.row8 = bindings[10] != null ? CardRowBinding2.bind((View) bindings[10]) : null;
        this.row9 = bindings[11] != null ? CardRowBinding2.bind((View) bindings[11]) : null;
        this.addonBottomLayout = (ButtonsBinding) bindings[12];
        // Registering the bottom layout as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.addonBottomLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // The bottom layout is invalidated as well, so its own pending state is set before the
        // shared rebind is requested.
        addonBottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is reported when either this binding or the included bottom layout still
        // has dirty bits.
        if (addonBottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Flags are cleared first, and only then is the bottom layout handed to executeBindingsOn().
        executeBindingsOn(addonBottomLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected.
        return false;
    }
}
