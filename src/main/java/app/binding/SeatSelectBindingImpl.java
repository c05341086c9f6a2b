/*
 * Concrete ShimmerListBinding that maps 25 view slots: slots 11 to 24 come from the view ID table,
 * slot 10 holds the binding of an included layout, and slots 3 to 9 are optional rows wrapped in
 * FrameLayoutBinding. The constructor passes sixteen slots to the parent, keeps the content
 * layout, the rows and the included binding, then invalidates everything. Invalidation, pending
 * checks and execution are also forwarded to the included binding, since this binding has no
 * variables of its own.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SeatSelectBindingImpl extends ShimmerListBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // Registers the included layout inside the view at slot 2 and puts its binding in slot 10
        // of the bindings array, which is why slot 10 is cast to ButtonBarBinding below.
        sIncludes.setIncludes(2, new String[]{"select_seat_bottom_layout"}, new int[]{10}, new int[]{2131558779});
        // IDs fill slots 11 through 24, so the highest index is 24 and the array needs 25 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362930, 11);
        sViewsWithIds.put(2131362280, 12);
        sViewsWithIds.put(2131361983, 13);
        sViewsWithIds.put(vn.wellaren.core.R.id.content, 14);
        sViewsWithIds.put(2131362203, 15);
        sViewsWithIds.put(2131362345, 16);
        sViewsWithIds.put(2131362344, 17);
        sViewsWithIds.put(2131362803, 18);
        sViewsWithIds.put(2131361895, 19);
        sViewsWithIds.put(2131362193, 20);
        sViewsWithIds.put(2131362887, 21);
        sViewsWithIds.put(2131362718, 22);
        sViewsWithIds.put(2131362227, 23);
        sViewsWithIds.put(2131361963, 24);
    }
    // views
    public final LinearLayout contentLayout;
    public final FrameLayoutBinding seatOne;
    public final FrameLayoutBinding seatTwo;
    public final FrameLayoutBinding seatThree;
    public final FrameLayoutBinding seatFour;
    public final FrameLayoutBinding seatFive;
    public final FrameLayoutBinding seatSix;
    public final FrameLayoutBinding seatSeven;
    public final ButtonBarBinding mboundView10;

    public SeatSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public SeatSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent gets sixteen views by position, so the slot order here must match its
        // constructor's parameter order; a type mismatch throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.flexbox.FlexboxLayout) bindings[17]
            , (com.google.android.flexbox.FlexboxLayout) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[11]
            );
        this.headerLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // optional seat rows are bound only when present in this layout variant
        Object seatOneView = bindings[3];
        this.seatOne = seatOneView != null ? FrameLayoutBinding.bind((View) seatOneView) : null;
        Object seatTwoView = bindings[4];
        this.seatTwo = seatTwoView != null ? FrameLayoutBinding.bind((View) seatTwoView) : null;
        Object seatThreeView = bindings[5];
        this.seatThree = seatThreeView != null ? FrameLayoutBinding.bind((View) seatThreeView) : null;
        Object seatFourView = bindings[6];
        this.seatFour = seatFourView != null ? FrameLayoutBinding.bind((View) seatFourView) : null;
        Object seatFiveView = bindings[7];
        this.seatFive = seatFiveView != null ? FrameLayoutBinding.bind((View) seatFiveView) : null;
        Object seatSixView = bindings[8];
        this.seatSix = seatSixView != null ? FrameLayoutBinding.bind((View) seatSixView) : null;
        Object seatSevenView = bindings[9];
        this.seatSeven = seatSevenView != null ? FrameLayoutBinding.bind((View) seatSevenView) : null;
        this.mboundView10 = (ButtonBarBinding) bindings[10];
        // Marks the included binding as contained in this one; the methods below also drive it
        // directly.
        setContainedBinding(mboundView10);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 here and then invalidates the included binding as well, so both
                // rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the included layout is dirty: own flags of 0 with a
        // dirty child still return true.
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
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
        // executeBindingsOn runs the included layout's pending bindings now, within this pass.
        ViewDataBinding.executeBindingsOn(mboundView10);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
