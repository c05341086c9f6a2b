/*
 * Shows one train seat fare on a card. setTrainSeatFare stores the TrainSeatFare, sets bit 0x1 and
 * schedules a rebind. executeBindings then recomputes every text, and the visibility of four
 * passenger containers, from it in one pass. Bit 0x2 marks a full invalidation, and either bit
 * triggers the same pass. Views are captured once from a 23-slot array; some go to
 * TrainSeatFareBinding and the rest stay here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.TrainSeatFare;
import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.datvemaybay.R;

import java.util.Date;
import androidx.databinding.adapters.TextViewBindingAdapter;


public class TrainFareBinding extends TrainSeatFareBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Five layouts are found by id into slots 18 to 22; all other slots come from binding tags in
    // the layout.
    sViewsWithIds.put(R.id.details, 18);
    sViewsWithIds.put(R.id.fifteen_percent_container, 19);
    sViewsWithIds.put(R.id.selector_layout, 20);
    sViewsWithIds.put(R.id.older_fifty_container, 21);
    sViewsWithIds.put(R.id.student_thirty_five_container, 22);
  }

  // views
  public final TextView tripName;

  /**
   * Visible only when the fare has at least one adult; the child, student and older containers
   * follow their own counts the same way.
   */
  public final LinearLayout adultContainer;

  public final LinearLayout childContainer;

  public final LinearLayout studentContainer;

  public final LinearLayout olderContainer;

  /**
   * Shows the weekday text, ", " and the departure date formatted with "dd/MM".
   */
  public final TextView dateText;

  public final TextView trainNumber;

  // runtime
  public long dirtyFlags = -1;

  public TrainFareBinding(final DataBindingComponent bindingComponent, final View root) {
    // A size of 23 covers slots 0 to 22, the highest being the last id-mapped layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  public TrainFareBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Passes the card root (slot 0), the details layout (slot 18) and fourteen further views to
    // the base class, which exposes them under its own field names.
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (LinearLayout) bindings[18]
        , (TextView) bindings[11]
        , (TextView) bindings[13]
        , (TextView) bindings[9]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[19]
        , (TextView) bindings[6]
        , (TextView) bindings[17]
        , (TextView) bindings[15]
        , (TextView) bindings[7]
        , (TextView) bindings[21]
        , (LinearLayout) bindings[22]
        , (LinearLayout) bindings[20]
    );
    this.cardView.setTag(null);
    // Views only this subclass needs are taken from their slots here, each clearing its binding
    // tag once captured.
    this.tripName = (TextView) bindings[1];
    this.tripName.setTag(null);
    this.adultContainer = (LinearLayout) bindings[10];
    this.adultContainer.setTag(null);
    this.childContainer = (LinearLayout) bindings[12];
    this.childContainer.setTag(null);
    this.studentContainer = (LinearLayout) bindings[14];
    this.studentContainer.setTag(null);
    this.olderContainer = (LinearLayout) bindings[16];
    this.olderContainer.setTag(null);
    this.dateText = (TextView) bindings[2];
    this.dateText.setTag(null);
    this.trainNumber = (TextView) bindings[4];
    this.trainNumber.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.thirdText.setTag(null);
    this.fourthText.setTag(null);
    this.fifthText.setTag(null);
    this.sixthText.setTag(null);
    this.eighthText.setTag(null);
    this.ninthText.setTag(null);
    this.tenthText.setTag(null);
    this.eleventhText.setTag(null);
    setRootTag(root);
    // Sets bit 0x2, so the first executeBindings fills the card even before a fare is set, showing
    // the null-fare defaults.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copy and clear under the lock, so a fare set during the pass marks new bits and forces
      // another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // trainSeatFare
    final TrainSeatFare ldTrainSeatFare = this.mTrainSeatFare;

    // With a null fare every count is 0, the fares and names are null and the total is
    // formatPriceVnd(0), so all four containers are hidden.
    if ((dirtyFlags & 0x3L) != 0) {
      // trainSeatFare.totalFare
      final int ldTrainSeatFareFourthText = (ldTrainSeatFare != null ? ldTrainSeatFare.getTotalFare() : 0);
      // AppUtils.formatPriceVnd(trainSeatFare.totalFare)
      final String ldFormatPriceVnd = AppUtils.formatPriceVnd(ldTrainSeatFareFourthText);
      // trainSeatFare.arrivalDateTime
      final Date ldTrainSeatFareArrivalDateTime = (ldTrainSeatFare != null ? ldTrainSeatFare.getArrivalDateTime() : null);
      // AppUtils.formatDate(trainSeatFare.arrivalDateTime, "d/MM")
      final String ldDateFormat = AppUtils.formatDate(ldTrainSeatFareArrivalDateTime, "d/MM");
      // trainSeatFare.childCount
      final int ldTrainSeatFareChildCount = (ldTrainSeatFare != null ? ldTrainSeatFare.getChildCount() : 0);
      // trainSeatFare.olderCount
      final int ldTrainSeatFareOlderCount = (ldTrainSeatFare != null ? ldTrainSeatFare.getOlderCount() : 0);
      // trainSeatFare.adultCount
      final int ldTrainSeatFareAdultCount = (ldTrainSeatFare != null ? ldTrainSeatFare.getAdultCount() : 0);
      // AppUtils.formatDate(trainSeatFare.arrivalDateTime, "HH:mm")
      final String ldDateFormat1 = AppUtils.formatDate(ldTrainSeatFareArrivalDateTime, "HH:mm");
      // trainSeatFare.departureDateTime
      final Date ldTrainSeatFareDepartureDateTime = (ldTrainSeatFare != null ? ldTrainSeatFare.getDepartureDateTime() : null);
      // AppUtils.formatDate(trainSeatFare.departureDateTime, "dd/MM")
      final String ldDateFormat2 = AppUtils.formatDate(ldTrainSeatFareDepartureDateTime, "dd/MM");
      // AppUtils.getVietnameseWeekday(trainSeatFare.departureDateTime)
      final String ldDateVietnameseWeekday = AppUtils.getVietnameseWeekday(ldTrainSeatFareDepartureDateTime);
      // AppUtils.getVietnameseWeekday(trainSeatFare.departureDateTime) + ", "
      final String ldFormat = ldDateVietnameseWeekday + ", ";
      // AppUtils.getVietnameseWeekday(trainSeatFare.departureDateTime) + ", " + AppUtils.formatDate(trainSeatFare.departureDateTime, "dd/MM")
      final String ldFormat1 = ldFormat + ldDateFormat2;
      // AppUtils.formatDate(trainSeatFare.departureDateTime, "HH:mm")
      final String ldDateFormat3 = AppUtils.formatDate(ldTrainSeatFareDepartureDateTime, "HH:mm");
      // trainSeatFare.adultCount > 0
      final boolean ldTrainSeatFareAdultCountGt0 = ldTrainSeatFareAdultCount > 0;
      // trainSeatFare.childCount > 0
      final boolean ldTrainSeatFareChildCountGt0 = ldTrainSeatFareChildCount > 0;
      // trainSeatFare.olderCount > 0
      final boolean ldTrainSeatFareOlderCountGt0 = ldTrainSeatFareOlderCount > 0;
      // trainSeatFare.childFare
      final String ldTrainSeatFareSecondText = (ldTrainSeatFare != null ? ldTrainSeatFare.getChildFare() : null);
      // trainSeatFare.adultFare
      final String ldTrainSeatFareFirstText = (ldTrainSeatFare != null ? ldTrainSeatFare.getAdultFare() : null);
      // trainSeatFare.tripDuration
      final String ldTrainSeatFareEleventhText = (ldTrainSeatFare != null ? ldTrainSeatFare.getTripDuration() : null);
      // trainSeatFare.studentCount > 0
      final boolean ldTrainSeatFareStudentCountGt0 = (ldTrainSeatFare != null ? ldTrainSeatFare.getStudentCount() : 0) > 0;
      // trainSeatFare.olderFare
      final String ldTrainSeatFareNinthText = (ldTrainSeatFare != null ? ldTrainSeatFare.getOlderFare() : null);
      // trainSeatFare.studentFare
      final String ldTrainSeatFareTenthText = (ldTrainSeatFare != null ? ldTrainSeatFare.getStudentFare() : null);
      // trainSeatFare.seatClassName
      final String ldTrainSeatFareSixthText = (ldTrainSeatFare != null ? ldTrainSeatFare.getSeatClassName() : null);
      // trainSeatFare.tripName
      final String ldTrainSeatFareTripName = (ldTrainSeatFare != null ? ldTrainSeatFare.getTripName() : null);
      // trainSeatFare.trainNumber
      final String ldTrainSeatFareThirdText = (ldTrainSeatFare != null ? ldTrainSeatFare.getTrainNumber() : null);

      // These bits go into the local copy only, recording each branch of the count tests. E.g.
      // adults 2, children 0, older 0 and students 1 add 0x8, 0x40, 0x10 and 0x200, which is 0x258
      // in all.
      dirtyFlags |= ldTrainSeatFareChildCountGt0 ? 0x80L : 0x40L;
      dirtyFlags |= ldTrainSeatFareOlderCountGt0 ? 0x20L : 0x10L;
      dirtyFlags |= ldTrainSeatFareAdultCountGt0 ? 0x8L : 0x4L;
      dirtyFlags |= ldTrainSeatFareStudentCountGt0 ? 0x200L : 0x100L;

      TextViewBindingAdapter.setText(this.tripName, ldTrainSeatFareTripName);
      // E.g. an adult count of 2 makes the adult container VISIBLE, while 0 makes it GONE and
      // frees its space in the layout.
      this.adultContainer.setVisibility((ldTrainSeatFareAdultCountGt0) ? View.VISIBLE : View.GONE);
      this.childContainer.setVisibility((ldTrainSeatFareChildCountGt0) ? View.VISIBLE : View.GONE);
      this.studentContainer.setVisibility((ldTrainSeatFareStudentCountGt0) ? View.VISIBLE : View.GONE);
      this.olderContainer.setVisibility((ldTrainSeatFareOlderCountGt0) ? View.VISIBLE : View.GONE);
      // Weekday text W and formatted date D produce "W, D".
      TextViewBindingAdapter.setText(this.dateText, ldFormat1);
      TextViewBindingAdapter.setText(this.trainNumber, ldTrainSeatFareThirdText);
      // firstText and secondText get the adult and child fares as the strings the model returns,
      // unformatted here.
      TextViewBindingAdapter.setText(this.firstText, ldTrainSeatFareFirstText);
      TextViewBindingAdapter.setText(this.secondText, ldTrainSeatFareSecondText);
      // thirdText gets the total fare as formatted by formatPriceVnd.
      TextViewBindingAdapter.setText(this.thirdText, ldFormatPriceVnd);
      // fourthText shows the arrival time and fifthText the departure time, both passed to
      // formatDate with "HH:mm".
      TextViewBindingAdapter.setText(this.fourthText, ldDateFormat1);
      TextViewBindingAdapter.setText(this.fifthText, ldDateFormat3);
      // sixthText shows the seat class name; eighthText shows the arrival date with pattern
      // "d/MM", unlike the "dd/MM" used for departure.
      TextViewBindingAdapter.setText(this.sixthText, ldTrainSeatFareSixthText);
      TextViewBindingAdapter.setText(this.eighthText, ldDateFormat);
      // ninthText and tenthText show the older and student fares; eleventhText shows the trip
      // duration.
      TextViewBindingAdapter.setText(this.ninthText, ldTrainSeatFareNinthText);
      TextViewBindingAdapter.setText(this.tenthText, ldTrainSeatFareTenthText);
      TextViewBindingAdapter.setText(this.eleventhText, ldTrainSeatFareEleventhText);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the flags with 0x2; a pending 0x1 need not be kept because the pass reads the
      // current mTrainSeatFare either way.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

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
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Always false: the TrainSeatFare is not observed, so edits to it after setTrainSeatFare show
    // only once it is set again or the binding is invalidated.
    return false;
  }
  // Setter Stubs

  @Override
  public void setTrainSeatFare(final TrainSeatFare TrainSeatFare) {
    // The views change only at the next executeBindings; property id 35 matches the id that
    // setVariable accepts.
    this.mTrainSeatFare = TrainSeatFare;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Id 35 is the only variable. Other ids return false, and a value that is not a TrainSeatFare
    // throws ClassCastException.
    switch (variableId) {
      case 35:
        setTrainSeatFare((TrainSeatFare) variable);
        return true;
    }
    return false;
  }
}
