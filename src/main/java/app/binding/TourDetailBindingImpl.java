/*
 * Wires a tour detail screen built from three included child layouts (short info, schedule item
 * and bottom selector) plus up to six optional dialog bindings. It keeps no variables of its own.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to the
 * three child bindings. Changes a child reports come back through onFieldChange as dirty bit 0x1,
 * 0x2 or 0x4, and 0x8 marks a full invalidation.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.smarteist.autoimageslider.SliderView;

public class TourDetailBindingImpl extends HomeScreenBinding  {

    public static final ViewDataBinding.IncludedLayouts includeBindings;
    public static final android.util.SparseIntArray viewIdMap;
    static {
        // Builds a 26-slot include table. Each setIncludes call says the view in slot 2, 3 or 4
        // contains one included layout, named by string and layout resource id, whose binding goes
        // into slot 11, 12 or 13.
        includeBindings = new ViewDataBinding.IncludedLayouts(26);
        includeBindings.setIncludes(2, new String[]{"tour_short_info_layout"}
                        , new int[]{11}
                        , new int[]{2131558802});

        includeBindings.setIncludes(3, new String[]{"widget_tour_schedule_item"}
                        , new int[]{12}
                        , new int[]{2131558829});

        includeBindings.setIncludes(4, new String[]{"select_tour_bottom_layout"}
                        , new int[]{13}
                        , new int[]{2131558780});

        // The remaining views are found by id into slots 14–25, one of them through the core
        // library's container id.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131361916, 14);
        viewIdMap.put(2131363117, 15);
        viewIdMap.put(2131362951, 16);
        viewIdMap.put(2131362949, 17);
        viewIdMap.put(2131363114, 18);
        viewIdMap.put(2131362930, 19);
        viewIdMap.put(vn.wellaren.core.R.id.container, 20);
        viewIdMap.put(2131363130, 21);
        viewIdMap.put(2131362863, 22);
        viewIdMap.put(2131362762, 23);
        viewIdMap.put(2131362410, 24);
            viewIdMap.put(2131361963, 25);
    }
    // views
    @NonNull
        public final LinearLayout contentColumn;
    @NonNull
            public final LinearLayout scheduleLayout;
    @NonNull
            public final LinearLayout priceLayout;
    @Nullable
            public final DialogBinding tourShortInfo;
    @Nullable
            public final DialogBinding tourScheduleItem;
    @Nullable
            public final DialogBinding tourSelectBottom;
    @Nullable
            public final DialogBinding tourSlot4;
    @Nullable
            public final DialogBinding tourSlot5;
    @Nullable
            public final DialogBinding tourSlot6;

    // dirty flag
    public long mDirtyFlags = -1L;

    public TourDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26 ,
                includeBindings, viewIdMap));
    }
    public TourDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 gives one observable slot per included child binding. The
        // superclass receives the views and the three child bindings from slots 11–13.
        super(bindingComponent, root, 3

            , (AppBarLayout) bindings[14]
            , (FrameLayout) bindings[25]
            , (LinearLayout) bindings[4]
            , (NestedScrollView) bindings[20]
            , (CoordinatorLayout) bindings[0]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[23]
            , (CardView) bindings[22]
                , (TableScreenBinding) bindings[12]
                , (ItemRowBinding) bindings[13]
                        , (ShimmerFrameLayout) bindings[19]
                        , (SliderView) bindings[17]
                        , (RelativeLayout) bindings[16]
                        , (Toolbar) bindings[18]
                        , (CollapsingToolbarLayout) bindings[15]
                        , (DetailBinding)bindings[11]
                , (TextView) bindings[21]
        );
        this.layoutInfo.setTag(null);
        this.coordinator.setTag(null);
            this.contentColumn = (LinearLayout) bindings[1];
            this.contentColumn.setTag(null);

            // Slots 5–10 may be empty, in which case the dialog field is left null instead of
            // binding a missing view.
            tourShortInfo = (bindings[5] != null) ? DialogBinding.bind((View) bindings[5]) : null;
            tourScheduleItem = (bindings[6] != null) ? DialogBinding.bind((View) bindings[6]) : null;
            tourSelectBottom = (bindings[7] != null) ? DialogBinding.bind((View) bindings[7]) : null;
            tourSlot4 = (bindings[8] != null) ? DialogBinding.bind((View) bindings[8]) : null;
            tourSlot5 = (bindings[9] != null) ? DialogBinding.bind((View) bindings[9]) : null;
            tourSlot6 = (bindings[10] != null) ? DialogBinding.bind((View) bindings[10]) : null;
        this.scheduleLayout = (LinearLayout) bindings[2];
            this.scheduleLayout.setTag(null);
        this.priceLayout = (LinearLayout) bindings[3];
            this.priceLayout.setTag(null);
            // Registering the children makes this binding their container, so their rebind
            // requests and change reports pass through this one.
            setContainedBinding(this.scheduleView);
            setContainedBinding(this.bookingView);
            setContainedBinding(this.tourInfoView);

        setRootTag(root);
            invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Each child is invalidated too, so one invalidateAll refreshes the whole screen and not
        // just this binding's flags.
        this.tourInfoView.invalidateAll();
        this.scheduleView.invalidateAll();
            this.bookingView.invalidateAll();
            requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            // Pending work in any child counts as pending for the screen, and it is checked after
            // this binding's own flags.
            if (this.tourInfoView.hasPendingBindings()) {
                return true;
            }
            if (this.scheduleView.hasPendingBindings()) {
                return true;
            }
            if (this.bookingView.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    /**
     * Local field id 0 is the DetailBinding, 1 the ItemRowBinding and 2 the TableScreenBinding.
     * Any other id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onShortInfoChanged((DetailBinding) object, fieldId);
            case 1 :
                return onSelectTourChanged((ItemRowBinding) object, fieldId);
            case 2 :
                return onScheduleChanged((TableScreenBinding) object, fieldId);
        }
        return false;
    }
    /**
     * The owner is forwarded so each child binding observes with the same lifecycle owner as this
     * screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
            this.tourInfoView.setLifecycleOwner(lifecycleOwner);
            this.scheduleView.setLifecycleOwner(lifecycleOwner);
            this.bookingView.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * For field id 0, this marks bit 0x4 and returns true, so the change counts as handled and
     * leads to a rebind. Other field ids return false and leave the flags alone.
     */
    public final boolean onScheduleChanged(TableScreenBinding TableScreenBindingX, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                            mDirtyFlags |= 0x4L;
                }
                return true;
            }
    }
        return false;
    }
    /**
     * Follows the same pattern with bit 0x2, for the ItemRowBinding.
     */
    public final boolean onSelectTourChanged(ItemRowBinding ItemRowBindingX, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                            mDirtyFlags |= 0x2L;
                }
                return true;
            }
    }
        return false;
    }
    /**
     * Follows the same pattern with bit 0x1, for the DetailBinding.
     */
    public final boolean onShortInfoChanged(DetailBinding DetailBindingX, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                            mDirtyFlags |= 0x1L;
                }
                return true;
            }
    }
        return false;
    }

    /**
     * The flags are only cleared, since no view here depends on a variable. executeBindingsOn then
     * runs each child's pending pass in turn.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.tourInfoView);
            ViewDataBinding.executeBindingsOn(this.scheduleView);
            ViewDataBinding.executeBindingsOn(this.bookingView);
    }

    /**
     * No variables are declared, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
