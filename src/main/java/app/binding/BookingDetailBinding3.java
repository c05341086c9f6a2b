/*
 * Binds a bus booking detail screen to a BusBookingViewModel and to the booking LiveData it
 * exposes, in both directions. setViewModel and changes reported by the observed LiveData set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits, reads the
 * view model and the current booking, and pushes text, visibility and enabled state into the
 * views. Four InverseBindingListener fields carry edits from the contact and voucher inputs back
 * into the current booking object. The data constructor assigns every view before calling
 * invalidateAll, so the first pass applies all values and attaches the text watchers.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import aircraft.svg.ViewBindings;
import app.booking.ui2.BusBookingViewModel;

import com.valmetec.data.model.Booking;
import com.valmetec.data.model.BookingBus;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BookingDetailBinding3 extends BaseFormBinding  {

    /**
     * No included layouts are declared through this table; the included title card is instead
     * taken from slot 28 of the bindings array in the data constructor.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to the fixed slots 29 to 47 of the array built by mapBindings, so views
     * without a binding tag can still be found and handed to the superclass constructor; each slot
     * number here must match the index the data constructor reads.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363141, 29);
        sViewsWithIds.put(2131362102, 30);
        sViewsWithIds.put(2131362745, 31);
        sViewsWithIds.put(2131362551, 32);
        sViewsWithIds.put(2131362101, 33);
        sViewsWithIds.put(2131363044, 34);
        sViewsWithIds.put(2131363045, 35);
        sViewsWithIds.put(2131361998, 36);
        sViewsWithIds.put(2131362932, 37);
        sViewsWithIds.put(2131363349, 38);
        sViewsWithIds.put(2131362765, 39);
        sViewsWithIds.put(2131363262, 40);
        sViewsWithIds.put(2131363201, 41);
        sViewsWithIds.put(2131362566, 42);
        sViewsWithIds.put(2131363069, 43);
        sViewsWithIds.put(2131361927, 44);
        sViewsWithIds.put(2131363312, 45);
        sViewsWithIds.put(2131363046, 46);
        sViewsWithIds.put(2131362375, 47);
    }
    // variables
    // Inverse of viewModel.booking.contact_email
    @NonNull
    public InverseBindingListener contactEmailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the contact email input's text changes: it reads the current text, then
            // walks view model, LiveData and its value, stopping silently at the first null, so an
            // edit made before a view model or booking exists is stored nowhere.
            String callbackArg0 = TextViewBindingAdapter.getTextString(BookingDetailBinding3.this.contactEmailInput);
            BusBookingViewModel viewModel = BookingDetailBinding3.this.mViewModel;
            if (viewModel != null) {
                LiveData<BookingBus> viewModelBooking = viewModel.getBookingLiveData();
                if (viewModelBooking != null) {
                    Booking booking = viewModelBooking.getValue();
                    if (booking != null) {
                        // Writes into the booking object held by the LiveData; this listener does
                        // not call setValue, so the LiveData itself is not told of the change and
                        // no rebind follows from it.
                        booking.setContact_email(callbackArg0);
                    }
                }
            }
        }
    };
    // Inverse of viewModel.booking.contact_name
    @NonNull
    public InverseBindingListener contactNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path as the email listener, but reading the name input and writing through
            // setContact_name.
            String callbackArg0 = TextViewBindingAdapter.getTextString(BookingDetailBinding3.this.contactNameInput);
            BusBookingViewModel viewModel = BookingDetailBinding3.this.mViewModel;
            if (viewModel != null) {
                LiveData<BookingBus> viewModelBooking = viewModel.getBookingLiveData();
                if (viewModelBooking != null) {
                    Booking booking = viewModelBooking.getValue();
                    if (booking != null) {
                        booking.setContact_name(callbackArg0);
                    }
                }
            }
        }
    };
    // Inverse of viewModel.booking.contact_phone
    @NonNull
    public InverseBindingListener contactPhoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path again for the phone input; a null view model, LiveData or booking ends the
            // call without writing anything.
            String callbackArg0 = TextViewBindingAdapter.getTextString(BookingDetailBinding3.this.contactPhoneInput);
            BusBookingViewModel viewModel = BookingDetailBinding3.this.mViewModel;
            if (viewModel != null) {
                LiveData<BookingBus> viewModelBooking = viewModel.getBookingLiveData();
                if (viewModelBooking != null) {
                    Booking booking = viewModelBooking.getValue();
                    if (booking != null) {
                        booking.setContact_phone(callbackArg0);
                    }
                }
            }
        }
    };
    // Inverse of viewModel.booking.voucher
    @NonNull
    public InverseBindingListener voucherListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path for the voucher input, storing the typed text through setVoucher on the
            // current booking.
            String callbackArg0 = TextViewBindingAdapter.getTextString(BookingDetailBinding3.this.voucherInput);
            BusBookingViewModel viewModel = BookingDetailBinding3.this.mViewModel;
            if (viewModel != null) {
                LiveData<BookingBus> viewModelBooking = viewModel.getBookingLiveData();
                if (viewModelBooking != null) {
                    Booking booking = viewModelBooking.getValue();
                    if (booking != null) {
                        booking.setVoucher(callbackArg0);
                    }
                }
            }
        }
    };
    /**
     * Pending-change bits: 0x1 is set when the booking LiveData reports a change, 0x2 when the
     * view model is replaced, and 0x4 by invalidateAll. Starting at -1 sets every bit, so bindings
     * stay pending until the first executeBindings clears the field.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final TextView passengerTitleText;
    @NonNull
    public final LinearLayout bookingRecordLayout;
    @NonNull
    public final TextView pnrText;
    @NonNull
    public final LinearLayout newBookingLayout;
    @NonNull
    public final LinearLayout paymentStatusLayout;
    @NonNull
    public final TextView rewardPointText;
    @NonNull
    public final LinearLayout unfinishedLayout;
    /**
     * Null when the layout has nothing in slot 28; code using the title card must check for null
     * first.
     */
    @Nullable
    public final TitleCardBinding includedLayout;
    @NonNull
    public final LinearLayout bookingInfoLayout;
    @NonNull
    public final TextView contactNameText;
    @NonNull
    public final TextView contactDetailText;
    @NonNull
    public final LinearLayout contactFormLayout;

    /**
     * Lets mapBindings walk the view tree under root into a 48-slot array, using the binding tags
     * of bound views and the sViewsWithIds table, and passes that array to the data constructor.
     */
    public BookingDetailBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: the 0x4 bit alone makes executeBindings enter every
                // block, since both the 0x6 and 0x7 masks include it, and it is the only bit that
                // attaches the text watchers.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the booking LiveData registered in executeBindings; the superclass is
        // given a count of 1, so there is no other local field to dispatch.
        switch (localFieldId) {
            case 0 :
                return onBookingChanged((LiveData<BookingBus>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BusBookingViewModel ViewModel) {
        // The view model is stored before the dirty bit is set so the next executeBindings reads
        // it; its booking LiveData is not observed until that pass calls
        // updateLiveDataRegistration.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // BR id of the viewModel variable
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    public final boolean onBookingChanged(LiveData<BookingBus> Booking, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the pending bits under the lock, so a change arriving while the views are
        // being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BusBookingViewModel viewModel = this.mViewModel;
        int newBookingGoneVisibility;
        int discountVisibility;
        String bookingContactPhone;
        int bookingRecordVisibility;
        int notPendingVisibility;
        boolean inputsEnabled;
        int noBookingRecordVisibility;
        String bookingPnrReturn;
        String bookingPnr;
        String bookingStatusText;
        String bookingVoucher;
        int newBookingVisibility;
        boolean viewModelIsUnfinished;
        String bookingIdLabel;
        String bookingContactEmail;
        String viewModelPassengerTitle;
        String viewModelExpiryText;
        String finalPriceLabel;
        String grandTotalLabel;
        String viewModelOrderTitle;
        String viewModelPaymentButtonText;
        int paymentStatusVisibility;
        String rewardPointLabel;
        String contactDetail;
        String viewModelDiscountText;
        boolean hasRewardPoints;
        String bookingContactName;

        // Any of the three bits means booking values must be recomputed; when none is set, the
        // final else branch leaves every value at a default that none of the blocks below applies.
        if ((dirtyFlags & 0x7L) != 0) {
            // Only a new view model or a full invalidation (bits 0x2 or 0x4) re-reads the view
            // model getters; a booking-only change (0x1) skips them and the views that depend on
            // them.
            long viewModelDirtyFlags = dirtyFlags & 0x6L;
            if (viewModelDirtyFlags != 0) {
                boolean viewModelIsNewBooking;
                boolean viewModelHasBookingRecord;
                boolean viewModelIsNotPending;
                if (viewModel != null) {
                    // read viewModel.isNewBooking()
                    viewModelIsNewBooking = viewModel.isNewBooking();
                    // read viewModel.isUnfinished()
                    viewModelIsUnfinished = viewModel.isUnfinished();
                    // read viewModel.getPassengerTitle()
                    viewModelPassengerTitle = viewModel.getPassengerTitle();
                    // read viewModel.getExpiryText()
                    viewModelExpiryText = viewModel.getExpiryText();
                    // read viewModel.hasBookingRecord()
                    viewModelHasBookingRecord = viewModel.hasBookingRecord();
                    // read viewModel.isNotPending()
                    viewModelIsNotPending = viewModel.isNotPending();
                    // read viewModel.getDiscountText()
                    viewModelDiscountText = viewModel.getDiscountText();
                    // read viewModel.getOrderTitle()
                    viewModelOrderTitle = viewModel.getOrderTitle();
                    // read viewModel.getPaymentButtonText()
                    viewModelPaymentButtonText = viewModel.getPaymentButtonText();
                }
                else {
                    // Without a view model the flags are false: for example hasBookingRecord false
                    // later shows the contact form, hides both record layouts and makes
                    // inputsEnabled true.
                    viewModelIsNewBooking = false;
                    viewModelIsUnfinished = false;
                    viewModelPassengerTitle = null;
                    viewModelExpiryText = null;
                    viewModelHasBookingRecord = false;
                    viewModelIsNotPending = false;
                    viewModelDiscountText = null;
                    viewModelOrderTitle = null;
                    viewModelPaymentButtonText = null;
                }
                // These branch bits go only into the local dirtyFlags copy; the view updates at
                // the end test just the 0x4, 0x6 and 0x7 masks.
                if (viewModelDirtyFlags != 0) {
                    if (viewModelIsNewBooking) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelHasBookingRecord) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModelIsNotPending) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read viewModel.isNewBooking() ? View.GONE : View.VISIBLE
                newBookingGoneVisibility = ((viewModelIsNewBooking) ? (View.GONE) : (View.VISIBLE));
                // read viewModel.isNewBooking() ? View.VISIBLE : View.GONE
                newBookingVisibility = ((viewModelIsNewBooking) ? (View.VISIBLE) : (View.GONE));
                // Inputs are editable only while no booking record exists; for example
                // hasBookingRecord true makes the email, name, phone and voucher inputs disabled
                // and not focusable in the block at the end.
                inputsEnabled = !viewModelHasBookingRecord;
                // read viewModel.hasBookingRecord() ? View.GONE : View.VISIBLE
                noBookingRecordVisibility = ((viewModelHasBookingRecord) ? (View.GONE) : (View.VISIBLE));
                // read viewModel.hasBookingRecord() ? View.VISIBLE : View.GONE
                bookingRecordVisibility = ((viewModelHasBookingRecord) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.isNotPending() ? View.VISIBLE : View.GONE
                notPendingVisibility = ((viewModelIsNotPending) ? (View.VISIBLE) : (View.GONE));
            }
            else {
                // Reached on a booking-only change; these zeros are never applied, because the 0x6
                // block at the end is skipped in exactly this case.
                newBookingVisibility = 0;
                viewModelIsUnfinished = false;
                newBookingGoneVisibility = 0;
                viewModelPassengerTitle = null;
                viewModelExpiryText = null;
                bookingRecordVisibility = 0;
                notPendingVisibility = 0;
                viewModelDiscountText = null;
                viewModelOrderTitle = null;
                viewModelPaymentButtonText = null;
                inputsEnabled = false;
                noBookingRecordVisibility = 0;
            }
            LiveData<BookingBus> viewModelBooking;
            if (viewModel != null) {
                // read viewModel.getBooking()
                viewModelBooking = viewModel.getBookingLiveData();
            }
            else {
                viewModelBooking = null;
            }
            // Re-registering on every pass makes local field 0 follow whatever LiveData the
            // current view model returns, so replacing the view model moves the observation to its
            // LiveData, and passing null drops the observation.
            updateLiveDataRegistration(0, viewModelBooking);
            BookingBus booking;
            if (viewModelBooking != null) {
                // The value is read once; every booking field below comes from this single
                // snapshot.
                booking = viewModelBooking.getValue();
            }
            else {
                booking = null;
            }
            Booking.PaymentInfo bookingPayment;
            int bookingRewardPointTotal;
            int bookingGrandTotal;
            int bookingDiscount;
            String bookingId;
            if (booking != null) {
                bookingContactPhone = booking.getContact_phone();
                bookingRewardPointTotal = booking.getRewardPointTotal();
                bookingGrandTotal = booking.getGrandTotal();
                bookingDiscount = booking.getDiscount();
                bookingPnrReturn = booking.getPnr_return();
                bookingContactName = booking.getContact_name();
                bookingId = booking.getId();
                bookingContactEmail = booking.getContact_email();
                bookingPnr = booking.getPnr();
                bookingStatusText = booking.getStatus_text();
                bookingVoucher = booking.getVoucher();
                bookingPayment = booking.getPayment();
            }
            else {
                // A null booking gives zero amounts and null texts; the concatenations below show
                // how these render.
                bookingId = null;
                bookingContactEmail = null;
                bookingGrandTotal = 0;
                bookingDiscount = 0;
                bookingContactPhone = null;
                bookingRewardPointTotal = 0;
                bookingPayment = null;
                bookingPnrReturn = null;
                bookingContactName = null;
                bookingPnr = null;
                bookingStatusText = null;
                bookingVoucher = null;
            }
            // String concatenation turns null into the text "null": phone P and email E give
            // contactDetail "P - E", while a null booking gives "null - null".
            String contactPhoneSeparator = bookingContactPhone + " - ";
            // For example 120 points gives the label "120" and hasRewardPoints true; 0 gives "0"
            // and false, which is passed to ViewBindings.setVisible for the reward layout.
            rewardPointLabel = "" + bookingRewardPointTotal;
            hasRewardPoints = bookingRewardPointTotal > 0;
            boolean hasDiscount = bookingDiscount > 0;
            // Worked example: grand total 500 and discount 50 give finalPrice 450, formatted by
            // the view model below, and hasDiscount true makes discountLayout VISIBLE; a discount
            // of 0 or less makes it GONE.
            int finalPrice = bookingGrandTotal - bookingDiscount;
            // A null booking id still produces the label "#null".
            bookingIdLabel = "#" + bookingId;
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= hasDiscount ? 0x40L : 0x20L;
            }
            // Both prices are formatted only when a view model exists; without one,
            // grandTotalLabel and finalPriceLabel stay null.
            if (viewModel != null) {
                // read viewModel.formatPrice(booking.getGrandTotal())
                grandTotalLabel = viewModel.formatPrice(bookingGrandTotal);
            }
            else {
                grandTotalLabel = null;
            }
            boolean bookingPaymentStatus;
            // A missing payment record counts as status false, so paymentStatusLayout is GONE.
            if (bookingPayment != null) {
                bookingPaymentStatus = bookingPayment.getStatus();
            }
            else {
                bookingPaymentStatus = false;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= bookingPaymentStatus ? 0x10000L : 0x8000L;
            }
            contactDetail = contactPhoneSeparator + bookingContactEmail;
            discountVisibility = ((hasDiscount) ? (View.VISIBLE) : (View.GONE));
            paymentStatusVisibility = ((bookingPaymentStatus) ? (View.VISIBLE) : (View.GONE));
            if (viewModel != null) {
                // read viewModel.formatPrice(booking.getGrandTotal() - booking.getDiscount())
                finalPriceLabel = viewModel.formatPrice(finalPrice);
            }
            else {
                finalPriceLabel = null;
            }
        }
        else {
            viewModelPaymentButtonText = null;
            viewModelExpiryText = null;
            viewModelPassengerTitle = null;
            viewModelDiscountText = null;
            viewModelOrderTitle = null;
            hasRewardPoints = false;
            bookingRecordVisibility = 0;
            newBookingVisibility = 0;
            viewModelIsUnfinished = false;
            notPendingVisibility = 0;
            noBookingRecordVisibility = 0;
            inputsEnabled = false;
            newBookingGoneVisibility = 0;
            grandTotalLabel = null;
            finalPriceLabel = null;
            bookingContactEmail = null;
            bookingIdLabel = null;
            contactDetail = null;
            rewardPointLabel = null;
            paymentStatusVisibility = 0;
            bookingContactPhone = null;
            discountVisibility = 0;
            bookingPnrReturn = null;
            bookingContactName = null;
            bookingPnr = null;
            bookingStatusText = null;
            bookingVoucher = null;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.paymentButton, viewModelPaymentButtonText);
            this.cardViewDepositSection.setVisibility(notPendingVisibility);
            TextViewBindingAdapter.setText(this.passengerTitleText, viewModelPassengerTitle);
            this.bookingRecordLayout.setVisibility(bookingRecordVisibility);
            this.newBookingLayout.setVisibility(newBookingVisibility);
            ViewBindings.setVisible(this.unfinishedLayout, viewModelIsUnfinished);
            this.bookingInfoLayout.setVisibility(bookingRecordVisibility);
            // bookingInfoLayout shares the visibility of bookingRecordLayout while
            // contactFormLayout takes the inverse, so the contact form shows only when both record
            // layouts are GONE.
            this.contactFormLayout.setVisibility(noBookingRecordVisibility);
            TextViewBindingAdapter.setText(this.orderTitleText, viewModelOrderTitle);
            this.contactEmailInput.setFocusable(inputsEnabled);
            this.contactEmailInput.setEnabled(inputsEnabled);
            this.contactNameInput.setFocusable(inputsEnabled);
            this.contactNameInput.setEnabled(inputsEnabled);
            this.contactPhoneInput.setFocusable(inputsEnabled);
            this.contactPhoneInput.setEnabled(inputsEnabled);
            // statusText gets its visibility here but its text in the next block, so a new booking
            // keeps it GONE even when its text updates.
            this.statusText.setVisibility(newBookingGoneVisibility);
            TextViewBindingAdapter.setText(this.expiredDate, viewModelExpiryText);
            this.voucherInput.setFocusable(inputsEnabled);
            this.voucherInput.setEnabled(inputsEnabled);
            TextViewBindingAdapter.setText(this.discountText, viewModelDiscountText);
        }
        // Runs for any dirty bit, matching the outer block that recomputed the booking values; it
        // also pushes the booking's contact fields and voucher into the same inputs the inverse
        // listeners read.
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindings.setVisible(this.rewardPointLayout, hasRewardPoints);
            TextViewBindingAdapter.setText(this.pnrText, bookingPnr);
            this.paymentStatusLayout.setVisibility(paymentStatusVisibility);
            TextViewBindingAdapter.setText(this.rewardPointText, rewardPointLabel);
            TextViewBindingAdapter.setText(this.contactNameText, bookingContactName);
            TextViewBindingAdapter.setText(this.contactDetailText, contactDetail);
            TextViewBindingAdapter.setText(this.pnrReturnText, bookingPnrReturn);
            TextViewBindingAdapter.setText(this.bookingIdText, bookingIdLabel);
            TextViewBindingAdapter.setText(this.contactEmailInput, bookingContactEmail);
            TextViewBindingAdapter.setText(this.contactNameInput, bookingContactName);
            TextViewBindingAdapter.setText(this.contactPhoneInput, bookingContactPhone);
            TextViewBindingAdapter.setText(this.finalPriceText, finalPriceLabel);
            TextViewBindingAdapter.setText(this.grandTotalText, grandTotalLabel);
            TextViewBindingAdapter.setText(this.statusText, bookingStatusText);
            TextViewBindingAdapter.setText(this.voucherInput, bookingVoucher);
            this.discountLayout.setVisibility(discountVisibility);
        }
        // Watchers are attached only on a pass carrying the 0x4 bit, such as the one the
        // constructor schedules through invalidateAll; setViewModel and booking changes do not
        // attach them again.
        if ((dirtyFlags & 0x4L) != 0) {
            // The three null arguments leave out separate before, on and after callbacks; only the
            // inverse listener is wired, so each text change calls it with the field's new text.
            TextViewBindingAdapter.setTextWatcher(this.contactEmailInput, null, null, null, contactEmailListener);
            TextViewBindingAdapter.setTextWatcher(this.contactNameInput, null, null, null, contactNameListener);
            TextViewBindingAdapter.setTextWatcher(this.contactPhoneInput, null, null, null, contactPhoneListener);
            TextViewBindingAdapter.setTextWatcher(this.voucherInput, null, null, null, voucherListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the -1 start value before the first pass, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public BookingDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local-field count for the booking LiveData registration; the slots passed
        // here must match the layout's tags and the sViewsWithIds table, or the casts fail.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.appcompat.widget.AppCompatButton) bindings[26]
            , (androidx.appcompat.widget.AppCompatButton) bindings[36]
            , (androidx.cardview.widget.CardView) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[30]
            , (android.view.View) bindings[47]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ProgressBar) bindings[32]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ProgressBar) bindings[42]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[39]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[43]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[41]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[38]
            );
        // Once each view is stored, the tag that mapBindings used to locate it is cleared.
        this.paymentButton.setTag(null);
        this.rewardPointLayout.setTag(null);
        this.cardViewDepositSection.setTag(null);
        this.passengerTitleText = (android.widget.TextView) bindings[1];
        this.passengerTitleText.setTag(null);
        this.bookingRecordLayout = (android.widget.LinearLayout) bindings[12];
        this.bookingRecordLayout.setTag(null);
        this.pnrText = (android.widget.TextView) bindings[14];
        this.pnrText.setTag(null);
        this.newBookingLayout = (android.widget.LinearLayout) bindings[16];
        this.newBookingLayout.setTag(null);
        this.paymentStatusLayout = (android.widget.LinearLayout) bindings[18];
        this.paymentStatusLayout.setTag(null);
        this.rewardPointText = (android.widget.TextView) bindings[25];
        this.rewardPointText.setTag(null);
        this.unfinishedLayout = (android.widget.LinearLayout) bindings[27];
        this.unfinishedLayout.setTag(null);
        // included layout, bound only when present
        Object includedRoot = bindings[28];
        // The title card slot may be empty, in which case includedLayout stays null instead of
        // binding a missing view.
        this.includedLayout = includedRoot != null ? TitleCardBinding.bind((View) includedRoot) : null;
        this.bookingInfoLayout = (android.widget.LinearLayout) bindings[4];
        this.bookingInfoLayout.setTag(null);
        this.contactNameText = (android.widget.TextView) bindings[5];
        this.contactNameText.setTag(null);
        this.contactDetailText = (android.widget.TextView) bindings[6];
        this.contactDetailText.setTag(null);
        this.contactFormLayout = (android.widget.LinearLayout) bindings[7];
        this.contactFormLayout.setTag(null);
        this.pnrReturnText.setTag(null);
        this.scrollView.setTag(null);
        this.orderTitleText.setTag(null);
        this.bookingIdText.setTag(null);
        this.contactEmailInput.setTag(null);
        this.contactNameInput.setTag(null);
        this.contactPhoneInput.setTag(null);
        this.finalPriceText.setTag(null);
        this.grandTotalText.setTag(null);
        this.statusText.setTag(null);
        this.expiredDate.setTag(null);
        this.voucherInput.setTag(null);
        this.discountText.setTag(null);
        this.discountLayout.setTag(null);
        setRootTag(root);
        // invalidateAll comes last, after setRootTag has linked the root view to this binding, so
        // the first pass runs only once every view field above is assigned; it also sets the 0x4
        // bit that attaches the text watchers.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 38:
                // The cast throws ClassCastException for a value of another type; variable ids
                // other than 38 fall through and return false.
                setViewModel((BusBookingViewModel) variable);
                return true;
        }
        return false;
    }
}
