/*
 * Binds the month calendar layout without any variables. The constructor looks up the root and
 * eight views by id through sViewsWithIds, placing them in a nine-slot array. It then hands each
 * slot, cast to its type, to CalendarBinding. mDirtyFlags records whether a rebind is pending.
 * executeBindings only clears it, because no expression in the layout reads data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kizitonwose.calendarview.CalendarView;
import com.valmetec.datvemaybay.R;

/**
 * Binding for the month price calendar (activity_month_view). It has no variables: the activity
 * fills the route texts and the calendar itself.
 */
public class ActivityMonthViewBinding extends CalendarBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root CoordinatorLayout; every other view is found by its id.
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the bindings[] index cast in the constructor. For example,
        // calendarView in slot 2 becomes the CalendarView argument.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.calendarView, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_layout, 5);
        sViewsWithIds.put(R.id.txtOrigin, 6);
        sViewsWithIds.put(R.id.txtDestination, 7);
        sViewsWithIds.put(R.id.txtLive, 8);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ActivityMonthViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root in slot 0 plus the eight ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ActivityMonthViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, since nothing here is observed.
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[1],
                (CalendarView) bindings[2],
                (LinearLayout) bindings[3],
                (CoordinatorLayout) bindings[0],
                (TextView) bindings[8],
                (Toolbar) bindings[4],
                (CollapsingToolbarLayout) bindings[5],
                (TextView) bindings[7],
                (TextView) bindings[6]);
        this.coordinatorLayout.setTag(null);
        // Marks root with this binding so that DataBindingUtil.getBinding can later find it from
        // the view.
        setRootTag(root);
        // Sets the single dirty bit and schedules executeBindings, which then only resets the
        // flag.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists, so every id, BR.flight included, is rejected.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
