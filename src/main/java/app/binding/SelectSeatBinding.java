/*
 * Holds the views of a seat selection screen, including seven optional seat legend bindings and an
 * included bottom bar binding. The binding declares no variables and observes no fields, so
 * setVariable and onFieldChange always return false. Its only dirty bit comes from invalidateAll,
 * and each pass clears it and forwards to the bottom bar's own pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class SelectSeatBinding extends FlightDetailsBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    public final FrameLayoutBinding seatLegendA;
    public final FrameLayoutBinding seatLegendB;
    public final FrameLayoutBinding seatLegendC;

    public final FrameLayoutBinding seatLegendD;
    public final FrameLayoutBinding seatLegendE;
    public final FrameLayoutBinding seatLegendF;
    public final FrameLayoutBinding seatLegendG;
    public final LinearLayout layoutSeatLegend;
    public long mDirtyFlags;
    public final ButtonBarBinding bottomBar;

    static {
        // 29 slots in all; the bottom bar layout is included inside the view of slot 2, and its
        // binding is stored in slot 10.
        INCLUDES = new ViewDataBinding.IncludedLayouts(29);
        INCLUDES.setIncludes(2, new String[]{"select_seat_bottom_layout"},
                new int[]{10}, new int[]{2131558779});
        // Id-mapped views fill slots 11 to 28; one entry uses a library module's R.id.content
        // constant instead of a literal id.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(2131361916, 11);
        VIEWS_WITH_IDS.put(2131363117, 12);
        VIEWS_WITH_IDS.put(2131363114, 13);
        VIEWS_WITH_IDS.put(2131362930, 14);
        VIEWS_WITH_IDS.put(2131362280, 15);
        VIEWS_WITH_IDS.put(2131361983, 16);
        VIEWS_WITH_IDS.put(vn.wellaren.core.R.id.content, 17);
        VIEWS_WITH_IDS.put(2131362203, 18);
        VIEWS_WITH_IDS.put(2131362718, 19);
        VIEWS_WITH_IDS.put(2131362227, 20);
        VIEWS_WITH_IDS.put(2131362345, 21);
        VIEWS_WITH_IDS.put(2131362344, 22);
        VIEWS_WITH_IDS.put(2131362595, 23);
        VIEWS_WITH_IDS.put(2131362191, 24);
        VIEWS_WITH_IDS.put(2131362193, 25);
        VIEWS_WITH_IDS.put(2131362192, 26);
        VIEWS_WITH_IDS.put(2131362887, 27);
        VIEWS_WITH_IDS.put(2131361963, 28);
    }

    public SelectSeatBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 29, INCLUDES, VIEWS_WITH_IDS));
    }

    public SelectSeatBinding(DataBindingComponent component, View root, Object[] bindings) {
        // A field count of 0 is passed. The parent receives every id-mapped view (slots 11 to 28)
        // plus slots 0 and 2, each cast to the type the layout holds at that index.
        super(component, root, 0, (AppBarLayout) bindings[11], (FrameLayout) bindings[28],
                (LinearLayout) bindings[2], (Button) bindings[16], (LinearLayout) bindings[17], (CoordinatorLayout) bindings[0],
                (TextView) bindings[24], (TextView) bindings[26], (TextView) bindings[25], (NestedScrollView) bindings[18],
                (TextView) bindings[20], (LinearLayout) bindings[15], (FlexboxLayout) bindings[22], (FlexboxLayout) bindings[21],
                (TextView) bindings[23], (TextView) bindings[19], (TextView) bindings[27],
                (ShimmerFrameLayout) bindings[14], (Toolbar) bindings[13], (CollapsingToolbarLayout) bindings[12]);
        mDirtyFlags = -1;
        headerLayout.setTag(null);
        coordinatorLayout.setTag(null);
        layoutSeatLegend = (LinearLayout) bindings[1];
        layoutSeatLegend.setTag(null);
        // A legend slot is null when its view is absent from the inflated layout, so each
        // FrameLayoutBinding is bound only when its view exists.
        Object seatLegendA = bindings[3];
        this.seatLegendA = seatLegendA != null ? FrameLayoutBinding.bind((View) seatLegendA) : null;
        Object seatLegendB = bindings[4];
        this.seatLegendB = seatLegendB != null ? FrameLayoutBinding.bind((View) seatLegendB) : null;
        Object seatLegendC = bindings[5];
        this.seatLegendC = seatLegendC != null ? FrameLayoutBinding.bind((View) seatLegendC) : null;
        Object seatLegendD = bindings[6];
        this.seatLegendD = seatLegendD != null ? FrameLayoutBinding.bind((View) seatLegendD) : null;
        Object seatLegendE = bindings[7];
        this.seatLegendE = seatLegendE != null ? FrameLayoutBinding.bind((View) seatLegendE) : null;
        Object seatLegendF = bindings[8];
        this.seatLegendF = seatLegendF != null ? FrameLayoutBinding.bind((View) seatLegendF) : null;
        Object seatLegendG = bindings[9];
        this.seatLegendG = seatLegendG != null ? FrameLayoutBinding.bind((View) seatLegendG) : null;
        // mapBindings creates the included binding itself, so the slot is cast directly;
        // setContainedBinding routes the bottom bar's rebind requests through this binding.
        bottomBar = (ButtonBarBinding) bindings[10];
        setContainedBinding(bottomBar);
        setRootTag(root);
        // Called last so that bottomBar is assigned before invalidateAll invalidates it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, the single bit this binding uses.
            mDirtyFlags = 0x2L;
        }
        bottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are discarded without being read because no value at this level depends on
        // them; clearing them lets hasPendingBindings report false once the bottom bar is also
        // done.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int index, Object object, int field) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled here, so every id returns false.
        return false;
    }
}
