/*
 * Binds a large settings form. The constructor maps 34 slots, passes every one of them to
 * SettingsFormBinding and clears the tags on the root coordinator and the price input. The only
 * dirty bit that has an effect is 0x2, set by invalidateAll, and executeBindings consumes it by
 * applying number formatting to maxPriceInput. setHandler only stores the view model and
 * setVariable accepts no id, so nothing a caller sets leads to a redraw.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.booking.ui2.FlightWatchViewModel;
import aircraft.svg.ViewBindings;

/**
 * No variable drives any view. The only binding is the number formatting on maxPriceInput, applied
 * on a full rebind.
 */
public class SearchFormBinding extends SettingsFormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2–33 are found by id; slot 0 (the coordinator root) and slot 1 (maxPriceInput) are
        // tagged views.
        sViewsWithIds.put(2131363114, 2);
        sViewsWithIds.put(2131362872, 3);
        sViewsWithIds.put(2131362390, 4);
        sViewsWithIds.put(2131362120, 5);
        sViewsWithIds.put(2131362897, 6);
        sViewsWithIds.put(2131362908, 7);
        sViewsWithIds.put(2131362718, 8);
        sViewsWithIds.put(2131362719, 9);
        sViewsWithIds.put(2131362903, 10);
        sViewsWithIds.put(2131362227, 11);
        sViewsWithIds.put(2131362228, 12);
        sViewsWithIds.put(2131363010, 13);
        sViewsWithIds.put(2131363009, 14);
        sViewsWithIds.put(vn.wellaren.core.R.id.radio, 15);
        sViewsWithIds.put(2131362124, 16);
        sViewsWithIds.put(2131362126, 17);
        sViewsWithIds.put(2131362900, 18);
        sViewsWithIds.put(2131363212, 19);
        sViewsWithIds.put(2131363006, 20);
        sViewsWithIds.put(2131363209, 21);
        sViewsWithIds.put(2131363211, 22);
        sViewsWithIds.put(2131362901, 23);
        sViewsWithIds.put(2131363265, 24);
        sViewsWithIds.put(2131363267, 25);
        sViewsWithIds.put(2131363264, 26);
        sViewsWithIds.put(2131362911, 27);
        sViewsWithIds.put(2131362937, 28);
        sViewsWithIds.put(2131361894, 29);
        sViewsWithIds.put(2131362135, 30);
        sViewsWithIds.put(2131362447, 31);
        sViewsWithIds.put(2131362922, 32);
        sViewsWithIds.put(2131362875, 33);
    }

    public SearchFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once into a 34-slot array, and the other constructor reads each of slots 0 to
        // 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    public SearchFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument 0 registers no observable fields, so onFieldChange has nothing to
        // report. Each cast must match the view found in its slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[30]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.ScrollView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[33]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.Switch) bindings[32]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.Switch) bindings[20]
            , (com.mikepenz.iconics.view.IconicsImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.mikepenz.iconics.view.IconicsImageView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        this.coordinatorLayout.setTag(null);
        // These are the two tagged slots, and their tags are cleared once the views are stored in
        // fields.
        this.maxPriceInput.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings applies the number formatting.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, the one bit executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable FlightWatchViewModel Handler) {
        // Stores the view model only: no bit is set, no property change is sent and no rebind is
        // requested.
        this.mHandler = Handler;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field was registered.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a concurrent invalidateAll is not
        // lost; it sets 0x2 again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll, which happens at construction or on an explicit call.
        // Each such call applies the "number" formatting to maxPriceInput again.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindings.bindNumberFormatting(this.maxPriceInput, "number");
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so calling setHandler directly is the only way to store the
        // view model.
        return false;
    }
}
