/*
 * Binds a station-select screen that has no variables of its own but embeds a two-button bottom
 * bar as a nested binding. mapBindings fills 21 slots. The superclass gets the app bar, tabs,
 * list, shimmer and other views, and this class adds the content layout, seven optional frame rows
 * and the bottom bar binding. invalidateAll, hasPendingBindings and executeBindings each pass the
 * call on to bottomLayout, so refreshing this screen also refreshes the bar.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class BusStationSelectBinding extends MainScreenBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(21);
    public static final SparseIntArray sViewsWithIds;

    static {
        // The included layout sits inside the view in slot 2. mapBindings puts that layout's own
        // binding object, not a plain view, in slot 10, which the constructor relies on when it
        // casts bindings[10].
        sIncludes.setIncludes(2, new String[]{"bus_select_station_bottom_layout"}, new int[]{10}, new int[]{2131558483});
        // Views with these keys are placed by mapBindings in slots 11 to 20. The key for slot 18
        // comes from the core module's R class rather than a literal.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361916, 11);
        sViewsWithIds.put(2131363117, 12);
        sViewsWithIds.put(2131363114, 13);
        sViewsWithIds.put(2131363012, 14);
        sViewsWithIds.put(2131362930, 15);
        sViewsWithIds.put(2131362280, 16);
        sViewsWithIds.put(2131361983, 17);
        sViewsWithIds.put(vn.wellaren.core.R.id.content, 18);
        sViewsWithIds.put(2131362803, 19);
        sViewsWithIds.put(2131361963, 20);
    }

    /**
     * Only bit 0x2 is ever set, by invalidateAll. The -1L start value is replaced in the
     * constructor.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout contentLayout;
    public final FrameLayoutBinding includedLayout1;
    public final FrameLayoutBinding includedLayout2;
    public final FrameLayoutBinding includedLayout3;
    public final FrameLayoutBinding includedLayout4;
    public final FrameLayoutBinding includedLayout5;
    public final FrameLayoutBinding includedLayout6;
    public final FrameLayoutBinding includedLayout7;
    public final TwoButtonBottomBinding bottomLayout;

    public BusStationSelectBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    public BusStationSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[11]
                , (FrameLayout) bindings[20]
                , (LinearLayout) bindings[2]
                , (Button) bindings[17]
                , (LinearLayout) bindings[18]
                , (CoordinatorLayout) bindings[0]
                , (LinearLayout) bindings[16]
                , (RecyclerView) bindings[19]
                , (ShimmerFrameLayout) bindings[15]
                , (TabLayout) bindings[14]
                , (Toolbar) bindings[13]
                , (CollapsingToolbarLayout) bindings[12]
        );
        // bottomContainer and coordinator are superclass fields filled from bindings[2] and
        // bindings[0] in the super call, so their tags can only be cleared after super returns.
        View bottomContainerView = this.bottomContainer;
        bottomContainerView.setTag(null);
        this.coordinator.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        Object view1 = bindings[3];
        // Each frame row is optional: an empty slot leaves the field null, so callers must check
        // it before use. A present view is wrapped by FrameLayoutBinding.bind.
        this.includedLayout1 = view1 != null ? FrameLayoutBinding.bind((View) view1) : null;
        Object view2 = bindings[4];
        this.includedLayout2 = view2 != null ? FrameLayoutBinding.bind((View) view2) : null;
        Object view3 = bindings[5];
        this.includedLayout3 = view3 != null ? FrameLayoutBinding.bind((View) view3) : null;
        Object view4 = bindings[6];
        this.includedLayout4 = view4 != null ? FrameLayoutBinding.bind((View) view4) : null;
        Object view5 = bindings[7];
        this.includedLayout5 = view5 != null ? FrameLayoutBinding.bind((View) view5) : null;
        Object view6 = bindings[8];
        this.includedLayout6 = view6 != null ? FrameLayoutBinding.bind((View) view6) : null;
        Object view7 = bindings[9];
        this.includedLayout7 = view7 != null ? FrameLayoutBinding.bind((View) view7) : null;
        this.bottomLayout = (TwoButtonBottomBinding) bindings[10];
        // Links the bottom bar to this binding as its containing binding. The library uses that
        // link when the bar asks for a rebind.
        setContainedBinding(this.bottomLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The child is invalidated too, so one call here forces both this screen and the bottom
        // bar to rebind.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        bottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the bottom bar alone makes this return true, even when this
        // binding's own flags are 0.
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // This screen has no values to set on its own views, so the pass only clears the flags and
        // then runs any pending bindings of the bottom bar.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(bottomLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
