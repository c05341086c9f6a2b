/*
 * Binds a train booking detail screen to a TrainBookingViewModel and the BookingTrain inside its
 * booking LiveData, on top of the view fields that PaymentDetailBinding holds. setViewData and
 * changes to the observed LiveData set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the binding's lock, derives texts, visibilities and
 * editability, and writes only the view groups whose bits were set. Four inverse listeners send
 * edits of the email, name, phone and voucher inputs back into the current BookingTrain, closing
 * the two-way loop.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.booking.ui2.TrainBookingViewModel;

import com.valmetec.data.model.Booking;
import com.valmetec.data.model.BookingTrain;
import com.valmetec.datvemaybay.AppUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import aircraft.svg.ViewBindings;

public class BookingTrainDetailBinding extends PaymentDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Two-way binding for the email input: on each text change it copies the input's text into the
     * current BookingTrain's contact email. If the view model, its booking LiveData or the
     * LiveData's value is null, the edit is dropped. The booking is changed in place and setValue
     * is never called, so this binding gets no LiveData change from it and no rebind follows.
     */
    public InverseBindingListener contactEmailListener = new InverseBindingListener() {
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(BookingTrainDetailBinding.this.emailInput);
            TrainBookingViewModel viewData = BookingTrainDetailBinding.this.mViewData;
            BookingTrain booking = null;
            boolean hasBooking = false;
            boolean notNull;
            if(viewData != null) {
                notNull = true;
            } else {
                notNull = false;
            }

            if(notNull) {
                // The LiveData is looked up again on every change, so the text lands in whichever
                // booking the view model holds at that moment.
                LiveData bookingData = viewData.getBookingLiveData();
                if(bookingData != null) {
                    notNull = true;
                } else {
                    notNull = false;
                }

                if(notNull) {
                    booking = (BookingTrain)bookingData.getValue();
                    if(booking != null) {
                        hasBooking = true;
                    }

                    if(hasBooking) {
                        booking.setContact_email(text);
                    }
                }
            }

        }
    };
    /**
     * Same null handling as the email listener, writing the name input's text into the booking's
     * contact name.
     */
    public InverseBindingListener contactNameListener = new InverseBindingListener() {
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(BookingTrainDetailBinding.this.nameInput);
            TrainBookingViewModel viewData = BookingTrainDetailBinding.this.mViewData;
            BookingTrain booking = null;
            boolean hasBooking = false;
            boolean notNull;
            if(viewData != null) {
                notNull = true;
            } else {
                notNull = false;
            }

            if(notNull) {
                LiveData bookingData = viewData.getBookingLiveData();
                if(bookingData != null) {
                    notNull = true;
                } else {
                    notNull = false;
                }

                if(notNull) {
                    booking = (BookingTrain)bookingData.getValue();
                    if(booking != null) {
                        hasBooking = true;
                    }

                    if(hasBooking) {
                        booking.setContact_name(text);
                    }
                }
            }

        }
    };
    /**
     * Same null handling as the email listener, writing the phone input's text into the booking's
     * contact phone.
     */
    public InverseBindingListener contactPhoneListener = new InverseBindingListener() {
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(BookingTrainDetailBinding.this.phoneInput);
            TrainBookingViewModel viewData = BookingTrainDetailBinding.this.mViewData;
            BookingTrain booking = null;
            boolean hasBooking = false;
            boolean notNull;
            if(viewData != null) {
                notNull = true;
            } else {
                notNull = false;
            }

            if(notNull) {
                LiveData bookingData = viewData.getBookingLiveData();
                if(bookingData != null) {
                    notNull = true;
                } else {
                    notNull = false;
                }

                if(notNull) {
                    booking = (BookingTrain)bookingData.getValue();
                    if(booking != null) {
                        hasBooking = true;
                    }

                    if(hasBooking) {
                        booking.setContact_phone(text);
                    }
                }
            }

        }
    };
    // Bit 0: booking live data, bit 1: view model, bit 2: full rebind.
    public long mDirtyFlags;
    /**
     * executeBindings sets this view's text to the view model's payment button text.
     */
    public final TextView pnrLabel;
    @NonNull
    public final LinearLayout paymentContainer;
    @NonNull
    public final TextView pnrText;
    @NonNull
    public final LinearLayout discountContainer;
    @NonNull
    public final LinearLayout rewardContainer;
    /**
     * executeBindings writes the discount formatted by AppUtils.formatPriceVnd here, while the
     * grand total goes to totalPriceText.
     */
    @NonNull
    public final TextView grandTotalText;
    @NonNull
    public final TextView rewardPointText;
    @NonNull
    public final LinearLayout taxContainer;
    public final TextView contactNameText;
    /**
     * Shows the phone and the email joined by " - ".
     */
    public final TextView contactInfoText;
    public final LinearLayout voucherContainer;
    /**
     * Same null handling as the email listener, writing the voucher input's text into the
     * booking's voucher.
     */
    public InverseBindingListener voucherListener = new InverseBindingListener() {
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(BookingTrainDetailBinding.this.voucherInput);
            TrainBookingViewModel viewData = BookingTrainDetailBinding.this.mViewData;
            BookingTrain booking = null;
            boolean hasBooking = false;
            boolean notNull;
            if(viewData != null) {
                notNull = true;
            } else {
                notNull = false;
            }

            if(notNull) {
                LiveData bookingData = viewData.getBookingLiveData();
                if(bookingData != null) {
                    notNull = true;
                } else {
                    notNull = false;
                }

                if(notNull) {
                    booking = (BookingTrain)bookingData.getValue();
                    if(booking != null) {
                        hasBooking = true;
                    }

                    if(hasBooking) {
                        booking.setVoucher(text);
                    }
                }
            }

        }
    };

    static {
        // Each entry maps a view id to its slot in the views array, filling slots 27 to 48.
        // mapBindings fills the lower slots from the views' binding tags.
        sViewsWithIds.put(2131362403, 27);
        sViewsWithIds.put(2131363141, 28);
        sViewsWithIds.put(2131363142, 29);
        sViewsWithIds.put(2131362102, 30);
        sViewsWithIds.put(2131362745, 31);
        sViewsWithIds.put(2131362551, 32);
        sViewsWithIds.put(2131363306, 33);
        sViewsWithIds.put(2131362101, 34);
        sViewsWithIds.put(2131363044, 35);
        sViewsWithIds.put(2131363045, 36);
        sViewsWithIds.put(2131361998, 37);
        sViewsWithIds.put(2131362932, 38);
        sViewsWithIds.put(2131363349, 39);
        sViewsWithIds.put(2131362765, 40);
        sViewsWithIds.put(2131363262, 41);
        sViewsWithIds.put(2131363201, 42);
        sViewsWithIds.put(2131362566, 43);
        sViewsWithIds.put(2131363069, 44);
        sViewsWithIds.put(2131361927, 45);
        sViewsWithIds.put(2131363312, 46);
        sViewsWithIds.put(2131363046, 47);
        sViewsWithIds.put(2131362375, 48);
    }

    public BookingTrainDetailBinding(DataBindingComponent component, View root) {
        // mapBindings walks the inflated hierarchy into a 49-element array, indices 0 to 48, which
        // the three-argument constructor then unpacks by index.
        this( component, root, ViewDataBinding.mapBindings(component, root, 49, sIncludes, sViewsWithIds));
    }

    public BookingTrainDetailBinding(DataBindingComponent component, View root, Object[] views) {
        // The 1 is the count of observable local fields, matching the single LiveData slot 0 used
        // by updateLiveDataRegistration. Views are passed by fixed index in PaymentDetailBinding's
        // parameter order, so a layout change that shifts an index binds another view or fails the
        // cast.
        super(component, root, 1, (LinearLayout)views[45], (AppCompatButton)views[26], (AppCompatButton)views[37], (CardView)views[34], (CardView)views[30], (View)views[48], (HorizontalScrollView)views[27], (LinearLayout)views[24], (ProgressBar)views[32], (CardView)views[2], (ProgressBar)views[43], (LinearLayout)views[31], (TextView)views[15], (LinearLayout)views[40], (NestedScrollView)views[0], (LinearLayout)views[38], (TextView)views[35], (TextView)views[36], (TextView)views[47], (TextView)views[3], (TextView)views[44], (LinearLayout)views[28], (LinearLayout)views[29], (TextView)views[13], (TextView)views[42], (EditText)views[10], (EditText)views[8], (EditText)views[9], (TextView)views[23], (TextView)views[20], (TextView)views[41], (LinearLayout)views[33], (TextView)views[17], (TextView)views[19], (EditText)views[11], (TextView)views[46], (LinearLayout)views[21], (LinearLayout)views[39]);
        // Starts with every bit set, until invalidateAll below overwrites it with 4.
        this.mDirtyFlags = -1L;
        // Clearing the tag removes the binding tag that mapBindings used to find this view.
        this.purchaseButton.setTag(null);
        this.rewardPointLayout.setTag(null);
        this.statusCard.setTag(null);
        this.pnrLabel = (TextView)views[1];
        this.pnrLabel.setTag(null);
        this.paymentContainer = (LinearLayout)views[12];
        this.paymentContainer.setTag(null);
        this.pnrText = (TextView)views[14];
        this.pnrText.setTag(null);
        this.discountContainer = (LinearLayout)views[16];
        this.discountContainer.setTag(null);
        this.rewardContainer = (LinearLayout)views[18];
        this.rewardContainer.setTag(null);
        this.grandTotalText = (TextView)views[22];
        this.grandTotalText.setTag(null);
        this.rewardPointText = (TextView)views[25];
        this.rewardPointText.setTag(null);
        this.taxContainer = (LinearLayout)views[4];
        this.taxContainer.setTag(null);
        this.contactNameText = (TextView)views[5];
        this.contactNameText.setTag(null);
        this.contactInfoText = (TextView)views[6];
        this.contactInfoText.setTag(null);
        this.voucherContainer = (LinearLayout)views[7];
        this.voucherContainer.setTag(null);
        this.pnrReturnText.setTag(null);
        this.contentScroll.setTag(null);
        this.orderTitleText.setTag(null);
        this.bookingIdText.setTag(null);
        this.emailInput.setTag(null);
        this.nameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.netPriceText.setTag(null);
        this.totalPriceText.setTag(null);
        this.statusTextView.setTag(null);
        this.txtExpiredDate.setTag(null);
        this.voucherInput.setTag(null);
        this.discountLayout.setTag(null);
        // Associates this binding with the root view, so DataBindingUtil can look it up from that
        // view later.
        this.setRootTag(root);
        // Schedules the first full bind: with flag 4 set, executeBindings fills every view group
        // and attaches the text watchers.
        this.invalidateAll();
    }

    /**
     * Assigns 4 instead of OR-ing it in, dropping any pending bits. No update is lost, because 4
     * passes both the 6 and 7 masks in executeBindings, so every view is rewritten and the
     * watchers are attached again.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    /**
     * Local field 0 is the booking LiveData registered in executeBindings, and any other id is
     * ignored. A true result makes the framework schedule a rebind.
     */
    public boolean onFieldChange(int id, Object obj, int i10) {
        boolean changed;
        if(id != 0) {
            changed = false;
        } else {
            changed = this.onTrainChanged((LiveData)obj, i10);
        }

        return changed;
    }

    /**
     * Sets bit 1, which reaches the view-model block (mask 6) and the booking block (mask 7) of
     * executeBindings but not the watcher block (mask 4). The id 40 sent to notifyPropertyChanged
     * is the one setVariable accepts.
     */
    public void setViewData(@Nullable TrainBookingViewModel viewData) {
        this.mViewData = viewData;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(40);
        super.requestRebind();
    }

    /**
     * Only fieldId 0 marks the booking dirty. It sets bit 0 alone, so the next pass refreshes
     * booking-driven views (mask 7) and leaves view-model-only views as they were.
     */
    public final boolean onTrainChanged(LiveData<BookingTrain> data, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }

        return false;
    }

    /**
     * Copies mDirtyFlags and clears it under the lock, so a change arriving mid-pass sets fresh
     * bits and triggers another pass instead of being lost. Example: after setViewData alone the
     * snapshot is 2, so the blocks guarded by 6 and 7 run and the watcher block guarded by 4 is
     * skipped. After a LiveData change alone it is 1, so only the block guarded by 7 runs.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Read once, so the whole pass uses one view model; a setViewData during the pass sets bit
        // 1 again and causes another pass.
        TrainBookingViewModel viewData = this.mViewData;
        int statusVisibility;
        int discountVisibility;
        String contactPhone;
        String orderTitle;
        int newBookingVisibility;
        int noRecordVisibility;
        String pnr;
        String statusText;
        String discountText;
        String expiryText;
        String grandTotalPrice;
        String voucher;
        String contactEmail;
        String paymentButtonText;
        boolean hasRewardPoints;
        String bookingIdString;
        int notPendingVisibility;
        int recordVisibility;
        String rewardPointString;
        String contactInfo;
        String netPrice;
        String passengerTitle;
        String pnrReturn;
        boolean editable;
        int paymentVisibility;
        String contactName;
        // With bit 0 alone, the view-model reads below are skipped and their defaults are never
        // applied, since the block that writes them is guarded by mask 6.
        if((dirtyFlags & 7L) != 0L) {
            long viewDataFlags = dirtyFlags & 6L;
            if(viewDataFlags != 0L) {
                boolean notPending;
                boolean newBooking;
                boolean hasRecord;
                // A null view model gives false for notPending, newBooking and hasRecord. The
                // status card, discount, payment and tax containers then hide, the status text and
                // voucher container show, and the inputs stay editable.
                if(viewData != null) {
                    expiryText = viewData.getExpiryText();
                    notPending = viewData.isNotPending();
                    orderTitle = viewData.getOrderTitle();
                    newBooking = viewData.isNewBooking();
                    passengerTitle = viewData.getPassengerTitle();
                    hasRecord = viewData.hasBookingRecord();
                    paymentButtonText = viewData.getPaymentButtonText();
                } else {
                    expiryText = null;
                    notPending = false;
                    orderTitle = null;
                    newBooking = false;
                    passengerTitle = null;
                    hasRecord = false;
                    paymentButtonText = null;
                }

                if(viewDataFlags != 0L) {
                    if(notPending) {
                        dirtyFlags |= 4096L;
                    } else {
                        dirtyFlags |= 2048L;
                    }
                }

                if((dirtyFlags & 6L) != 0L) {
                    if(newBooking) {
                        dirtyFlags |= 16384L;
                        dirtyFlags |= 65536L;
                    } else {
                        dirtyFlags |= 8192L;
                        dirtyFlags |= 32768L;
                    }
                }

                if((dirtyFlags & 6L) != 0L) {
                    if(hasRecord) {
                        dirtyFlags |= 16L;
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 8L;
                        dirtyFlags |= 128L;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE, and each pair is complementary. For
                // example, hasRecord true gives recordVisibility 0 and noRecordVisibility 8, so
                // the payment and tax containers appear, the voucher container hides and the
                // inputs lock.
                notPendingVisibility = notPending?0:8;
                statusVisibility = newBooking?8:0;
                newBookingVisibility = newBooking?0:8;
                editable = !hasRecord;
                recordVisibility = hasRecord?0:8;
                noRecordVisibility = hasRecord?8:0;
            } else {
                expiryText = null;
                notPendingVisibility = 0;
                statusVisibility = 0;
                orderTitle = null;
                newBookingVisibility = 0;
                passengerTitle = null;
                noRecordVisibility = 0;
                paymentButtonText = null;
                editable = false;
                recordVisibility = 0;
            }

            LiveData<BookingTrain> bookingData;
            if(viewData != null) {
                bookingData = viewData.getBookingLiveData();
            } else {
                bookingData = null;
            }

            // Observation in slot 0 follows whatever LiveData the current view model returns and
            // replaces any earlier one. Passing null, when there is no view model, leaves nothing
            // observed.
            this.updateLiveDataRegistration(0, bookingData);
            BookingTrain train;
            if(bookingData != null) {
                train = bookingData.getValue();
            } else {
                train = null;
            }

            int discount;
            Booking.PaymentInfo payment;
            int rewardPointTotal;
            int grandTotal;
            String id;
            // A null booking (no view model, no LiveData, or an empty LiveData) yields zero
            // amounts and null strings.
            if(train != null) {
                discount = train.getDiscount();
                payment = train.getPayment();
                contactEmail = train.getContact_email();
                contactPhone = train.getContact_phone();
                pnr = train.getPnr();
                contactName = train.getContact_name();
                statusText = train.getStatus_text();
                rewardPointTotal = train.getRewardPointTotal();
                voucher = train.getVoucher();
                grandTotal = train.getGrandTotal();
                id = train.getId();
                pnrReturn = train.getPnr_return();
            } else {
                grandTotal = 0;
                id = null;
                rewardPointTotal = 0;
                voucher = null;
                contactEmail = null;
                contactPhone = null;
                pnrReturn = null;
                discount = 0;
                payment = null;
                pnr = null;
                contactName = null;
                statusText = null;
            }

            discountText = AppUtils.formatPriceVnd(discount);
            hasRewardPoints = true;
            boolean hasDiscount = discount > 0;
            // Concatenation turns a null phone or email into the text "null". For example, phone P
            // and email E give contactInfo "P - E".
            String phonePrefix = contactPhone + " - ";
            // Only a positive total shows the reward layout; 0 or a negative total hides it, while
            // rewardPointString still renders the number, such as "0".
            if(rewardPointTotal <= 0) {
                hasRewardPoints = false;
            }
            rewardPointString = "" + rewardPointTotal;
            // Example: grandTotal 300000 and discount 50000 give netAmount 250000 for
            // netPriceText, 300000 for totalPriceText, and discountVisibility 0 since 50000 > 0. A
            // discount larger than the total makes netAmount negative.
            int netAmount = grandTotal - discount;
            // A null id shows as "#null".
            bookingIdString = "#" + id;
            if((dirtyFlags & 7L) != 0L) {
                if(hasDiscount) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }

            boolean paid;
            // A missing PaymentInfo counts as unpaid, which hides rewardContainer.
            if(payment != null) {
                paid = payment.getStatus();
            } else {
                paid = false;
            }

            if((dirtyFlags & 7L) != 0L) {
                if(paid) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            // Both price texts are formatted by the view model, while the discount text uses
            // AppUtils.formatPriceVnd.
            if(viewData != null) {
                grandTotalPrice = viewData.formatPrice(grandTotal);
            } else {
                grandTotalPrice = null;
            }

            discountVisibility = hasDiscount?0:8;
            contactInfo = phonePrefix + contactEmail;
            paymentVisibility = paid?0:8;
            if(viewData != null) {
                netPrice = viewData.formatPrice(netAmount);
            } else {
                netPrice = null;
            }
        } else {
            passengerTitle = null;
            paymentButtonText = null;
            paymentVisibility = 0;
            orderTitle = null;
            pnr = null;
            expiryText = null;
            recordVisibility = 0;
            newBookingVisibility = 0;
            hasRewardPoints = false;
            notPendingVisibility = 0;
            noRecordVisibility = 0;
            editable = false;
            statusVisibility = 0;
            voucher = null;
            grandTotalPrice = null;
            netPrice = null;
            contactEmail = null;
            bookingIdString = null;
            pnrReturn = null;
            contactInfo = null;
            rewardPointString = null;
            discountVisibility = 0;
            contactPhone = null;
            contactName = null;
            statusText = null;
            discountText = null;
        }

        // View-model-driven state, written for bit 1 or 2. Focusable and enabled are set together,
        // so a locked input can neither take focus nor accept edits.
        if((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.purchaseButton, passengerTitle);
            this.statusCard.setVisibility(notPendingVisibility);
            TextViewBindingAdapter.setText(this.pnrLabel, paymentButtonText);
            this.paymentContainer.setVisibility(recordVisibility);
            this.discountContainer.setVisibility(newBookingVisibility);
            this.taxContainer.setVisibility(recordVisibility);
            this.voucherContainer.setVisibility(noRecordVisibility);
            TextViewBindingAdapter.setText(this.orderTitleText, orderTitle);
            this.emailInput.setFocusable(editable);
            this.emailInput.setEnabled(editable);
            this.nameInput.setFocusable(editable);
            this.nameInput.setEnabled(editable);
            this.phoneInput.setFocusable(editable);
            this.phoneInput.setEnabled(editable);
            this.statusTextView.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(this.txtExpiredDate, expiryText);
            this.voucherInput.setFocusable(editable);
            this.voucherInput.setEnabled(editable);
        }

        // Booking-driven state, written for any bit. setText leaves an input untouched when its
        // text is unchanged, so a value just written back by a listener does not reset what the
        // user is typing.
        if((7L & dirtyFlags) != 0L) {
            ViewBindings.setVisible(this.rewardPointLayout, hasRewardPoints);
            TextViewBindingAdapter.setText(this.pnrText, pnr);
            this.rewardContainer.setVisibility(paymentVisibility);
            TextViewBindingAdapter.setText(this.grandTotalText, discountText);
            TextViewBindingAdapter.setText(this.rewardPointText, rewardPointString);
            TextViewBindingAdapter.setText(this.contactNameText, contactName);
            TextViewBindingAdapter.setText(this.contactInfoText, contactInfo);
            TextViewBindingAdapter.setText(this.pnrReturnText, pnrReturn);
            TextViewBindingAdapter.setText(this.bookingIdText, bookingIdString);
            TextViewBindingAdapter.setText(this.emailInput, contactEmail);
            TextViewBindingAdapter.setText(this.nameInput, contactName);
            TextViewBindingAdapter.setText(this.phoneInput, contactPhone);
            TextViewBindingAdapter.setText(this.netPriceText, netPrice);
            TextViewBindingAdapter.setText(this.totalPriceText, grandTotalPrice);
            TextViewBindingAdapter.setText(this.statusTextView, statusText);
            TextViewBindingAdapter.setText(this.voucherInput, voucher);
            this.discountLayout.setVisibility(discountVisibility);
        }

        // Watchers are attached only on a full rebind, after construction or invalidateAll, so
        // later bit 0 or bit 1 passes keep the existing listeners. The three nulls are the unused
        // before, on and after text-change callbacks.
        if((dirtyFlags & 4L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.contactEmailListener);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.contactNameListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.contactPhoneListener);
            TextViewBindingAdapter.setTextWatcher(this.voucherInput, null, null, null, this.voucherListener);
        }
    }

    /**
     * True while any bit is set, including bits set after the last executeBindings took its
     * snapshot.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only variable id 40, the view model, is accepted; any other id returns false to report it
     * was not handled. A non-null value of another type for id 40 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 40:
                setViewData((TrainBookingViewModel) variable);
                return true;
        }
        return false;
    }
}
