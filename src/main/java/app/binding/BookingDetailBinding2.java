/*
 * Binds a train booking view model to a collapsing app bar screen that holds two nested bindings,
 * a header and a state section. setData marks bit 8, and invalidateAll marks bit 16 and also
 * invalidates both children. Changes reported by the nested bindings or by the booking LiveData
 * arrive through onFieldChange and mark bits 1, 2 or 4. executeBindings uses those bits to set the
 * pay button text, the state section's data and the header's visibility, color and status name,
 * then runs pending bindings on both children. The booking LiveData is observed through
 * updateLiveDataRegistration, so a lifecycle owner must be set for its updates to arrive.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.booking.ui2.TrainBookingViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valmetec.data.model.BookingTrain;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BookingDetailBinding2 extends AppBarContentBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout frameLayout;
    public final LinearLayout view_header;
    public final LinearLayout layout_header;
    public final TitleCardBinding layout_item;
    public final TitleCardBinding layout_order;
    public final TitleCardBinding layout_price;
    public final TitleCardBinding layout_content;
    public final TitleCardBinding layout_payment_status;
    public final TitleCardBinding layout_billing;
    /**
     * All bits are set until the constructor calls invalidateAll, which replaces them with 16.
     */
    public long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The children keep their own dirty state, so this binding counts as pending while either
        // of them still has work.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.stateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public BookingDetailBinding2(DataBindingComponent bindingComponent, View view) {
        // The 20 is the size of the view array filled by mapBindings; the second constructor reads
        // slots 0 to 19.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    public BookingDetailBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 3, (AppBarLayout) objects[13], (View) objects[18], (LinearLayout) objects[19], (AppCompatButton) objects[4], (PaymentDetailBinding) objects[12], (CoordinatorLayout) objects[0], (LabeledItemBinding) objects[11], (ShimmerFrameLayout) objects[17], (SwipeRefreshLayout) objects[16], (Toolbar) objects[15],
                (CollapsingToolbarLayout) objects[14]);
        this.bottomPayButton.setTag(null);
        // setContainedBinding links the nested binding to this one, so its changes come back
        // through onFieldChange.
        setContainedBinding(stateBinding);
        this.coordinatorLayout.setTag(null);
        setContainedBinding(headerBinding);
        this.view_header = (LinearLayout) objects[1];
        this.view_header.setTag(null);
        this.layout_header = (LinearLayout) objects[2];
        this.layout_header.setTag(null);
        // Each title card is bound only when its slot holds a view; an empty slot leaves the field
        // null, so callers must check before use.
        layout_item = (objects[5] != null) ? TitleCardBinding.bind((View) objects[5]) : null;
        layout_order = (objects[6] != null) ? TitleCardBinding.bind((View) objects[6]) : null;
        layout_price = (objects[7] != null) ? TitleCardBinding.bind((View) objects[7]) : null;
        layout_content = (objects[8] != null) ? TitleCardBinding.bind((View) objects[8]) : null;
        layout_payment_status = (objects[9] != null) ? TitleCardBinding.bind((View) objects[9]) : null;
        layout_billing = (objects[10] != null) ? TitleCardBinding.bind((View) objects[10]) : null;
        this.frameLayout = (FrameLayout) objects[3];
        this.frameLayout.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    static {
        sIncludes = new IncludedLayouts(20);
        // The view in slot 1 contains two included layouts whose bindings are stored in slots 11
        // and 12, the two nested bindings handed to the superclass.
        sIncludes.setIncludes(1, new String[]{"head_status_layout", "booking_train_layout_content_scrolling"}, new int[]{11, 12}, new int[]{2131558588, 2131558475});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361916, 13);
        sViewsWithIds.put(2131363117, 14);
        sViewsWithIds.put(2131363114, 15);
        sViewsWithIds.put(2131363011, 16);
        sViewsWithIds.put(2131362930, 17);
        sViewsWithIds.put(2131361954, 18);
        sViewsWithIds.put(2131361967, 19);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        // The children are invalidated too, so the executeBindingsOn calls at the end of
        // executeBindings redo their views as well.
        this.headerBinding.invalidateAll();
        this.stateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwarding the owner lets LiveData used inside the nested bindings be observed too.
        this.headerBinding.setLifecycleOwner(owner);
        this.stateBinding.setLifecycleOwner(owner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId values 0 to 2 match the three local fields declared by the 3 passed to the
        // superclass constructor; id 2 is the slot used for the booking LiveData registration.
        switch (localFieldId) {
            case 2: {
                return this.onChangeBookingTrain((LiveData<BookingTrain>) object, fieldId);
            }
            case 1: {
                return this.onChangeBodyState((LabeledItemBinding) object, fieldId);
            }
            case 0: {
                return this.onChangeHeaderState((PaymentDetailBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setData(TrainBookingViewModel data) {
        this.mData = data;
        synchronized (this) {
            // Bit 8 lies under both the 0x1C and 0x18 masks, so a new view model refreshes every
            // value this binding sets.
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    public final boolean onChangeHeaderState(PaymentDetailBinding view, int fieldId) {
        // Only fieldId 0 sets a bit and returns true; any other id returns false and leaves the
        // flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeBodyState(LabeledItemBinding view, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeBookingTrain(LiveData<BookingTrain> value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 4 lies only under the 0x1C mask, so a new booking value refreshes just the
                // status name shown in the header.
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        LiveData<BookingTrain> value = null;
        BookingTrain value2 = null;
        String status_text = null;
        String paymentButtonText = null;
        int statusColor = 0;
        int visibility = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TrainBookingViewModel data = this.mData;
        // 0x4: booking live data changed, 0x8: view model changed, 0x10: everything invalidated
        if ((0x1CL & dirtyFlags) != 0x0) {
            if (data != null) {
                value = data.getBookingLiveData();
            }
            // Registering under local id 2 makes later changes of this LiveData call
            // onChangeBookingTrain, which marks bit 4 and requests another pass.
            this.updateLiveDataRegistration(2, value);
            if (value != null) {
                value2 = value.getValue();
            }
            if (value2 != null) {
                status_text = value2.getStatus_text();
            }
            if ((dirtyFlags & 0x18L) != 0x0) {
                // With a null view model the record flag stays false, so the header root and frame
                // are hidden (8 is View.GONE), the status color is 0 and the button text is null.
                boolean hasBookingRecord = false;
                if (data != null) {
                    hasBookingRecord = data.hasBookingRecord();
                    statusColor = data.getStatusColor();
                    paymentButtonText = data.getPaymentButtonText();
                }
                if ((dirtyFlags & 0x18L) != 0x0) {
                    if (hasBookingRecord) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if (!hasBookingRecord) {
                    visibility = 8;
                }
            }
        }
        // Bits 1 and 2 fall under neither mask here, so a change reported by a nested binding
        // leads only to the two executeBindingsOn calls below.
        if ((dirtyFlags & 0x18L) != 0x0) {
            TextViewBindingAdapter.setText(this.bottomPayButton, paymentButtonText);
            this.stateBinding.setViewData(data);
            this.headerBinding.getRoot().setVisibility(visibility);
            this.headerBinding.setCount(statusColor);
            this.frameLayout.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x1CL) != 0x0) {
            this.headerBinding.setName(status_text);
        }
        // The children run after their inputs were set above, so they render the new values in the
        // same pass.
        ViewDataBinding.executeBindingsOn(headerBinding);
        ViewDataBinding.executeBindingsOn(stateBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 38:
                setData((TrainBookingViewModel) variable);
                return true;
        }
        return false;
    }
}
