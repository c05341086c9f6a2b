/*
 * Binds a booking detail and payment screen to a FlightBookingViewModel and to the Booking held in
 * its LiveData, and writes four edited text fields back into that Booking. The constructor maps
 * the inflated views into an array, passes most of them to FormScreenBinding, then calls
 * invalidateAll so the first pass updates every view. setViewModel and LiveData change callbacks
 * only set bits in dirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the object lock and reapplies only the view groups whose bits are set.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.valmetec.data.model.Booking;
import com.valmetec.datvemaybay.AppUtils;
import aircraft.svg.ViewBindings;
import app.booking.ui2.FlightBookingViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * A concrete layout binding with one observed slot, index 0, which holds the view model's booking
 * LiveData. mViewModel, declared in the superclass, supplies every other value shown.
 */
public class BookingDetailBinding5 extends FormScreenBinding {
  /**
   * The layout has no included layouts, so mapBindings receives null for the include table.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Keys are layout view ids and values are slots in the bindings array; the views listed here
   * take slots 33 to 56.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each slot index must stay unique and below the 57 that the constructor passes to
    // mapBindings.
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
   * Receives the view model's getSeatText() result in the view-model pass.
   */
  public final TextView bagFeeText;

  /**
   * Visible only when the view model reports a booking record.
   */
  public final LinearLayout discountContainer;

  /**
   * Shows the booking's PNR.
   */
  public final TextView pnrText;

  /**
   * Visible only when the view model reports a new booking.
   */
  public final LinearLayout paymentContainer;

  /**
   * Visible only when the booking's payment status is true.
   */
  public final LinearLayout statusContainer;

  /**
   * Visible only when the booking's addon fee is above zero.
   */
  public final LinearLayout contactContainer;

  /**
   * Shows the reward point total as a decimal string.
   */
  public final TextView rewardPointsText;

  /**
   * Visible only when the view model reports a booking record, the same rule as discountContainer.
   */
  public final LinearLayout addonContainer;

  /**
   * Shows the booking's contact name.
   */
  public final TextView contactNameText;

  /**
   * Shows the "phone - email" string built in executeBindings.
   */
  public final TextView contactSummaryText;

  /**
   * Visible only when the view model reports no booking record, the reverse of discountContainer
   * and addonContainer.
   */
  public final LinearLayout totalContainer;

  // 0x1L: booking LiveData, 0x2L: view model, 0x4L: initial binding
  public long dirtyFlags = -1L;

  /**
   * This is the inflation entry point. mapBindings walks the root view into a 57-slot array, using
   * sViewsWithIds for the views listed there, and passes the array to the constructor below.
   */
  public BookingDetailBinding5(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
  }

