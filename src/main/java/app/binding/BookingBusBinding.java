/*
 * Binds a bus booking screen to a BusBookingViewModel: the model's booking LiveData, record flag,
 * status color and payment button text drive an action button, a content frame, two included child
 * bindings and a status name. Setting the model or a full invalidation sets bits in mDirtyFlags,
 * and executeBindings snapshots and clears them. It then recomputes only the values whose bits are
 * set and runs both included bindings' own passes. The booking LiveData is registered during each
 * pass, so a later change to its value comes back through onFieldChange and re-renders only the
 * status text.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valmetec.data.model.Booking;
import com.valmetec.data.model.BookingBus;

import app.booking.ui2.BusBookingViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BookingBusBinding extends ScrollableListBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final TitleCardBinding includedStatusA;
    public final TitleCardBinding includedStatusB;
    public final TitleCardBinding includedStatusC;
    public final TitleCardBinding includedStatusD;
    public final TitleCardBinding includedStatusE;
    public final TitleCardBinding includedStatusF;
    public final FrameLayout contentFrame;
    public final LinearLayout layoutBusDetails;
    public final LinearLayout layoutBusInfo;
    public long mDirtyFlags;


    static {
        // Twenty binding slots in all; the two included layouts are placed inside the view of slot
        // 1, and their bindings are stored in slots 11 and 12.
        INCLUDES = new ViewDataBinding.IncludedLayouts(20);
        INCLUDES.setIncludes(1, new String[]{"head_status_layout", "booking_bus_layout_content_scrolling"},
                new int[]{11, 12}, new int[]{2131558588, 2131558473});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(2131361916, 13);
        VIEWS_WITH_IDS.put(2131363117, 14);
        VIEWS_WITH_IDS.put(2131363114, 15);
        VIEWS_WITH_IDS.put(2131363011, 16);
        VIEWS_WITH_IDS.put(2131362930, 17);
        VIEWS_WITH_IDS.put(2131361954, 18);
        VIEWS_WITH_IDS.put(2131361967, 19);
    }

    public BookingBusBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 20, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Takes the slot array from mapBindings; each cast assumes the view type the layout places at
     * that index, so slot numbers must stay in step with the layout.
     */
    public BookingBusBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 3, (AppBarLayout) bindings[13], (View) bindings[18], (LinearLayout) bindings[19],
                (AppCompatButton) bindings[4], (BaseFormBinding) bindings[12], (CoordinatorLayout) bindings[0],
                (LabeledItemBinding) bindings[11], (ShimmerFrameLayout) bindings[17], (SwipeRefreshLayout) bindings[16],
                (Toolbar) bindings[15], (CollapsingToolbarLayout) bindings[14]);
        mDirtyFlags = -1;
        // mapBindings located these views by their layout tags, and each tag is cleared once the
        // view is held in a field.
        actionButton.setTag(null);
        // Registering the included bindings as contained routes their rebind requests through this
        // binding.
        setContainedBinding(content);
        coordinatorLayout.setTag(null);
        setContainedBinding(emptyState);
        layoutBusDetails = (LinearLayout) bindings[1];
        layoutBusDetails.setTag(null);
        layoutBusInfo = (LinearLayout) bindings[2];
        layoutBusInfo.setTag(null);
        // mapBindings leaves a slot null when its view is absent from the inflated layout, so each
        // status card binding is created only when its view exists and otherwise stays null.
        Object statusA = bindings[5];
        includedStatusA = statusA != null ? TitleCardBinding.bind((View) statusA) : null;
        Object statusB = bindings[6];
        includedStatusB = statusB != null ? TitleCardBinding.bind((View) statusB) : null;
        Object statusC = bindings[7];
        includedStatusC = statusC != null ? TitleCardBinding.bind((View) statusC) : null;
        Object statusD = bindings[8];
        includedStatusD = statusD != null ? TitleCardBinding.bind((View) statusD) : null;
        Object statusE = bindings[9];
        includedStatusE = statusE != null ? TitleCardBinding.bind((View) statusE) : null;
        Object statusF = bindings[10];
        includedStatusF = statusF != null ? TitleCardBinding.bind((View) statusF) : null;
        contentFrame = (FrameLayout) bindings[3];
        contentFrame.setTag(null);
        setRootTag(root);
        // Runs last because it touches emptyState and content and schedules the first pass, which
        // needs every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x10 rather than OR-ing it in; 0x10 lies inside both masks in executeBindings,
        // so the next pass recomputes every value, and the included bindings are invalidated too.
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        emptyState.invalidateAll();
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int field) {
        // Index 2 is the slot the booking LiveData is registered under in executeBindings, and a
        // value change there sets 0x4. Bits 0x1 and 0x2 fall outside both masks in
        // executeBindings, so they only cause a pass that reaches the included bindings. Any field
        // other than 0 returns false and marks nothing.
        switch (index) {
            case 0:
                return onChangeIncludedHeader((BaseFormBinding) object, field);
            case 1:
                return onChangeIncludedDetails((LabeledItemBinding) object, field);
            case 2:
                return onChangeBookingData((LiveData<BookingBus>) object, field);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded to both included bindings so the LiveData they observe follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(BusBookingViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // 0x8 lies in both 0x18 and 0x1c, so a new model recomputes the status text as well as
            // the actionButton and visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public final boolean onChangeIncludedHeader(BaseFormBinding includedHeader, int field) {
        if (field == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeIncludedDetails(LabeledItemBinding includedDetails, int field) {
        if (field == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeBookingData(LiveData<BookingBus> BusBooking, int field) {
        if (field == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a bit set by another thread during this pass
        // survives for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String actionText = null;
        int visibility = 0;
        BusBookingViewModel model = this.mModel;
        String status = null;
        LiveData<BookingBus> bookingData = null;
        int statusColor = 0;
        boolean isEmpty = false;

        // 0x1c covers the LiveData, model and full bits. For example, a LiveData value change sets
        // only 0x4: this block re-reads the status text, the inner 0x18 block is skipped, and only
        // emptyState.setName runs below.
        if ((dirtyFlags & 0x1cL) != 0) {
            if (model != null) {
                bookingData = model.getBookingLiveData();
            }
            // Registering on each pass follows a swapped model to its new LiveData; a null model
            // passes null, which drops any earlier registration.
            updateLiveDataRegistration(0x2, bookingData);

            Booking booking = bookingData != null ? bookingData.getValue() : null;
            status = (booking != null) ? booking.getStatus_text() : null;

            // 0x18 is the model or full bit; a null model leaves isEmpty false, the color 0 and
            // the button text null.
            if ((dirtyFlags & 0x18) != 0) {
                if (model != null) {
                    isEmpty = model.hasBookingRecord();
                    statusColor = model.getStatusColor();
                    actionText = model.getPaymentButtonText();
                }
                if ((dirtyFlags & 0x18L) != 0)
                    dirtyFlags |= isEmpty ? 0x40L : 0x20L;
                // 0 and 8 are View.VISIBLE and View.GONE: the empty state root and the content
                // frame are shown only when hasBookingRecord returns true.
                visibility = isEmpty ? 0 : 8;
            }
        }
        if ((dirtyFlags & 0x18) != 0) {
            TextViewBindingAdapter.setText(actionButton, actionText);
            content.setViewModel(model);
            emptyState.getRoot().setVisibility(visibility);
            emptyState.setCount(statusColor);
            contentFrame.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            emptyState.setName(status);
        }
        // The child passes run on every call, even when none of this binding's own bits were set.
        executeBindingsOn(emptyState);
        executeBindingsOn(content);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 38:
                setModel((BusBookingViewModel) variable);
                return true;
        }
        return false;
    }
}
