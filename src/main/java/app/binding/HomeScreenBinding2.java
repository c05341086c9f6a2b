/*
 * Maps 25 slots of a home screen layout. Slot 0 (the coordinator) and slots 13 to 24 go to the
 * parent constructor, slot 1 becomes contentLayout, and slots 2 to 12 are each wrapped in a
 * TitleRowBinding. Slots 13 to 24 are located by view id through sViewsWithIds. Since there are no
 * variables, setVariable rejects every id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * This screen binding has no binding expressions. It holds views and eleven TitleRowBinding
 * children, so executeBindings only clears the dirty flag.
 */
public class HomeScreenBinding2 extends ScreenBinding2 {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray sViewsWithIds;

    /**
     * After construction, only invalidateAll marks this binding dirty, always with bit 2.
     */
    public long mDirtyFlags;
    public final LinearLayout contentLayout;
    public final TitleRowBinding includedLayout1;
    public final TitleRowBinding includedLayout2;
    public final TitleRowBinding includedLayout3;
    public final TitleRowBinding includedLayout4;
    public final TitleRowBinding includedLayout5;
    public final TitleRowBinding includedLayout6;
    public final TitleRowBinding includedLayout7;
    public final TitleRowBinding includedLayout8;
    public final TitleRowBinding includedLayout9;
    public final TitleRowBinding includedLayout10;
    public final TitleRowBinding includedLayout11;

    public HomeScreenBinding2(DataBindingComponent bindingComponent, View root) {
        // 25 slots, 0 to 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, INCLUDES, sViewsWithIds));
    }

    public HomeScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[13], (LinearLayout) bindings[23],
                (CardView) bindings[22], (Button) bindings[20], (Button) bindings[21],
                (FloatingActionButton) bindings[24], (CoordinatorLayout) bindings[0],
                (LinearLayout) bindings[18], (RadioGroup) bindings[19], (RecyclerView) bindings[16],
                (ShimmerFrameLayout) bindings[17], (Toolbar) bindings[15],
                (CollapsingToolbarLayout) bindings[14]);
        // Replaced by invalidateAll at the end of the constructor.
        mDirtyFlags = -1L;
        // These locals start as null, so a slot with no view leaves its field null; callers must
        // check these fields before use.
        TitleRowBinding __binding_2 = null;
        TitleRowBinding __binding_11 = null;
        TitleRowBinding __binding_12 = null;
        TitleRowBinding __binding_3 = null;
        TitleRowBinding __binding_4 = null;
        TitleRowBinding __binding_5 = null;
        TitleRowBinding __binding_6 = null;
        TitleRowBinding __binding_7 = null;
        TitleRowBinding __binding_8 = null;
        TitleRowBinding __binding_9 = null;
        TitleRowBinding __binding_10 = null;
        // coordinator is a parent field, usable only after super returns.
        coordinator.setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);

        // Each included row is bound through TitleRowBinding.bind only if its slot holds a view.
        View view9 = (View) bindings[2];
        if (view9 != null) {
            __binding_2 = TitleRowBinding.bind(view9);
        }

        View view10 = (View) bindings[11];
        if (view10 != null) {
            __binding_11 = TitleRowBinding.bind(view10);
        }

        View view11 = (View) bindings[12];
        if (view11 != null) {
            __binding_12 = TitleRowBinding.bind(view11);
        }

        View view12 = (View) bindings[3];
        if (view12 != null) {
            __binding_3 = TitleRowBinding.bind(view12);
        }

        View view13 = (View) bindings[4];
        if (view13 != null) {
            __binding_4 = TitleRowBinding.bind(view13);
        }

        View view14 = (View) bindings[5];
        if (view14 != null) {
            __binding_5 = TitleRowBinding.bind(view14);
        }

        View view15 = (View) bindings[6];
        if (view15 != null) {
            __binding_6 = TitleRowBinding.bind(view15);
        }

        View view16 = (View) bindings[7];
        if (view16 != null) {
            __binding_7 = TitleRowBinding.bind(view16);
        }

        View view17 = (View) bindings[8];
        if (view17 != null) {
            __binding_8 = TitleRowBinding.bind(view17);
        }

        View view18 = (View) bindings[9];
        if (view18 != null) {
            __binding_9 = TitleRowBinding.bind(view18);
        }

        View view19 = (View) bindings[10];
        if (view19 != null) {
            __binding_10 = TitleRowBinding.bind(view19);
        }
        // Field numbers do not follow slot order: includedLayout1 is slot 2, includedLayout2 is
        // slot 11, includedLayout3 is slot 12, and includedLayout4 through includedLayout11 are
        // slots 3 to 10.
        includedLayout1 = __binding_2;
        includedLayout2 = __binding_11;
        includedLayout3 = __binding_12;
        includedLayout4 = __binding_3;
        includedLayout5 = __binding_4;
        includedLayout6 = __binding_5;
        includedLayout7 = __binding_6;
        includedLayout8 = __binding_7;
        includedLayout9 = __binding_8;
        includedLayout10 = __binding_9;
        includedLayout11 = __binding_10;

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clearing the bit makes hasPendingBindings report false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2;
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
        // No observables are registered, so this always reports no change.
        boolean variableSet = false;
        return variableSet;
    }

    static {
        INCLUDES = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 13 to 24 match the parent-constructor slots and are filled by view id.
        sViewsWithIds.put(2131361916, 13);
        sViewsWithIds.put(2131363117, 14);
        sViewsWithIds.put(2131363114, 15);
        sViewsWithIds.put(2131362803, 16);
        sViewsWithIds.put(2131362930, 17);
        sViewsWithIds.put(2131362700, 18);
        // This entry uses a library resource constant instead of a literal; it fills slot 19, the
        // RadioGroup.
        sViewsWithIds.put(vn.wellaren.core.R.id.radio, 19);
        sViewsWithIds.put(2131361981, 20);
        sViewsWithIds.put(2131362000, 21);
        sViewsWithIds.put(2131361965, 22);
        sViewsWithIds.put(2131361967, 23);
        sViewsWithIds.put(2131362065, 24);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id is reported as unhandled.
        return false;
    }
}
