/*
 * Binds a main booking screen whose views carry no binding expressions. It finds 36 views and
 * passes them to BaseBookingBinding as typed fields. There are no variables and no observed
 * fields. As a result invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear one flag bit, and never touch a view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * sIncludes is null, so no included layouts are bound here.
 */
public class MainScreenBinding2 extends BaseBookingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry maps a view id to its slot. Slots 1 to 35 are listed, and slot 0 is the root,
        // passed on as rootCoordinator.
        sViewsWithIds.put(2131363114, 1);
        sViewsWithIds.put(2131362872, 2);
        sViewsWithIds.put(2131362390, 3);
        sViewsWithIds.put(2131362120, 4);
        sViewsWithIds.put(2131362034, 5);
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
        sViewsWithIds.put(2131363209, 19);
        sViewsWithIds.put(2131363210, 20);
        sViewsWithIds.put(2131363213, 21);
        sViewsWithIds.put(2131363211, 22);
        sViewsWithIds.put(2131362901, 23);
        sViewsWithIds.put(2131363265, 24);
        sViewsWithIds.put(2131363266, 25);
        sViewsWithIds.put(2131363268, 26);
        sViewsWithIds.put(2131363267, 27);
        sViewsWithIds.put(2131363264, 28);
        sViewsWithIds.put(2131362911, 29);
        sViewsWithIds.put(2131362937, 30);
        sViewsWithIds.put(2131361894, 31);
        sViewsWithIds.put(2131362135, 32);
        sViewsWithIds.put(2131362995, 33);
        sViewsWithIds.put(2131362712, 34);
        sViewsWithIds.put(2131362875, 35);
    }

    // bit 0: invalidate all
    public long mDirtyFlags = -1L;

    /**
     * 36 is one more than the highest slot in sViewsWithIds, which leaves room for slot 0 and
     * slots 1 to 35.
     */
    public MainScreenBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    public MainScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The views are passed in the order
        // the super constructor declares, not in slot order, so each cast must match the view
        // actually found at its slot; a mismatch throws ClassCastException during construction.
        super(bindingComponent, root, 0
                , (TextView) bindings[31]
                , (ImageButton) bindings[5]
                , (LinearLayout) bindings[4]
                , (Button) bindings[16]
                , (Button) bindings[17]
                , (TextView) bindings[32]
                , (CoordinatorLayout) bindings[0]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[34]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (RadioGroup) bindings[15]
                , (ScrollView) bindings[2]
                , (AppCompatButton) bindings[35]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[29]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[30]
                , (TextView) bindings[33]
                , (IconicsImageView) bindings[14]
                , (LinearLayout) bindings[13]
                , (Toolbar) bindings[1]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[22]
                , (TextView) bindings[21]
                , (IconicsImageView) bindings[28]
                , (TextView) bindings[24]
                , (TextView) bindings[25]
                , (TextView) bindings[27]
                , (TextView) bindings[26]
        );
        this.rootCoordinator.setTag(null);
        // setRootTag links the root to this binding so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the initial -1 with 1 and schedules a pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only bit, and no setter sets any other.
            mDirtyFlags = 1;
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
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because there are no observed fields to report.
        return false;
    }

    @Override
    public void executeBindings() {
        // The pass has nothing to write. Clearing the flag is what makes hasPendingBindings report
        // false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused with false.
        return false;
    }
}
