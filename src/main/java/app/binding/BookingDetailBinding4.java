/*
 * Binds a booking detail screen to a FlightBookingViewModel and to the Booking held in that
 * model's LiveData, with two-way text on four inputs. setViewModel, onBookingChanged and
 * invalidateAll each set a bit in mDirtyFlags and ask for a rebind. executeBindings then takes and
 * clears those bits, reads the view model and the booking, and writes only the groups of views
 * whose bits are set. Edits go back through four inverse listeners, attached on the full rebind,
 * that copy each input's text into the current Booking. All access to the flags is synchronized on
 * the binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.valmetec.data.model.Booking;
import com.valmetec.datvemaybay.AppUtils;

import app.booking.ui2.FlightBookingViewModel;
import aircraft.svg.ViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the booking detail screen to a FlightBookingViewModel. Bit 1 of mDirtyFlags means the
 * booking LiveData changed, bit 2 means a new view model was set, and bit 4 means a full rebind.
 * executeBindings() checks them with masks 7 (any), 6 (model or full) and 4 (full only).
 */
public class BookingDetailBinding4 extends FormScreenBinding {
    /**
     * Null tells mapBindings that the layout has no included sub-layouts to bind.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Static lookup from view id to binding slot, filled once by the static block with slots 33 to
     * 56; both constructors depend on it through mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Copies emailInput's text into contact_email on the Booking that the LiveData currently
     * holds. The view model, the LiveData and its value are each checked for null, and the edit is
     * dropped if any is missing. The Booking is changed in place and no setValue call is made
     * here.
     */
    public androidx.databinding.InverseBindingListener contactEmailInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(BookingDetailBinding4.this.emailInput);
            FlightBookingViewModel viewModel = BookingDetailBinding4.this.mViewModel;
            boolean bViewModelJavaLangObjectNull = viewModel != null;
            if (bViewModelJavaLangObjectNull) {
                LiveData<Booking> bookingLiveData = viewModel.getBookingLiveData();
                boolean bBookingLiveDataJavaLangObjectNull = bookingLiveData != null;
                if (bBookingLiveDataJavaLangObjectNull) {
                    Booking booking = bookingLiveData.getValue();
                    boolean bBookingJavaLangObjectNull = booking != null;
                    if (bBookingJavaLangObjectNull) {
                        booking.setContact_email(textString);
                    }
                }
            }
        }
    };
    /**
     * Reads phoneInput, which executeBindings() fills with the contact name, so the value round-trips through
     * contact_name.
     */
    public androidx.databinding.InverseBindingListener contactNameInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(BookingDetailBinding4.this.phoneInput);
            FlightBookingViewModel viewModel = BookingDetailBinding4.this.mViewModel;
            boolean bViewModelJavaLangObjectNull = viewModel != null;
            if (bViewModelJavaLangObjectNull) {
                LiveData<Booking> bookingLiveData = viewModel.getBookingLiveData();
                boolean bBookingLiveDataJavaLangObjectNull = bookingLiveData != null;
                if (bBookingLiveDataJavaLangObjectNull) {
                    Booking booking = bookingLiveData.getValue();
                    boolean bBookingJavaLangObjectNull = booking != null;
                    if (bBookingJavaLangObjectNull) {
                        booking.setContact_name(textString);
                    }
                }
            }
        }
    };
    /**
     * Reads nameInput, which executeBindings() fills with the contact phone, so the value round-trips through
     * contact_phone.
     */
    public androidx.databinding.InverseBindingListener contactPhoneInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(BookingDetailBinding4.this.nameInput);
            FlightBookingViewModel viewModel = BookingDetailBinding4.this.mViewModel;
            boolean bViewModelJavaLangObjectNull = viewModel != null;
            if (bViewModelJavaLangObjectNull) {
                LiveData<Booking> bookingLiveData = viewModel.getBookingLiveData();
                boolean bBookingLiveDataJavaLangObjectNull = bookingLiveData != null;
                if (bBookingLiveDataJavaLangObjectNull) {
                    Booking booking = bookingLiveData.getValue();
                    boolean bBookingJavaLangObjectNull = booking != null;
                    if (bBookingJavaLangObjectNull) {
                        booking.setContact_phone(textString);
                    }
                }
            }
        }
    };
    /**
     * Writes noteInput's text into the Booking's voucher using the same null chain as the other
     * listeners. executeBindings fills noteInput from voucher, so this field round-trips.
     */
    public androidx.databinding.InverseBindingListener voucherInverseListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(BookingDetailBinding4.this.noteInput);
            FlightBookingViewModel viewModel = BookingDetailBinding4.this.mViewModel;
            boolean bViewModelJavaLangObjectNull = viewModel != null;
            if (bViewModelJavaLangObjectNull) {
                LiveData<Booking> bookingLiveData = viewModel.getBookingLiveData();
                boolean bBookingLiveDataJavaLangObjectNull = bookingLiveData != null;
                if (bBookingLiveDataJavaLangObjectNull) {
                    Booking booking = bookingLiveData.getValue();
                    boolean bBookingJavaLangObjectNull = booking != null;
                    if (bBookingJavaLangObjectNull) {
                        booking.setVoucher(textString);
                    }
                }
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's final invalidateAll() call replaces this with 4.
     */
    public long mDirtyFlags = -1L;
    /**
     * Assigned here from a fixed slot in the array constructor rather than by FormScreenBinding;
     * it shows the view model's getSeatText() result and is written only under mask 6.
     */
    public final TextView totalPriceText;
    /**
     * Shares visibilityLocked with bagFeeContainer, so the two appear together when
     * hasBookingRecord() is true and hide together otherwise.
     */
    public final LinearLayout pnrContainer;
    public final TextView pnrText;
    public final LinearLayout contactContainer;
    public final LinearLayout paymentStatusContainer;
    public final LinearLayout addOnContainer;
    public final TextView rewardPointsText;
    public final LinearLayout bagFeeContainer;
    public final TextView contactNameLabel;
    /**
     * Shows the contact phone and email joined by " - ".
     */
    public final TextView contactSummaryText;
    public final LinearLayout voucherContainer;

    // Maps view ids to their index in the bindings array.
    static {
        sViewsWithIds.put(2131362403, 33);
        sViewsWithIds.put(2131363141, 34);
        sViewsWithIds.put(2131363142, 35);
        sViewsWithIds.put(2131362102, 36);
        sViewsWithIds.put(2131362745, 37);
        sViewsWithIds.put(2131362551, 38);
        sViewsWithIds.put(2131363307, 39);
        sViewsWithIds.put(2131363308, 40);
        sViewsWithIds.put(2131363287, 41);
        sViewsWithIds.put(2131363288, 42);
        sViewsWithIds.put(2131363306, 43);
        sViewsWithIds.put(2131362101, 44);
        sViewsWithIds.put(2131363044, 45);
        sViewsWithIds.put(2131363045, 46);
        sViewsWithIds.put(2131361998, 47);
        sViewsWithIds.put(2131362932, 48);
        sViewsWithIds.put(2131363349, 49);
        sViewsWithIds.put(2131362765, 50);
        sViewsWithIds.put(2131363262, 51);
        sViewsWithIds.put(2131363201, 52);
        sViewsWithIds.put(2131362566, 53);
        sViewsWithIds.put(2131363069, 54);
        sViewsWithIds.put(2131363046, 55);
        sViewsWithIds.put(2131362375, 56);
    }

    /**
     * mapBindings walks the inflated root and collects views into a 57-slot array, indexes 0 to
     * 56, and the array constructor then casts each slot to its view type.
     */
    public BookingDetailBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the pending bits: bit 4 alone passes all three masks in
            // executeBindings (4 & 7, 4 & 6 and 4 & 4 are all nonzero), so bits 1 and 2 are not
            // needed alongside it.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the booking LiveData, is ever registered, so any other id returns
        // false and the base class schedules no rebind.
        if (localFieldId != 0) {
            return false;
        }
        return this.onBookingChanged((LiveData) object, fieldId);
    }

    @Override
    public void setViewModel(FlightBookingViewModel flightBookingViewModel) {
        // The field is stored before the dirty bit is set and the rebind requested, so the pass
        // that follows reads the new instance.
        this.mViewModel = flightBookingViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // 40 is the same variable id that setVariable accepts.
        this.notifyPropertyChanged(40);
        super.requestRebind();
    }

    public final boolean onBookingChanged(LiveData<Booking> liveBooking, int fieldId) {
        // Only fieldId 0 sets bit 1 and returns true, which lets the base class schedule a rebind;
        // any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            // Copying and clearing happen in one locked step, so a change that arrives while views
            // are being written sets fresh bits and leads to another pass instead of being lost.
            dirtyFlagsLocal = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once into a local, so every step of this pass uses the same view model.
        FlightBookingViewModel flightBookingViewModel = this.mViewModel;
        // Assigned only when a booking exists; otherwise it stays 0, which makes the reward text
        // "0" and passes false to setVisible for optionsLayout.
        int rewardPointTotal = 0;
        String stringFinalPrice;
        int visibilityBagFee;
        int visibilityProgress;
        String stringContactSummary;
        int visibilityContact;
        int visibilityStatusText;
        String stringPrimaryButton;
        String stringTitle;
        String stringTotalPrice;
        int visibilityVoucher;
        int visibilityPaymentStatus;
        int visibilityAddon;
        String statusText;
        String voucher;
        String stringTotalAddon;
        String stringTotalBagFee;
        int visibilityDiscount;
        String stringDiscount;
        String stringMeal;
        String stringGrandTotal;
        String contactName;
        String contactPhone;
        String stringBookingCode;
        String contactEmail;
        String pnrReturn;
        boolean booLhasRewardPoints;
        String stringRewardCount;
        String pnr;
        int visibilityLocked;
        int visibilityCards;
        boolean booLeditable;
        // Runs on any of the three bits. Booking-derived values are recomputed on every such pass
        // because the booking read below has no narrower mask.
        if ((dirtyFlagsLocal & 7L) != 0L) {
            // Bits 2 and 4 mean the view model's own values must be reread; a booking-only change
            // (bit 1) leaves those views untouched.
            long dirtyFlagsViewModel = dirtyFlagsLocal & 6L;
            if (dirtyFlagsViewModel != 0L) {
                boolean booLprogressVisible;
                boolean booLcontactVisible;
                boolean booLreadOnly;
                boolean booLcardsVisible;
                // Without a view model every value falls back to false or null. Traced through the
                // mapping below, that hides progressCard, contactContainer, both cards,
                // pnrContainer and bagFeeContainer. It shows seatText and voucherContainer and
                // leaves the inputs enabled.
                if (flightBookingViewModel != null) {
                    stringMeal = flightBookingViewModel.getExpiryText();
                    booLprogressVisible = flightBookingViewModel.isNotPending();
                    booLcontactVisible = flightBookingViewModel.isNewBooking();
                    stringPrimaryButton = flightBookingViewModel.getPaymentButtonText();
                    booLreadOnly = flightBookingViewModel.hasBookingRecord();
                    booLcardsVisible = flightBookingViewModel.isFlight();
                    stringTitle = flightBookingViewModel.getTitle();
                    stringTotalPrice = flightBookingViewModel.getSeatText();
                } else {
                    stringMeal = null;
                    booLprogressVisible = false;
                    booLcontactVisible = false;
                    stringPrimaryButton = null;
                    booLreadOnly = false;
                    booLcardsVisible = false;
                    stringTitle = null;
                    stringTotalPrice = null;
                }
                if (dirtyFlagsViewModel != 0L) {
                    // The higher bits ORed from here on go only into this local copy. The
                    // view-write blocks below test only bits 1, 2 and 4.
                    dirtyFlagsLocal |= booLprogressVisible ? 4096L : 2048L;
                }
                if ((dirtyFlagsLocal & 6L) != 0L) {
                    if (booLcontactVisible) {
                        dirtyFlagsLocal = dirtyFlagsLocal | 0x4000L | 4194304L;
                    } else {
                        dirtyFlagsLocal = dirtyFlagsLocal | 0x2000L | 2097152L;
                    }
                }
                if ((dirtyFlagsLocal & 6L) != 0L) {
                    if (booLreadOnly) {
                        dirtyFlagsLocal = dirtyFlagsLocal | 0x100L | 65536L;
                    } else {
                        dirtyFlagsLocal = dirtyFlagsLocal | 0x80L | 32768L;
                    }
                }
                if ((dirtyFlagsLocal & 6L) != 0L) {
                    dirtyFlagsLocal |= booLcardsVisible ? 16L : 8L;
                }
                // The visibility values used throughout are View.VISIBLE (0) and View.GONE (8).
                visibilityProgress = booLprogressVisible ? 0 : 8;
                visibilityContact = booLcontactVisible ? 0 : 8;
                // seatText is visible exactly when contactContainer is gone, since both come from
                // isNewBooking().
                visibilityStatusText = booLcontactVisible ? 8 : 0;
                // hasBookingRecord() true gives disabled inputs, voucherContainer gone, and
                // pnrContainer and bagFeeContainer shown; false gives the reverse on each.
                booLeditable = !booLreadOnly;
                visibilityVoucher = booLreadOnly ? 8 : 0;
                visibilityLocked = booLreadOnly ? 0 : 8;
                visibilityCards = booLcardsVisible ? 0 : 8;
            } else {
                // These defaults are never applied. This branch means bits 2 and 4 are clear, and
                // nothing later in the pass sets them, so the mask-6 write block is skipped.
                stringMeal = null;
                visibilityProgress = 0;
                visibilityContact = 0;
                visibilityStatusText = 0;
                stringPrimaryButton = null;
                visibilityLocked = 0;
                visibilityCards = 0;
                stringTitle = null;
                stringTotalPrice = null;
                booLeditable = false;
                visibilityVoucher = 0;
            }
            LiveData<Booking> liveBooking;
            // The LiveData is fetched again on every pass through this block, so a view model that
            // hands out a different LiveData gets it registered in place of the old one.
            if (flightBookingViewModel != null) {
                liveBooking = flightBookingViewModel.getBookingLiveData();
            } else {
                liveBooking = null;
            }
            // The LiveData is passed under local field 0, the id onFieldChange routes to
            // onBookingChanged. It is passed even when null.
            updateLiveDataRegistration(0, liveBooking);
            Booking bookingDetail;
            // LiveData.getValue() returns null until a value has been set; that case takes the
            // booking-less defaults below.
            if (liveBooking != null) {
                bookingDetail = liveBooking.getValue();
            } else {
                bookingDetail = null;
            }
            int discountValue;
            Booking.PaymentInfo paymentInfo;
            int serviceBagValue;
            int addOnFeeValue;
            int totalAddOnValue;
            int tripTotal;
            int rewardFinalPrice;
            String bookingId;
            int totalBagPrice;
            if (bookingDetail != null) {
                discountValue = bookingDetail.getDiscount();
                paymentInfo = bookingDetail.getPayment();
                pnr = bookingDetail.getPnr();
                rewardPointTotal = bookingDetail.getRewardPointTotal();
                tripTotal = bookingDetail.getGrandTotal();
                rewardFinalPrice = bookingDetail.getCalculatorFinalPrice();
                bookingId = bookingDetail.getId();
                pnrReturn = bookingDetail.getPnr_return();
                totalBagPrice = bookingDetail.getTotalBagFee();
                contactEmail = bookingDetail.getContact_email();
                contactPhone = bookingDetail.getContact_phone();
                serviceBagValue = bookingDetail.getBag_fee();
                contactName = bookingDetail.getContact_name();
                statusText = bookingDetail.getStatus_text();
                voucher = bookingDetail.getVoucher();
                addOnFeeValue = bookingDetail.getAddon_fee();
                totalAddOnValue = bookingDetail.getTotalAddOn();
            } else {
                contactPhone = null;
                rewardFinalPrice = 0;
                bookingId = null;
                tripTotal = 0;
                totalAddOnValue = 0;
                discountValue = 0;
                paymentInfo = null;
                pnr = null;
                pnrReturn = null;
                serviceBagValue = 0;
                contactName = null;
                statusText = null;
                voucher = null;
                addOnFeeValue = 0;
                totalBagPrice = 0;
                contactEmail = null;
            }
            // The discount is formatted by AppUtils.formatPriceVnd, while the four totals further
            // down use the view model's formatPrice.
            stringDiscount = AppUtils.formatPriceVnd(discountValue);
            boolean booLdiscount = discountValue > 0;
            booLhasRewardPoints = rewardPointTotal > 0;
            // For example, 120 points give "120" and pass true to setVisible for optionsLayout; 0
            // points give "0" and pass false.
            stringRewardCount = "" + rewardPointTotal;
            // For example, id "A1" gives "#A1".
            stringBookingCode = "#" + bookingId;
            // Joined with the email further down, so phone P and email E give "P - E".
            String stringPhonePrefix = contactPhone + " - ";
            // Each row counts as present only for a strictly positive amount; 0 or a negative fee
            // leaves it hidden.
            boolean booLserviceBag = serviceBagValue > 0;
            boolean booLaddOnFee = addOnFeeValue > 0;
            if ((dirtyFlagsLocal & 7L) != 0L) {
                dirtyFlagsLocal |= booLdiscount ? 1024L : 512L;
            }
            if ((dirtyFlagsLocal & 7L) != 0L) {
                dirtyFlagsLocal |= booLserviceBag ? 1048576L : 524288L;
            }
            if ((dirtyFlagsLocal & 7L) != 0L) {
                dirtyFlagsLocal |= booLaddOnFee ? 64L : 32L;
            }
            boolean booLpaymentStatus;
            // A missing PaymentInfo counts as status false, which hides paymentStatusContainer.
            if (paymentInfo != null) {
                booLpaymentStatus = paymentInfo.getStatus();
            } else {
                booLpaymentStatus = false;
            }
            if ((dirtyFlagsLocal & 7L) != 0L) {
                dirtyFlagsLocal |= booLpaymentStatus ? 262144L : 131072L;
            }
            // Without a view model the four totals stay null and their TextViews are cleared.
            if (flightBookingViewModel != null) {
                stringGrandTotal = flightBookingViewModel.formatPrice(tripTotal);
                stringFinalPrice = flightBookingViewModel.formatPrice(rewardFinalPrice);
                stringTotalBagFee = flightBookingViewModel.formatPrice(totalBagPrice);
                stringTotalAddon = flightBookingViewModel.formatPrice(totalAddOnValue);
            } else {
                stringTotalAddon = null;
                stringTotalBagFee = null;
                stringFinalPrice = null;
                stringGrandTotal = null;
            }
            // For example, a discount of 50000 gives 0 and shows bottomLayout; a discount of 0
            // gives 8 and hides it.
            visibilityDiscount = booLdiscount ? 0 : 8;
            stringContactSummary = stringPhonePrefix + contactEmail;
            visibilityBagFee = booLserviceBag ? 0 : 8;
            visibilityAddon = booLaddOnFee ? 0 : 8;
            visibilityPaymentStatus = booLpaymentStatus ? 0 : 8;
        } else {
            // Reached only when no low bit is set. None of these values is written, because every
            // view-write block below needs at least one of those bits.
            contactName = null;
            pnrReturn = null;
            contactPhone = null;
            pnr = null;
            stringRewardCount = null;
            stringBookingCode = null;
            stringContactSummary = null;
            stringFinalPrice = null;
            booLhasRewardPoints = false;
            contactEmail = null;
            visibilityBagFee = 0;
            visibilityPaymentStatus = 0;
            visibilityAddon = 0;
            stringMeal = null;
            visibilityDiscount = 0;
            stringDiscount = null;
            stringTotalBagFee = null;
            stringTotalAddon = null;
            stringGrandTotal = null;
            visibilityProgress = 0;
            visibilityLocked = 0;
            visibilityContact = 0;
            visibilityVoucher = 0;
            visibilityCards = 0;
            booLeditable = false;
            visibilityStatusText = 0;
            stringPrimaryButton = null;
            stringTitle = null;
            stringTotalPrice = null;
            statusText = null;
            voucher = null;
        }
        // Booking-driven writes. On the first pass they run before the text watchers are attached
        // at the end, so the initial fill does not call the inverse listeners. On later passes an
        // input write can fire its watcher, which copies the text back into the Booking.
        if ((dirtyFlagsLocal & 7L) != 0L) {
            // contentLayout follows the bag-fee flag from getBag_fee(); the formatted total bag
            // fee goes to warningText instead.
            this.contentLayout.setVisibility(visibilityBagFee);
            ViewBindings.setVisible(this.optionsLayout, booLhasRewardPoints);
            TextViewBindingAdapter.setText(this.pnrText, pnr);
            this.paymentStatusContainer.setVisibility(visibilityPaymentStatus);
            this.addOnContainer.setVisibility(visibilityAddon);
            TextViewBindingAdapter.setText(this.rewardPointsText, stringRewardCount);
            TextViewBindingAdapter.setText(this.contactNameLabel, contactName);
            TextViewBindingAdapter.setText(this.contactSummaryText, stringContactSummary);
            TextViewBindingAdapter.setText(this.titleText, pnrReturn);
            TextViewBindingAdapter.setText(this.childrenText, stringBookingCode);
            TextViewBindingAdapter.setText(this.emailInput, contactEmail);
            TextViewBindingAdapter.setText(this.phoneInput, contactName);
            TextViewBindingAdapter.setText(this.nameInput, contactPhone);
            TextViewBindingAdapter.setText(this.errorText, stringFinalPrice);
            TextViewBindingAdapter.setText(this.submitText, stringGrandTotal);
            TextViewBindingAdapter.setText(this.totalText, stringTotalAddon);
            TextViewBindingAdapter.setText(this.seatText, statusText);
            TextViewBindingAdapter.setText(this.noteInput, voucher);
            TextViewBindingAdapter.setText(this.warningText, stringTotalBagFee);
            TextViewBindingAdapter.setText(this.hintText, stringDiscount);
            this.bottomLayout.setVisibility(visibilityDiscount);
        }
        // View-model-driven writes, skipped on a booking-only change. All four inputs take
        // booLeditable, so they become focusable and enabled together.
        if ((dirtyFlagsLocal & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.primaryButton, stringPrimaryButton);
            this.progressCard.setVisibility(visibilityProgress);
            TextViewBindingAdapter.setText(this.totalPriceText, stringTotalPrice);
            this.pnrContainer.setVisibility(visibilityLocked);
            this.contactContainer.setVisibility(visibilityContact);
            this.bagFeeContainer.setVisibility(visibilityLocked);
            this.voucherContainer.setVisibility(visibilityVoucher);
            // summaryCard and actionCard both follow isFlight().
            this.summaryCard.setVisibility(visibilityCards);
            this.actionCard.setVisibility(visibilityCards);
            TextViewBindingAdapter.setText(this.priceText, stringTitle);
            this.emailInput.setFocusable(booLeditable);
            this.emailInput.setEnabled(booLeditable);
            this.phoneInput.setFocusable(booLeditable);
            this.phoneInput.setEnabled(booLeditable);
            this.nameInput.setFocusable(booLeditable);
            this.nameInput.setEnabled(booLeditable);
            this.seatText.setVisibility(visibilityStatusText);
            TextViewBindingAdapter.setText(this.mealText, stringMeal);
            this.noteInput.setFocusable(booLeditable);
            this.noteInput.setEnabled(booLeditable);
        }
        // Listeners are attached only on the full rebind. They read this.mViewModel each time they
        // fire, so a later setViewModel needs no reattach.
        if ((dirtyFlagsLocal & 4L) != 0L) {
            // Only the inverse listener is passed; the before, during and after text-change
            // callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.contactEmailInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.contactNameInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.contactPhoneInverseListener);
            TextViewBindingAdapter.setTextWatcher(this.noteInput, null, null, null, this.voucherInverseListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, so after construction it reports pending until the first
        // executeBindings clears bit 4.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public BookingDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed as the local field count matches the single observable slot, field 0, used
        // for the booking LiveData. Slot 0 is the root NestedScrollView, and slots 33 to 56 are
        // those mapped in the static block.
        super(bindingComponent, root, 1, (LinearLayout) bindings[25], (AppCompatButton) bindings[32],
                (AppCompatButton) bindings[47], (CardView) bindings[44], (CardView) bindings[36], (View) bindings[56],
                (HorizontalScrollView) bindings[33], (LinearLayout) bindings[30], (ProgressBar) bindings[38],
                (CardView) bindings[4], (ProgressBar) bindings[53], (LinearLayout) bindings[37],
                (TextView) bindings[17], (LinearLayout) bindings[50], (NestedScrollView) bindings[0],
                (CardView) bindings[3], (LinearLayout) bindings[48], (CardView) bindings[2], (TextView) bindings[45],
                (TextView) bindings[46], (TextView) bindings[55], (TextView) bindings[5], (TextView) bindings[54],
                (LinearLayout) bindings[34], (LinearLayout) bindings[35], (TextView) bindings[41],
                (TextView) bindings[42], (TextView) bindings[15], (TextView) bindings[52], (EditText) bindings[12],
                (EditText) bindings[10], (EditText) bindings[11], (TextView) bindings[29], (TextView) bindings[22],
                (TextView) bindings[51], (LinearLayout) bindings[43], (TextView) bindings[24], (TextView) bindings[39],
                (TextView) bindings[40], (TextView) bindings[19], (TextView) bindings[21], (EditText) bindings[13],
                (TextView) bindings[26], (TextView) bindings[28], (LinearLayout) bindings[27],
                (LinearLayout) bindings[49]);
        // Clearing each tag removes the marker that mapBindings used to find the view, leaving the
        // tag free for other use.
        this.contentLayout.setTag(null);
        this.primaryButton.setTag(null);
        this.optionsLayout.setTag(null);
        this.progressCard.setTag(null);
        this.totalPriceText = (TextView) bindings[1];
        this.totalPriceText.setTag(null);
        this.pnrContainer = (LinearLayout) bindings[14];
        this.pnrContainer.setTag(null);
        this.pnrText = (TextView) bindings[16];
        this.pnrText.setTag(null);
        this.contactContainer = (LinearLayout) bindings[18];
        this.contactContainer.setTag(null);
        this.paymentStatusContainer = (LinearLayout) bindings[20];
        this.paymentStatusContainer.setTag(null);
        this.addOnContainer = (LinearLayout) bindings[23];
        this.addOnContainer.setTag(null);
        this.rewardPointsText = (TextView) bindings[31];
        this.rewardPointsText.setTag(null);
        this.bagFeeContainer = (LinearLayout) bindings[6];
        this.bagFeeContainer.setTag(null);
        this.contactNameLabel = (TextView) bindings[7];
        this.contactNameLabel.setTag(null);
        this.contactSummaryText = (TextView) bindings[8];
        this.contactSummaryText.setTag(null);
        this.voucherContainer = (LinearLayout) bindings[9];
        this.voucherContainer.setTag(null);
        this.titleText.setTag(null);
        this.nestedScroll.setTag(null);
        this.summaryCard.setTag(null);
        this.actionCard.setTag(null);
        this.priceText.setTag(null);
        this.childrenText.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.nameInput.setTag(null);
        this.errorText.setTag(null);
        this.submitText.setTag(null);
        this.totalText.setTag(null);
        this.seatText.setTag(null);
        this.mealText.setTag(null);
        this.noteInput.setTag(null);
        this.warningText.setTag(null);
        this.hintText.setTag(null);
        this.bottomLayout.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // invalidateAll() runs last, so the first rebind sees every field already assigned.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 40 is accepted. Any other id returns false so the caller knows this
        // layout has no such variable.
        switch (variableId) {
            case 40:
                setViewModel((FlightBookingViewModel) variable);
                return true;
        }
        return false;
    }
}
