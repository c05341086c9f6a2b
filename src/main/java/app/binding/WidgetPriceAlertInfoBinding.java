/*
 * Binds the price-alert layout: its root linear layout, one button found by id, and one bindable
 * variable, the booking. mapBindings fills a two-slot array, with the root at slot 0 and the
 * button at slot 1 through the id table, and the second constructor unpacks it. A dirty flag
 * tracks pending work: invalidateAll sets it and requests a rebind, and executeBindings clears it
 * without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.BookingV2;
import com.valmetec.datvemaybay.R;

/**
 * Binding for widget_price_alert_info. The booking is held for the caller; no view shows it.
 */
public class WidgetPriceAlertInfoBinding extends FlightWatchItemBinding {

    /**
     * No included layouts, so mapBindings resolves only the root and the ids listed below.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the button in slot 1 of the bindings array, which the second constructor casts to
        // Button.
        sViewsWithIds.put(R.id.btn_price_alert_add, 1);
    }

    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Starts at -1 (all bits set), so a binding counts as pending from the start.
     */
    public long mDirtyFlags = -1L;

    public WidgetPriceAlertInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array size mapBindings fills: slot 0 for the root and slot 1 for the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public WidgetPriceAlertInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings read from the root view; setRootTag then marks the root with
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Any non-zero value makes hasPendingBindings true until executeBindings resets it to 0.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { if (mDirtyFlags != 0) return true; }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is accepted, as the booking; any other id returns false so the caller
        // knows it was not handled.
        if (variableId != 2) {
            return false;
        }
        setBooking((BookingV2) variable);
        return true;
    }

    @Override
    public void setBooking(@Nullable BookingV2 booking) {
        // Only stores the booking. It sets no dirty flag and requests no rebind, so changing it
        // schedules no work.
        this.mBooking = booking;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is watched and no change triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the same lock as invalidateAll keeps the flag and the rebind request
        // consistent across threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