  public BookingDetailBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observable local fields; executeBindings later registers slot 0 to
    // the booking LiveData. The remaining arguments are cast from fixed array slots, so their
    // order must match the superclass constructor's parameters and the slots that mapBindings
    // produces.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[25]
        , (AppCompatButton) bindings[32]
        , (AppCompatButton) bindings[47]
        , (CardView) bindings[44]
        , (CardView) bindings[36]
        , (View) bindings[56]
        , (HorizontalScrollView) bindings[33]
        , (LinearLayout) bindings[30]
        , (ProgressBar) bindings[38]
        , (CardView) bindings[4]
        , (ProgressBar) bindings[53]
        , (LinearLayout) bindings[37]
        , (TextView) bindings[17]
        , (LinearLayout) bindings[50]
        , (NestedScrollView) bindings[0]
        , (CardView) bindings[3]
        , (LinearLayout) bindings[48]
        , (CardView) bindings[2]
        , (TextView) bindings[45]
        , (TextView) bindings[46]
        , (TextView) bindings[55]
        , (TextView) bindings[5]
        , (TextView) bindings[54]
        , (LinearLayout) bindings[34]
        , (LinearLayout) bindings[35]
        , (TextView) bindings[41]
        , (TextView) bindings[42]
        , (TextView) bindings[15]
        , (TextView) bindings[52]
        , (EditText) bindings[12]
        , (EditText) bindings[10]
        , (EditText) bindings[11]
        , (TextView) bindings[29]
        , (TextView) bindings[22]
        , (TextView) bindings[51]
        , (LinearLayout) bindings[43]
        , (TextView) bindings[24]
        , (TextView) bindings[39]
        , (TextView) bindings[40]
        , (TextView) bindings[19]
        , (TextView) bindings[21]
        , (EditText) bindings[13]
        , (TextView) bindings[26]
        , (TextView) bindings[28]
        , (LinearLayout) bindings[27]
        , (LinearLayout) bindings[49]
        );
    // Clears the binding markers the layout placed on these views now that they have been mapped.
    this.contentLayout.setTag(null);
    this.primaryButton.setTag(null);
    this.optionsLayout.setTag(null);
    this.progressCard.setTag(null);
    // These views are bound only in this class, so they are stored in its own final fields instead
    // of being passed to the superclass.
    this.bagFeeText = (TextView) bindings[1];
    this.bagFeeText.setTag(null);
    this.discountContainer = (LinearLayout) bindings[14];
    this.discountContainer.setTag(null);
    this.pnrText = (TextView) bindings[16];
    this.pnrText.setTag(null);
    this.paymentContainer = (LinearLayout) bindings[18];
    this.paymentContainer.setTag(null);
    this.statusContainer = (LinearLayout) bindings[20];
    this.statusContainer.setTag(null);
    this.contactContainer = (LinearLayout) bindings[23];
    this.contactContainer.setTag(null);
    this.rewardPointsText = (TextView) bindings[31];
    this.rewardPointsText.setTag(null);
    this.addonContainer = (LinearLayout) bindings[6];
    this.addonContainer.setTag(null);
    this.contactNameText = (TextView) bindings[7];
    this.contactNameText.setTag(null);
    this.contactSummaryText = (TextView) bindings[8];
    this.contactSummaryText.setTag(null);
    this.totalContainer = (LinearLayout) bindings[9];
    this.totalContainer.setTag(null);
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

    // Tags the root view with this binding so the binding can be found from the view later.
    setRootTag(root);
    // Must run last, after every field is assigned, because it sets dirtyFlags to 0x4 and requests
    // a rebind whose pass touches all of these views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Overwriting the flags with 0x4 is enough, because 0x4 falls inside both the 0x7 and 0x6
    // masks in executeBindings. Every view group is therefore refreshed and the text watchers are
    // installed.
    synchronized (this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Returns true while any dirty bit is set, that is, from the time a bit is raised until the next
   * executeBindings clears it.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the booking LiveData, is observed; any other id is reported as
    // unhandled.
    if (localFieldId != 0) {
      return false;
    }
    // The cast holds because slot 0 is only ever registered with the LiveData returned by
    // getBookingLiveData.
    return onChangeViewModelBooking((LiveData<Booking>) object, fieldId);
  }

  @Override
  public void setViewModel(FlightBookingViewModel ViewModel) {
    // The field is assigned outside the lock; only the update to the dirty bits is synchronized.
    this.mViewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    // Notifies observers of variable id 40, the same id that setVariable routes here. The rebind
    // then runs both the 0x6 and 0x7 groups, because 0x2 lies in both masks.
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  /**
   * Called through onFieldChange. Field id 0 sets bit 0x1 and returns true so that a rebind is
   * scheduled; any other field id is ignored and returns false.
   */
  public final boolean onChangeViewModelBooking(LiveData<Booking> viewModelBookingLiveData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Derives every displayed value from a snapshot of the flags. Bit 0x2 or 0x4 recomputes the
   * view-model values, and any of 0x1, 0x2 or 0x4 recomputes and reapplies the booking values. For
   * example, a booking LiveData change alone gives flags 0x1, and 0x1 & 0x6 is 0. The view-model
   * getters are skipped and the view-model view group is left untouched, while booking text,
   * prices and visibilities are refreshed.
   */
  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Copying and clearing under the lock means a change flagged while views are updating sets new
    // bits and triggers another pass instead of being lost.
    synchronized (this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0L;
    }
    // Read once into a local so the whole pass uses the same view model even if setViewModel runs
    // meanwhile.
    FlightBookingViewModel viewModel = mViewModel;
    // Initialized here because the null-booking branch below does not assign it; with no booking
    // it stays 0, so the reward flag is false.
    int bookingRecordRewardPointTotal = 0;
    String viewModelFinalPrice;
    int bookingRecordBagFeeVisibility;
    int viewModelNotPendingVisibility;
    String bookingRecordContactSummary;
    int viewModelNewBookingVisibility;
    int viewModelNewBookingHiddenVisibility;
    String viewModelPaymentButtonText;
    String viewModelTitle;
    String viewModelSeatText;
    int viewModelHasBookingRecordHiddenVisibility;
    int bookingRecordPaymentStatusVisibility;
    int bookingRecordAddonFeeVisibility;
    String bookingRecordStatusText;
    String bookingRecordVoucher;
    String viewModelTotalAddOnText;
    String viewModelTotalBagFeeText;
    int bookingRecordDiscountVisibility;
    String bookingRecordDiscountText;
    String viewModelExpiryText;
    String viewModelGrandTotalText;
    String bookingRecordContactName;
    String bookingRecordContactPhone;
    String bookingRecordIdText;
    String bookingRecordContactEmail;
    String bookingRecordPnrReturn;
    boolean bookingRecordHasRewardPoints;
    String bookingRecordRewardPointTotalText;
    String bookingRecordPnr;
    int viewModelHasBookingRecordVisibility;
    int viewModelIsFlightVisibility;
    boolean fieldsEditable;
    // Every path assigns every local declared above so the later blocks can read them. When no bit
    // in 0x7 is set, the locals get placeholder values and none of the apply blocks below run.
    if ((dirtyFlags & 0x7L) != 0) {
        // Bits 0x2 (view model set) and 0x4 (full invalidation) are the ones that make view-model
        // values stale.
        long viewModelDirtyFlags = dirtyFlags & 0x6L;
        if (viewModelDirtyFlags != 0) {
            boolean viewModelNotPending;
            boolean viewModelNewBooking;
            boolean viewModelHasBookingRecord;
            boolean viewModelIsFlight;
            // A null view model yields null text and false flags. The conversions below turn these
            // into GONE for the direct visibilities, VISIBLE for the two inverted ones, and
            // editable input fields.
            if (viewModel != null) {
                viewModelExpiryText = viewModel.getExpiryText();
                viewModelNotPending = viewModel.isNotPending();
                viewModelNewBooking = viewModel.isNewBooking();
                viewModelPaymentButtonText = viewModel.getPaymentButtonText();
                viewModelHasBookingRecord = viewModel.hasBookingRecord();
                viewModelIsFlight = viewModel.isFlight();
                viewModelTitle = viewModel.getTitle();
                viewModelSeatText = viewModel.getSeatText();
            }
            else {
                viewModelExpiryText = null;
                viewModelNotPending = false;
                viewModelNewBooking = false;
                viewModelPaymentButtonText = null;
                viewModelHasBookingRecord = false;
                viewModelIsFlight = false;
                viewModelTitle = null;
                viewModelSeatText = null;
            }
            if (viewModelDirtyFlags != 0) {
                if (viewModelNotPending) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelNewBooking) {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelHasBookingRecord) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModelIsFlight) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Each boolean becomes View.VISIBLE or View.GONE. The Hidden variants invert the same
            // boolean, so paired views such as paymentContainer and seatText, or addonContainer
            // and totalContainer, show exactly one of the two.
            viewModelNotPendingVisibility = ((viewModelNotPending) ? (View.VISIBLE) : (View.GONE));
            viewModelNewBookingVisibility = ((viewModelNewBooking) ? (View.VISIBLE) : (View.GONE));
            viewModelNewBookingHiddenVisibility = ((viewModelNewBooking) ? (View.GONE) : (View.VISIBLE));
            // The input fields are editable only while the view model reports no booking record.
            fieldsEditable = !viewModelHasBookingRecord;
            viewModelHasBookingRecordHiddenVisibility = ((viewModelHasBookingRecord) ? (View.GONE) : (View.VISIBLE));
            viewModelHasBookingRecordVisibility = ((viewModelHasBookingRecord) ? (View.VISIBLE) : (View.GONE));
            viewModelIsFlightVisibility = ((viewModelIsFlight) ? (View.VISIBLE) : (View.GONE));
        }
        else {
            // Placeholder values only: this branch runs when bit 0x1 is set without 0x2 or 0x4,
            // and the 0x6 apply block that would use these values is then skipped.
            viewModelExpiryText = null;
            viewModelNotPendingVisibility = 0;
            viewModelNewBookingVisibility = 0;
            viewModelNewBookingHiddenVisibility = 0;
            viewModelPaymentButtonText = null;
            viewModelHasBookingRecordVisibility = 0;
            viewModelIsFlightVisibility = 0;
            viewModelTitle = null;
            viewModelSeatText = null;
            fieldsEditable = false;
            viewModelHasBookingRecordHiddenVisibility = 0;
        }
        // Fetched even when only the booking changed, because the registration below must follow
        // whichever LiveData the current view model returns.
        LiveData<Booking> viewModelBookingLiveData;
        if (viewModel != null) {
            viewModelBookingLiveData = viewModel.getBookingLiveData();
        }
        else {
            viewModelBookingLiveData = null;
        }
        // Registers slot 0 to observe this LiveData, so later value changes reach onFieldChange
        // with local field id 0.
        updateLiveDataRegistration(0, viewModelBookingLiveData);
        Booking bookingRecord;
        // Reads the current value once; the rest of the pass uses this snapshot.
        if (viewModelBookingLiveData != null) {
            bookingRecord = viewModelBookingLiveData.getValue();
        }
        else {
            bookingRecord = null;
        }
        int bookingRecordDiscount;
        Booking.PaymentInfo bookingRecordPayment;
        int bookingRecordBagFee;
        int bookingRecordAddonFee;
        int bookingRecordTotalAddOn;
        int bookingRecordGrandTotal;
        int bookingRecordCalculatorFinalPrice;
        String bookingRecordId;
        int bookingRecordTotalBagFee;
        // A missing booking gives 0 for every amount and null for every string, so the fee,
        // discount and payment-status views below resolve to GONE.
        if (bookingRecord != null) {
            bookingRecordDiscount = bookingRecord.getDiscount();
            bookingRecordPayment = bookingRecord.getPayment();
            bookingRecordPnr = bookingRecord.getPnr();
            bookingRecordRewardPointTotal = bookingRecord.getRewardPointTotal();
            bookingRecordGrandTotal = bookingRecord.getGrandTotal();
            bookingRecordCalculatorFinalPrice = bookingRecord.getCalculatorFinalPrice();
            bookingRecordId = bookingRecord.getId();
            bookingRecordPnrReturn = bookingRecord.getPnr_return();
            bookingRecordTotalBagFee = bookingRecord.getTotalBagFee();
            bookingRecordContactEmail = bookingRecord.getContact_email();
            bookingRecordContactPhone = bookingRecord.getContact_phone();
            bookingRecordBagFee = bookingRecord.getBag_fee();
            bookingRecordContactName = bookingRecord.getContact_name();
            bookingRecordStatusText = bookingRecord.getStatus_text();
            bookingRecordVoucher = bookingRecord.getVoucher();
            bookingRecordAddonFee = bookingRecord.getAddon_fee();
            bookingRecordTotalAddOn = bookingRecord.getTotalAddOn();
        }
        else {
            bookingRecordContactPhone = null;
            bookingRecordCalculatorFinalPrice = 0;
            bookingRecordId = null;
            bookingRecordGrandTotal = 0;
            bookingRecordTotalAddOn = 0;
            bookingRecordDiscount = 0;
            bookingRecordPayment = null;
            bookingRecordPnr = null;
            bookingRecordPnrReturn = null;
            bookingRecordBagFee = 0;
            bookingRecordContactName = null;
            bookingRecordStatusText = null;
            bookingRecordVoucher = null;
            bookingRecordAddonFee = 0;
            bookingRecordTotalBagFee = 0;
            bookingRecordContactEmail = null;
        }
        // The discount is formatted even when it is 0, and its row is hidden in that case. For
        // example, a discount of 50000 makes hasDiscount true, so bottomLayout becomes VISIBLE and
        // hintText shows formatPriceVnd(50000).
        bookingRecordDiscountText = AppUtils.formatPriceVnd(bookingRecordDiscount);
        boolean bookingRecordHasDiscount = bookingRecordDiscount > 0;
        // For example, a total of 120 makes this true, so true is passed to
        // ViewBindings.setVisible for optionsLayout and rewardPointsText reads "120". A total of 0
        // or below passes false.
        bookingRecordHasRewardPoints = bookingRecordRewardPointTotal > 0;
        bookingRecordRewardPointTotalText = "" + bookingRecordRewardPointTotal;
        // String concatenation turns a null id into "#null", so with no booking the label reads
        // "#null".
        bookingRecordIdText = "#" + bookingRecordId;
        String bookingRecordContactPhonePrefix = bookingRecordContactPhone + " - ";
        boolean bookingRecordHasBagFee = bookingRecordBagFee > 0;
        boolean bookingRecordHasAddonFee = bookingRecordAddonFee > 0;
        if ((dirtyFlags & 0x7L) != 0) {
            if (bookingRecordHasDiscount) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (bookingRecordHasBagFee) {
                dirtyFlags |= 0x100000L;
            }
            else {
                dirtyFlags |= 0x80000L;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (bookingRecordHasAddonFee) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
        }
        boolean bookingRecordPaymentStatus;
        // A booking without payment info is treated as status false, which makes statusContainer
        // GONE.
        if (bookingRecordPayment != null) {
            bookingRecordPaymentStatus = bookingRecordPayment.getStatus();
        }
        else {
            bookingRecordPaymentStatus = false;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            if (bookingRecordPaymentStatus) {
                dirtyFlags |= 0x40000L;
            }
            else {
                dirtyFlags |= 0x20000L;
            }
        }
        // These four amounts go through the view model's formatPrice, while the discount above
        // uses AppUtils.formatPriceVnd.
        if (viewModel != null) {
            viewModelGrandTotalText = viewModel.formatPrice(bookingRecordGrandTotal);
            viewModelFinalPrice = viewModel.formatPrice(bookingRecordCalculatorFinalPrice);
            viewModelTotalBagFeeText = viewModel.formatPrice(bookingRecordTotalBagFee);
            viewModelTotalAddOnText = viewModel.formatPrice(bookingRecordTotalAddOn);
        }
        else {
            viewModelTotalAddOnText = null;
            viewModelTotalBagFeeText = null;
            viewModelFinalPrice = null;
            viewModelGrandTotalText = null;
        }
        bookingRecordDiscountVisibility = ((bookingRecordHasDiscount) ? (View.VISIBLE) : (View.GONE));
        bookingRecordContactSummary = bookingRecordContactPhonePrefix + bookingRecordContactEmail;
        bookingRecordBagFeeVisibility = ((bookingRecordHasBagFee) ? (View.VISIBLE) : (View.GONE));
        bookingRecordAddonFeeVisibility = ((bookingRecordHasAddonFee) ? (View.VISIBLE) : (View.GONE));
        bookingRecordPaymentStatusVisibility = ((bookingRecordPaymentStatus) ? (View.VISIBLE) : (View.GONE));
    }
    else {
        // Placeholder values for a pass with no bit in 0x7 set; none of the apply blocks below run
        // in that case.
        bookingRecordContactName = null;
        bookingRecordPnrReturn = null;
        bookingRecordContactPhone = null;
        bookingRecordPnr = null;
        bookingRecordRewardPointTotalText = null;
        bookingRecordIdText = null;
        bookingRecordContactSummary = null;
        viewModelFinalPrice = null;
        bookingRecordHasRewardPoints = false;
        bookingRecordContactEmail = null;
        bookingRecordBagFeeVisibility = 0;
        bookingRecordPaymentStatusVisibility = 0;
        bookingRecordAddonFeeVisibility = 0;
        viewModelExpiryText = null;
        bookingRecordDiscountVisibility = 0;
        bookingRecordDiscountText = null;
        viewModelTotalBagFeeText = null;
        viewModelTotalAddOnText = null;
        viewModelGrandTotalText = null;
        viewModelNotPendingVisibility = 0;
        viewModelHasBookingRecordVisibility = 0;
        viewModelNewBookingVisibility = 0;
        viewModelHasBookingRecordHiddenVisibility = 0;
        viewModelIsFlightVisibility = 0;
        fieldsEditable = false;
        viewModelNewBookingHiddenVisibility = 0;
        viewModelPaymentButtonText = null;
        viewModelTitle = null;
        viewModelSeatText = null;
        bookingRecordStatusText = null;
        bookingRecordVoucher = null;
    }
    // Booking-derived group, run for bit 0x1, 0x2 or 0x4. Mappings to note: titleText shows the
    // return PNR, childrenText the "#id" label, errorText the final price, submitText the grand
    // total, totalText the add-on total, warningText the total bag fee and hintText the discount.
    if ((dirtyFlags & 0x7L) != 0) {
        // contentLayout is VISIBLE only when the bag fee is above zero.
        this.contentLayout.setVisibility(bookingRecordBagFeeVisibility);
        ViewBindings.setVisible(this.optionsLayout, bookingRecordHasRewardPoints);
        TextViewBindingAdapter.setText(this.pnrText, bookingRecordPnr);
        this.statusContainer.setVisibility(bookingRecordPaymentStatusVisibility);
        this.contactContainer.setVisibility(bookingRecordAddonFeeVisibility);
        TextViewBindingAdapter.setText(this.rewardPointsText, bookingRecordRewardPointTotalText);
        TextViewBindingAdapter.setText(this.contactNameText, bookingRecordContactName);
        TextViewBindingAdapter.setText(this.contactSummaryText, bookingRecordContactSummary);
        TextViewBindingAdapter.setText(this.titleText, bookingRecordPnrReturn);
        TextViewBindingAdapter.setText(this.childrenText, bookingRecordIdText);
        TextViewBindingAdapter.setText(this.emailInput, bookingRecordContactEmail);
        // phoneInput holds the contact name and nameInput holds the contact phone.
        // nameInverseListener and phoneInverseListener, installed below, write each field back to
        // the same property it shows.
        TextViewBindingAdapter.setText(this.phoneInput, bookingRecordContactName);
        TextViewBindingAdapter.setText(this.nameInput, bookingRecordContactPhone);
        TextViewBindingAdapter.setText(this.errorText, viewModelFinalPrice);
        TextViewBindingAdapter.setText(this.submitText, viewModelGrandTotalText);
        TextViewBindingAdapter.setText(this.totalText, viewModelTotalAddOnText);
        TextViewBindingAdapter.setText(this.seatText, bookingRecordStatusText);
        TextViewBindingAdapter.setText(this.noteInput, bookingRecordVoucher);
        TextViewBindingAdapter.setText(this.warningText, viewModelTotalBagFeeText);
        TextViewBindingAdapter.setText(this.hintText, bookingRecordDiscountText);
        this.bottomLayout.setVisibility(bookingRecordDiscountVisibility);
    }
    // View-model group, run only for bit 0x2 or 0x4, so a change to the booking alone leaves these
    // views as they were.
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.primaryButton, viewModelPaymentButtonText);
        // progressCard is shown only when the view model reports not pending.
        this.progressCard.setVisibility(viewModelNotPendingVisibility);
        TextViewBindingAdapter.setText(this.bagFeeText, viewModelSeatText);
        this.discountContainer.setVisibility(viewModelHasBookingRecordVisibility);
        this.paymentContainer.setVisibility(viewModelNewBookingVisibility);
        this.addonContainer.setVisibility(viewModelHasBookingRecordVisibility);
        this.totalContainer.setVisibility(viewModelHasBookingRecordHiddenVisibility);
        // summaryCard and actionCard share the isFlight visibility.
        this.summaryCard.setVisibility(viewModelIsFlightVisibility);
        this.actionCard.setVisibility(viewModelIsFlightVisibility);
        TextViewBindingAdapter.setText(this.priceText, viewModelTitle);
        // setFocusable and setEnabled are applied together to each of the four inputs, so a locked
        // field can be neither edited nor focused.
        this.emailInput.setFocusable(fieldsEditable);
        this.emailInput.setEnabled(fieldsEditable);
        this.phoneInput.setFocusable(fieldsEditable);
        this.phoneInput.setEnabled(fieldsEditable);
        this.nameInput.setFocusable(fieldsEditable);
        this.nameInput.setEnabled(fieldsEditable);
        // seatText gets its text in the booking group above but its visibility here, where it is
        // hidden for a new booking.
        this.seatText.setVisibility(viewModelNewBookingHiddenVisibility);
        TextViewBindingAdapter.setText(this.mealText, viewModelExpiryText);
        this.noteInput.setFocusable(fieldsEditable);
        this.noteInput.setEnabled(fieldsEditable);
    }
    // Watchers are installed only on a full invalidation (bit 0x4), which the constructor's
    // invalidateAll provides; setViewModel alone does not reinstall them. Each watcher calls its
    // inverse listener after the text changes.
    if ((dirtyFlags & 0x4L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInverseListener);
        TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, nameInverseListener);
        TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, phoneInverseListener);
        TextViewBindingAdapter.setTextWatcher(this.noteInput, null, null, null, voucherInverseListener);
    }
  }

  public boolean hasPendingBindingsUnused() {
    return false;
  }

  /**
   * Inverse binding for emailInput, which copies its text into the current Booking's contact
   * email. Each step checks for null, so nothing is written when there is no view model, no
   * LiveData or no Booking value yet. The Booking is changed in place; no new value is set on the
   * LiveData here.
   */
  public InverseBindingListener emailInverseListener = new InverseBindingListener() {
    @Override
    public void onChange() {
        String myViewModelBookingRecordContactEmail = TextViewBindingAdapter.getTextString(emailInput);
        FlightBookingViewModel myViewModel = mViewModel;
        if (myViewModel != null) {
            LiveData<Booking> bookingLiveData = myViewModel.getBookingLiveData();
            if (bookingLiveData != null) {
                Booking bookingRecord = bookingLiveData.getValue();
                if (bookingRecord != null) {
                    bookingRecord.setContact_email(myViewModelBookingRecordContactEmail);
                }
            }
        }
    }
  };

  /**
   * Inverse binding attached to phoneInput, which stores its text as the Booking's contact name,
   * with the same null checks as emailInverseListener.
   */
  public InverseBindingListener nameInverseListener = new InverseBindingListener() {
    @Override
    public void onChange() {
        String myViewModelBookingRecordContactName = TextViewBindingAdapter.getTextString(phoneInput);
        FlightBookingViewModel myViewModel = mViewModel;
        if (myViewModel != null) {
            LiveData<Booking> bookingLiveData = myViewModel.getBookingLiveData();
            if (bookingLiveData != null) {
                Booking bookingRecord = bookingLiveData.getValue();
                if (bookingRecord != null) {
                    bookingRecord.setContact_name(myViewModelBookingRecordContactName);
                }
            }
        }
    }
  };

  /**
   * Inverse binding attached to nameInput, which stores its text as the Booking's contact phone,
   * with the same null handling.
   */
  public InverseBindingListener phoneInverseListener = new InverseBindingListener() {
    @Override
    public void onChange() {
        String myViewModelBookingRecordContactPhone = TextViewBindingAdapter.getTextString(nameInput);
        FlightBookingViewModel myViewModel = mViewModel;
        if (myViewModel != null) {
            LiveData<Booking> bookingLiveData = myViewModel.getBookingLiveData();
            if (bookingLiveData != null) {
                Booking bookingRecord = bookingLiveData.getValue();
                if (bookingRecord != null) {
                    bookingRecord.setContact_phone(myViewModelBookingRecordContactPhone);
                }
            }
        }
    }
  };

  /**
   * Inverse binding for noteInput, which stores its text as the Booking's voucher; the booking
   * group also shows the voucher in noteInput.
   */
  public InverseBindingListener voucherInverseListener = new InverseBindingListener() {
    @Override
    public void onChange() {
        String myViewModelBookingRecordVoucher = TextViewBindingAdapter.getTextString(noteInput);
        FlightBookingViewModel myViewModel = mViewModel;
        if (myViewModel != null) {
            LiveData<Booking> bookingLiveData = myViewModel.getBookingLiveData();
            if (bookingLiveData != null) {
                Booking bookingRecord = bookingLiveData.getValue();
                if (bookingRecord != null) {
                    bookingRecord.setVoucher(myViewModelBookingRecordVoucher);
                }
            }
        }
    }
  };

  /**
   * Variable id 40 is the only id accepted and goes to setViewModel. A value of another type fails
   * the cast with a ClassCastException, and any other id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 40:
        setViewModel((FlightBookingViewModel) variable);
        return true;
    }
    return false;
  }
}
