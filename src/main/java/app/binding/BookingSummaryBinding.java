/*
 * Keeps the bus booking summary screen in step with a BusBookingViewModel in both directions.
 * setSettings stores the view model, sets dirty bit 0x4 and schedules a rebind. executeBindings
 * then reads the view model's booking LiveData, registers it so that later changes set bit 0x1,
 * and pushes contact fields, prices, discount, reward points and button state into the views. In
 * the other direction, four inverse listeners copy edited text back into the current booking. The
 * included route-info binding, summary, is invalidated, given the lifecycle owner and executed
 * together with this one. All access to mDirtyFlags is guarded by synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valmetec.data.model.Booking;
import com.valmetec.data.model.BookingBus;
import com.valmetec.datvemaybay.AppUtils;

import app.booking.ui2.BusBookingViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import aircraft.svg.ViewBindings;

/**
 * Binding for the bus booking summary: contact fields, prices, discount and reward points.
 */
public class BookingSummaryBinding extends AccountSettingsBinding {

    /**
     * The layout has 27 views. The view in slot 1 includes the bus_route_info layout, and that
     * layout's binding lands in slot 15, which the constructor casts to StationPointsBinding2 and
     * exposes as summary.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(1,
                new String[]{"bus_route_info"},
                new int[]{15},
                new int[]{2131558482});
        // Maps view ids to slots 16 to 26 of the bindings array, so that mapBindings can find
        // views that have no binding expressions. The constructor then casts those slots to the
        // app bar, toolbar and the other plain views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361916, 16);
        sViewsWithIds.put(2131363117, 17);
        sViewsWithIds.put(2131363114, 18);
        sViewsWithIds.put(2131363306, 19);
        sViewsWithIds.put(2131362101, 20);
        sViewsWithIds.put(2131363044, 21);
        sViewsWithIds.put(2131363045, 22);
        sViewsWithIds.put(2131361998, 23);
        sViewsWithIds.put(2131363069, 24);
        sViewsWithIds.put(2131363046, 25);
        sViewsWithIds.put(2131362375, 26);
    }

    // Inverse bindings: write the edited text back into the booking
    public InverseBindingListener contactEmailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The edited text reaches the booking only if the whole chain exists. With no view
            // model, no LiveData or no booking value yet, the listener returns without writing,
            // and the text stays only in the field.
            String contactEmail = TextViewBindingAdapter.getTextString(txtContactEmail);
            BusBookingViewModel viewModel = mSettings;
            if (viewModel != null) {
                LiveData<BookingBus> bookingLiveData = viewModel.getBookingLiveData();
                if (bookingLiveData != null) {
                    Booking booking = bookingLiveData.getValue();
                    if (booking != null) {
                        booking.setContact_email(contactEmail);
                    }
                }
            }
        }
    };
    /**
     * Follows the same null-guarded path as the email listener, storing the name field through
     * setContact_name.
     */
    public InverseBindingListener contactNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String contactName = TextViewBindingAdapter.getTextString(txtContactName);
            BusBookingViewModel viewModel = mSettings;
            if (viewModel != null) {
                LiveData<BookingBus> bookingLiveData = viewModel.getBookingLiveData();
                if (bookingLiveData != null) {
                    Booking booking = bookingLiveData.getValue();
                    if (booking != null) {
                        booking.setContact_name(contactName);
                    }
                }
            }
        }
    };
    /**
     * Follows the same null-guarded path, storing the phone field through setContact_phone.
     */
    public InverseBindingListener contactPhoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String contactPhone = TextViewBindingAdapter.getTextString(txtContactPhone);
            BusBookingViewModel viewModel = mSettings;
            if (viewModel != null) {
                LiveData<BookingBus> bookingLiveData = viewModel.getBookingLiveData();
                if (bookingLiveData != null) {
                    Booking booking = bookingLiveData.getValue();
                    if (booking != null) {
                        booking.setContact_phone(contactPhone);
                    }
                }
            }
        }
    };
    /**
     * Follows the same null-guarded path, storing the voucher field through setVoucher.
     */
    public InverseBindingListener voucherListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String voucher = TextViewBindingAdapter.getTextString(txtVoucherCode);
            BusBookingViewModel viewModel = mSettings;
            if (viewModel != null) {
                LiveData<BookingBus> bookingLiveData = viewModel.getBookingLiveData();
                if (bookingLiveData != null) {
                    Booking booking = bookingLiveData.getValue();
                    if (booking != null) {
                        booking.setVoucher(voucher);
                    }
                }
            }
        }
    };

    /**
     * Bit meanings: 0x1 means the booking LiveData changed, 0x2 the route-info binding changed,
     * 0x4 a new view model was set, and 0x8 a full invalidate. The initial -1 is replaced with 0x8
     * when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView1;
    @NonNull
    public final TextView rewardPointView;
    @NonNull
    public final LinearLayout linearLayout3;

    /**
     * Only fieldId 0, a change of the whole included binding, marks bit 0x2 and returns true to
     * ask for a rebind. Any other field id returns false.
     */
    public final boolean onChangeBusRouteInfo(StationPointsBinding2 BusRouteInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags |= 0x2L; }
            return true;
        }
        return false;
    }

    /**
     * Only fieldId 0, a new LiveData value, marks bit 0x1 and returns true so that executeBindings
     * re-reads the booking.
     */
    public final boolean onChangeBookingBus(LiveData<BookingBus> bookingBus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags |= 0x1L; }
            return true;
        }
        return false;
    }

    /**
     * mapBindings walks the root view and collects all 27 views into an array, using the include
     * and id tables above, and then hands that array to the array constructor.
     */
    public BookingSummaryBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes,
                        sViewsWithIds));
    }

    public BookingSummaryBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // The local field count of 2 matches the two cases in onFieldChange: slot 0 for the
        // booking LiveData and slot 1 for the included route-info binding.
        super(bindingComponent, root, 2,
                (AppBarLayout) bindings[16],
                (AppCompatButton) bindings[14],
                (AppCompatButton) bindings[23],
                (StationPointsBinding2) bindings[15],
                (CardView) bindings[20],
                (CoordinatorLayout) bindings[0],
                (View) bindings[26],
                (LinearLayout) bindings[12],
                (CardView) bindings[2],
                (TextView) bindings[21],
                (TextView) bindings[22],
                (TextView) bindings[25],
                (TextView) bindings[24],
                (Toolbar) bindings[18],
                (CollapsingToolbarLayout) bindings[17],
                (EditText) bindings[6],
                (EditText) bindings[4],
                (EditText) bindings[5],
                (TextView) bindings[11],
                (TextView) bindings[8],
                (LinearLayout) bindings[19],
                (EditText) bindings[7],
                (TextView) bindings[10],
                (LinearLayout) bindings[9]);
        // Views with binding expressions are located by their tags during mapBindings. Each one's
        // tag is cleared here once the view has been captured.
        this.btnBook.setTag(null);
        // Registers summary as a child of this binding, so the included binding's rebind requests
        // are handled through this one.
        setContainedBinding(this.summary);
        this.coordinatorLayout.setTag(null);
        this.layoutA.setTag(null);
        this.cardRoute.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rewardPointView = (TextView) bindings[13];
        this.rewardPointView.setTag(null);
        this.linearLayout3 = (LinearLayout) bindings[3];
        this.linearLayout3.setTag(null);
        this.txtContactEmail.setTag(null);
        this.txtContactName.setTag(null);
        this.txtContactPhone.setTag(null);
        this.textE.setTag(null);
        this.textF.setTag(null);
        this.txtVoucherCode.setTag(null);
        this.textG.setTag(null);
        this.layoutC.setTag(null);
        setRootTag(root);
        // Sets only bit 0x8, which drives every section of the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR: pending bits are replaced by 0x8. Because 0x8 falls
            // inside both the 0xd and 0xc masks, nothing is lost, and the text watchers are
            // attached as well.
            mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so it also refreshes on the next pass.
        this.summary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) return true;
        }
        // A pending change in the included binding also counts, even when this binding's own flags
        // are clear.
        if (this.summary.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is registered in executeBindings by updateLiveDataRegistration(0, ...), so
            // its LiveData changes arrive here with localFieldId 0.
            case 0: return onChangeBookingBus((LiveData<BookingBus>) object, fieldId);
            case 1: return onChangeBusRouteInfo((StationPointsBinding2) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycle_owner) {
        // The included binding receives the same lifecycle owner, so LiveData observation in both
        // bindings follows one lifecycle.
        super.setLifecycleOwner(lifecycle_owner);
        this.summary.setLifecycleOwner(lifecycle_owner);
    }

    @Override
    public void setSettings(@Nullable BusBookingViewModel Variable) {
        // There is no equality check, so setting the same view model again still sets bit 0x4 and
        // causes a full view-model pass.
        this.mSettings = Variable;
        synchronized(this) { mDirtyFlags |= 0x4L; }
        // 40 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving while the
            // views are being written sets fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BusBookingViewModel viewModel = mSettings;
        int rewardPointTotal = 0;
        // 0xd covers bits 0x1, 0x4 and 0x8. If only 0x2 is set, this whole block is skipped and
        // only the included binding runs.
        long bookingFlags = dirtyFlags & 0xdL;
        String rewardPointText;
        String finalPriceText;
        int editPanelVisibility;
        int cardVisibility;
        String contactName;
        String voucher;
        String discountText;
        boolean hasRewardPoint;
        String grandTotalText;
        String contactPhone;
        int discountVisibility;
        boolean editable;
        String buttonText;
        String contactEmail;
        if (bookingFlags != 0L) {
            LiveData<BookingBus> bookingLiveData;
            if (viewModel != null) {
                bookingLiveData = viewModel.getBookingLiveData();
            } else {
                bookingLiveData = null;
            }
            // Re-points slot 0 at the current view model's LiveData. Swapping view models moves
            // the observation to the new LiveData, and a null LiveData leaves nothing observed in
            // that slot.
            updateLiveDataRegistration(0, bookingLiveData);
            BookingBus booking;
            if (bookingLiveData != null) {
                booking = bookingLiveData.getValue();
            } else {
                booking = null;
            }
            int discount;
            int calculatorFinalPrice;
            int grandTotal;
            // With no booking, every value falls back to 0 or null, and rewardPointTotal keeps its
            // initial 0.
            if (booking != null) {
                discount = booking.getDiscount();
                contactEmail = booking.getContact_email();
                contactPhone = booking.getContact_phone();
                contactName = booking.getContact_name();
                rewardPointTotal = booking.getRewardPointTotal();
                voucher = booking.getVoucher();
                grandTotal = booking.getGrandTotal();
                calculatorFinalPrice = booking.getCalculatorFinalPrice();
            } else {
                calculatorFinalPrice = 0;
                discount = 0;
                grandTotal = 0;
                contactEmail = null;
                contactPhone = null;
                contactName = null;
                voucher = null;
            }
            // The discount text is formatted even when the discount row ends up hidden.
            discountText = AppUtils.formatPriceVnd(discount);
            hasRewardPoint = true;
            boolean hasDiscount = discount > 0;
            // Example: a total of 0 gives hasRewardPoint false and hides layoutA while the text
            // reads "0". A total of 150 shows layoutA with the text "150".
            if (rewardPointTotal <= 0) {
                hasRewardPoint = false;
            }
            rewardPointText = "" + rewardPointTotal;
            if (bookingFlags != 0L) {
                dirtyFlags |= hasDiscount ? 0x80L : 0x40L;
            }
            // A non-null booking can only come from a non-null view model, so the null branch
            // leaves both price texts null.
            if (viewModel != null) {
                grandTotalText = viewModel.formatPrice(grandTotal);
                finalPriceText = viewModel.formatPrice(calculatorFinalPrice);
            } else {
                grandTotalText = null;
                finalPriceText = null;
            }
            // Discount 0 hides the discount row; 5000 shows it with formatPriceVnd(5000).
            discountVisibility = hasDiscount ? View.VISIBLE : View.GONE;
            // 0xc covers bits 0x4 and 0x8. A LiveData-only change (0x1) skips re-reading card
            // visibility, button text and hasBookingRecord, and the matching views are not
            // rewritten below.
            long viewModelFlags = dirtyFlags & 0xcL;
            if (viewModelFlags != 0L) {
                boolean cardShown;
                boolean readOnly;
                if (viewModel != null) {
                    cardShown = viewModel.isCardVisible();
                    buttonText = viewModel.getPaymentButtonText();
                    // When hasBookingRecord is true, the edit panel is set to GONE and all four
                    // fields are made disabled and not focusable. When it is false, they stay
                    // visible and editable.
                    readOnly = viewModel.hasBookingRecord();
                } else {
                    readOnly = false;
                    cardShown = false;
                    buttonText = null;
                }
                if (viewModelFlags != 0L) {
                    dirtyFlags |= cardShown ? 0x200L : 0x100L;
                }
                if ((dirtyFlags & 0xcL) != 0L) {
                    dirtyFlags |= readOnly ? 0x20L : 0x10L;
                }
                editPanelVisibility = readOnly ? View.GONE : View.VISIBLE;
                cardVisibility = cardShown ? View.VISIBLE : View.GONE;
                editable = !readOnly;
            } else {
                // These defaults are never applied to views, because the views that use them are
                // written only under mask 0xc.
                editPanelVisibility = 0;
                cardVisibility = 0;
                buttonText = null;
                editable = false;
            }
        } else {
            // This branch is reached only when bit 0x2 alone is set. Every view-writing block
            // below then fails its mask, so these nulls never reach any view.
            editPanelVisibility = 0;
            rewardPointText = null;
            contactPhone = null;
            contactName = null;
            editable = false;
            cardVisibility = 0;
            hasRewardPoint = false;
            contactEmail = null;
            buttonText = null;
            discountVisibility = 0;
            grandTotalText = null;
            finalPriceText = null;
            voucher = null;
            discountText = null;
        }
        // Views driven by the view model. They are written only after a new view model is set or a
        // full invalidate.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.btnBook, buttonText);
            this.cardRoute.setVisibility(cardVisibility);
            this.linearLayout3.setVisibility(editPanelVisibility);
            this.txtContactEmail.setFocusable(editable);
            this.txtContactEmail.setEnabled(editable);
            this.txtContactName.setFocusable(editable);
            this.txtContactName.setEnabled(editable);
            this.txtContactPhone.setFocusable(editable);
            this.txtContactPhone.setEnabled(editable);
            this.txtVoucherCode.setFocusable(editable);
            this.txtVoucherCode.setEnabled(editable);
        }
        // Views driven by the booking. They are written on a LiveData change, a new view model or
        // a full invalidate.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindings.setVisible(this.layoutA, hasRewardPoint);
            TextViewBindingAdapter.setText(this.rewardPointView, rewardPointText);
            TextViewBindingAdapter.setText(this.txtContactEmail, contactEmail);
            TextViewBindingAdapter.setText(this.txtContactName, contactName);
            TextViewBindingAdapter.setText(this.txtContactPhone, contactPhone);
            TextViewBindingAdapter.setText(this.textE, finalPriceText);
            TextViewBindingAdapter.setText(this.textF, grandTotalText);
            TextViewBindingAdapter.setText(this.txtVoucherCode, voucher);
            TextViewBindingAdapter.setText(this.textG, discountText);
            this.layoutC.setVisibility(discountVisibility);
        }
        // Watchers are attached only under 0x8, so they are not added again on every pass. On the
        // first pass the texts above are filled before any watcher exists.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.txtContactEmail, null, null, null, contactEmailListener);
            TextViewBindingAdapter.setTextWatcher(this.txtContactName, null, null, null, contactNameListener);
            TextViewBindingAdapter.setTextWatcher(this.txtContactPhone, null, null, null, contactPhoneListener);
            TextViewBindingAdapter.setTextWatcher(this.txtVoucherCode, null, null, null, voucherListener);
        }
        // The included binding runs its own pending bindings after this binding's views are
        // written.
        executeBindingsOn(this.summary);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 40 is accepted. Any other id returns false, telling the caller that this layout
        // has no such variable.
        switch (variableId) {
            case 40:
                setSettings((BusBookingViewModel) variable);
                return true;
        }
        return false;
    }
}
