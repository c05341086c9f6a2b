/*
 * Binds a settings form layout that holds a FlightWatchViewModel handler. mapBindings fills a
 * 34-slot array, the constructor passes all 34 views by index to the superclass, then clears the
 * tags of the root coordinator and the max-price input. The only binding work is a
 * number-formatting setup on that input, run by executeBindings whenever invalidateAll has set
 * 0x2. The handler is stored but not read by any binding step here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import app.booking.ui2.FlightWatchViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.mikepenz.iconics.view.IconicsImageView;
import aircraft.svg.ViewBindings;

public class SettingsPanelBinding extends SettingsFormBinding {

    public static final IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewIds;

    static {

        // Assigns view ids to slots 2 to 33 of the bindings array.
        sViewIds = new SparseIntArray();

        sViewIds.put(2131363114, 2);

        sViewIds.put(2131362872, 3);

        sViewIds.put(2131362390, 4);

        sViewIds.put(2131362120, 5);

        sViewIds.put(2131362897, 6);

        sViewIds.put(2131362908, 7);

        sViewIds.put(2131362718, 8);

        sViewIds.put(2131362719, 9);

        sViewIds.put(2131362903, 10);

        sViewIds.put(2131362227, 11);

        sViewIds.put(2131362228, 12);

        sViewIds.put(2131363010, 13);

        sViewIds.put(2131363009, 14);

        sViewIds.put(vn.wellaren.core.R.id.radio, 15);

        sViewIds.put(2131362124, 16);

        sViewIds.put(2131362126, 17);

        sViewIds.put(2131362911, 18);

        sViewIds.put(2131362937, 19);

        sViewIds.put(2131361894, 20);

        sViewIds.put(2131362135, 21);

        sViewIds.put(2131362447, 22);

        sViewIds.put(2131362900, 23);

        sViewIds.put(2131363212, 24);

        sViewIds.put(2131363006, 25);

        sViewIds.put(2131363209, 26);

        sViewIds.put(2131363211, 27);

        sViewIds.put(2131362901, 28);

        sViewIds.put(2131363265, 29);

        sViewIds.put(2131363267, 30);

        sViewIds.put(2131363264, 31);

        sViewIds.put(2131362922, 32);

        sViewIds.put(2131362875, 33);
    }

    /**
     * -1 sets every bit, so a new binding reports itself dirty until executeBindings() clears the flags.
     */
    public long mDirtyFlags = -1L;

    public SettingsPanelBinding(DataBindingComponent bindingComponent, View root2) {

        // 34 is the bindings array size, covering the indices 0 to 33 used below.
        this(bindingComponent, root2, mapBindings(bindingComponent, root2, 34, sIncludes, sViewIds));
    }

    public SettingsPanelBinding(DataBindingComponent bindingComponent, View root2,
                                Object[] bindings) {

        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root2, 0,

                (TextView) bindings[20], (LinearLayout) bindings[5], (Button) bindings[16]
                , (Button) bindings[17], (TextView) bindings[21]

                , (CoordinatorLayout) bindings[0], (TextView) bindings[11]
                , (TextView) bindings[12], (RelativeLayout) bindings[4]

                , (TextView) bindings[22], (TextView) bindings[8]
                , (TextView) bindings[9], (RadioGroup) bindings[15]

                , (ScrollView) bindings[3], (AppCompatButton) bindings[33]
                , (LinearLayout) bindings[6], (LinearLayout) bindings[23]

                , (LinearLayout) bindings[10], (LinearLayout) bindings[7]
                , (LinearLayout) bindings[18], (LinearLayout) bindings[28], (Switch) bindings[32]

                , (LinearLayout) bindings[19], (Switch) bindings[25]
                , (IconicsImageView) bindings[14], (LinearLayout) bindings[13]

                , (Toolbar) bindings[2], (TextView) bindings[26],
                (TextView) bindings[27], (TextView) bindings[24], (TextInputEditText) bindings[1],
                (IconicsImageView) bindings[31], (TextView) bindings[29], (TextView) bindings[30]

        );

        // Only the coordinator and the max-price input have their tags cleared before setRootTag
        // tags the root.
        this.coordinatorLayout.setTag(null);
        this.maxPriceInput.setTag(null);

        setRootTag(root2);
        // Sets 0x2 and requests the first pass, which applies the number formatting.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any pending bits are replaced by 0x2. 0x2 is the
            // only bit that executeBindings() tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Only the flags are checked, since this layout has no included bindings.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setHandler(FlightWatchViewModel Handler) {
        // Stores the handler without setting a dirty bit or requesting a rebind, so calling it
        // schedules no pass.
        this.mHandler = Handler;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // E.g. construction leaves 0x2 from invalidateAll, so 0x2 & 0x2 is nonzero and the first
        // pass sets up the input; a later pass with flags 0 does nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only when 0x2 is set, which is on the first pass and after each invalidateAll().
            ViewBindings.bindNumberFormatting(this.maxPriceInput, "number");

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the handler cannot be set through this generic setter;
        // setHandler must be called directly.
        return false;
    }
}
