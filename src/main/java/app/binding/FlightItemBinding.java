/*
 * Fills a card with the details of a BusRoute, whatever the flight-style view names say. setTrip
 * and setTripImage store their variables and set dirty bits: 0x1 for the trip, 0x2 for the
 * selector and 0x4 for a full invalidation. requestRebind then schedules executeBindings, which
 * copies the flags, clears them under the lock and recomputes every text from the route in one
 * pass. The card's click listener is attached on a full bind, and a click hands the current route
 * to the stored BusRouteSelector.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.datvemaybay.R;
import com.valmetec.util.AspectRatioImageView;

import java.util.Date;

import aircraft.svg.ViewBindings;
import app.bus.BusRoute;
import app.bus.BusRouteSelector;
import app.bus.BusStation;
import app.bus.Company;
import app.bus.Ratings;
import app.bus.Schedules;
import app.generated.callback.OnClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FlightItemBinding extends ImageCardBinding implements OnClickListener.Listener {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the details layout is located by id, at slot 15; slots 0 to 14 come from the binding
    // tags in the layout.
    sViewsWithIds.put(R.id.details, 15);
  }

  // views
  public final TextView airlineName;

  public final TextView arrivalAirport;

  public final TextView dateTime;

  public final TextView departureAirport;

  /**
   * Shows the route distance followed by "Km -", e.g. a distance of 120 becomes "120Km -".
   */
  public final TextView distance;

  /**
   * Shows the company's ratings summary.
   */
  public final TextView flightCode;

  /**
   * Shows the result of the route's formatDuration.
   */
  public final TextView flightName;

  /**
   * Shows the schedule fare formatted by formatPriceVnd, with a null fare treated as 0.
   */
  public final TextView seatCount;

  /**
   * Shows the available seat count, in bold when it is above zero.
   */
  public final TextView stopCount;

  /**
   * Shows the schedule's vehicle type.
   */
  public final TextView stopInfo;

  /**
   * Turns bold together with stopCount; its text is not set here.
   */
  public final TextView stopLabel;

  // runtime
  public long dirtyFlags = -1;

  /**
   * Built once in the constructor and reattached whenever bit 0x4 is set, so the same instance
   * serves every bind.
   */
  public final View.OnClickListener onRowClick;

  public FlightItemBinding(final DataBindingComponent bindingComponent, final View root) {
    // mapBindings walks the inflated tree into a 16-slot array, indexed by binding tag or by the
    // sViewsWithIds map.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public FlightItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Passes five views to the base class: slots 1, 0, 15, 13 and 9. The remaining views are taken
    // from slots 2 to 14 below.
    super(bindingComponent, root, 0
        , (AspectRatioImageView) bindings[1]
        , (CardView) bindings[0]
        , (LinearLayout) bindings[15]
        , (TextView) bindings[13]
        , (TextView) bindings[9]
    );
    // Clearing each tag after capture removes the binding marker that mapBindings used to find the
    // view.
    this.image.setTag(null);
    this.card.setTag(null);
    this.departureAirport = (TextView) bindings[10];
    this.departureAirport.setTag(null);
    this.distance = (TextView) bindings[11];
    this.distance.setTag(null);
    this.flightName = (TextView) bindings[12];
    this.flightName.setTag(null);
    this.arrivalAirport = (TextView) bindings[14];
    this.arrivalAirport.setTag(null);
    this.airlineName = (TextView) bindings[2];
    this.airlineName.setTag(null);
    this.flightCode = (TextView) bindings[3];
    this.flightCode.setTag(null);
    this.dateTime = (TextView) bindings[4];
    this.dateTime.setTag(null);
    this.stopInfo = (TextView) bindings[5];
    this.stopInfo.setTag(null);
    this.stopCount = (TextView) bindings[6];
    this.stopCount.setTag(null);
    this.stopLabel = (TextView) bindings[7];
    this.stopLabel.setTag(null);
    this.seatCount = (TextView) bindings[8];
    this.seatCount.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // Created before invalidateAll, so the listener is already non-null when executeBindings
    // attaches it under bit 0x4.
    onRowClick = new OnClickListener(this, 1);
    // Sets bit 0x4 only, which is enough for executeBindings to run both the text pass and the
    // click attachment.
    invalidateAll();
  }

  // Listeners
  @Override
  public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
    // localize variables for thread safety
    // trip
    final BusRoute ldTrip = mTrip;
    // trip_selector
    final BusRouteSelector ldTripSelector = mTripImage;

    // Reads mTrip and mTripImage at click time, so a later change to either needs no rebind.
    // sourceId is not checked because this binding creates only one callback, with id 1.
    final boolean tripSelectorNotNull = ldTripSelector != null;
    // trip_selector != null
    if (tripSelectorNotNull) {
      // ldTrip may be null here; it is passed to selectRoute as it is.
      ldTripSelector.selectRoute(ldTrip);
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Copying and clearing under the lock means a setter that runs during this pass sets fresh
    // bits and causes another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // trip
    final BusRoute ldTrip = this.mTrip;

    // Mask 0x5 runs the text pass after setTrip (0x1) or invalidateAll (0x4), but not after
    // setTripImage alone (0x2), since no view shows the selector. Every value is null-propagating:
    // a null trip, company, station or schedule yields null, and safeUnbox turns a null fare or
    // seat count into 0.
    if ((dirtyFlags & 0x5L) != 0) {
      // trip.formatDuration()
      final String ldTripFormatDuration = (ldTrip != null ? ldTrip.formatDuration() : null);
      // trip.company
      final Company ldTripCompany = (ldTrip != null ? ldTrip.getCompany() : null);
      // trip.company.image
      final String ldTripCompanyImage = (ldTripCompany != null ? ldTripCompany.getImage() : null);
      // trip.company.name
      final String ldTripCompanyName = (ldTripCompany != null ? ldTripCompany.getName() : null);
      // trip.company.ratings
      final Ratings ldTripCompanyRatings = (ldTripCompany != null ? ldTripCompany.getRatings() : null);
      // trip.company.ratings.summary
      final String ldTripCompanyRatingsSummary = (ldTripCompanyRatings != null ? ldTripCompanyRatings.getSummary() : null);
      // trip.from
      final BusStation ldTripFromStation = (ldTrip != null ? ldTrip.getFrom() : null);
      // trip.from.name
      final String ldTripFromStationName = (ldTripFromStation != null ? ldTripFromStation.getName() : null);
      // trip.to
      final BusStation ldTripToStation = (ldTrip != null ? ldTrip.getTo() : null);
      // trip.to.name
      final String ldTripToStationName = (ldTripToStation != null ? ldTripToStation.getName() : null);
      // trip.schedules
      final Schedules ldTripSchedules = (ldTrip != null ? ldTrip.getSchedules() : null);
      // trip.schedules.arrivalTime
      final Date ldTripSchedulesArrivalTime = (ldTripSchedules != null ? ldTripSchedules.getArrivalTime() : null);
      // trip.schedules.vehicleType
      final String ldTripSchedulesVehicleType = (ldTripSchedules != null ? ldTripSchedules.getVehicleType() : null);
      // trip.schedules.fare
      final Integer ldTripSchedulesFare = (ldTripSchedules != null ? ldTripSchedules.getFare() : null);
      // trip.schedules.availableSeats
      final Integer ldTripSchedulesAvailableSeats = (ldTripSchedules != null ? ldTripSchedules.getAvailableSeats() : null);
      // trip.schedules.pickupDate
      final Date ldTripSchedulesPickupDate = (ldTripSchedules != null ? ldTripSchedules.getPickupDate() : null);
      // trip.departureDate
      final Date ldTripDepartureDate = (ldTrip != null ? ldTrip.getDepartureDate() : null);
      // AppUtils.getVietnameseWeekday(trip.departureDate)
      final String ldDateVietnameseWeekday = AppUtils.getVietnameseWeekday(ldTripDepartureDate);
      // AppUtils.formatDate(trip.departureDate, "dd/MM")
      final String ldDateFormat = AppUtils.formatDate(ldTripDepartureDate, "dd/MM");
      // AppUtils.getVietnameseWeekday(trip.departureDate) + ", "
      final String ldFormat = ldDateVietnameseWeekday + ", ";
      // AppUtils.getVietnameseWeekday(trip.departureDate) + ", " + AppUtils.formatDate(trip.departureDate, "dd/MM")
      final String ldFormat1 = ldFormat + ldDateFormat;
      // trip.distance
      final Integer ldTripDistance = (ldTrip != null ? ldTrip.getDistance() : null);
      // trip.distance + "Km -"
      final String ldTripDistancePlus = ldTripDistance + "Km -";
      // AppUtils.formatDate(trip.schedules.arrivalTime, "HH:mm -")
      final String ldScheduleFormat = AppUtils.formatDate(ldTripSchedulesArrivalTime, "HH:mm -");
      // AppUtils.formatDate(trip.schedules.pickupDate, "HH:mm -")
      final String ldScheduleFormat1 = AppUtils.formatDate(ldTripSchedulesPickupDate, "HH:mm -");
      // safeUnbox(trip.schedules.fare)
      final int ldTripSchedulesFareSafeUnbox = safeUnbox(ldTripSchedulesFare);
      // safeUnbox(trip.schedules.availableSeats)
      final int ldTripSchedulesAvailableSeatsSafeUnbox = safeUnbox(ldTripSchedulesAvailableSeats);
      // AppUtils.formatPriceVnd(safeUnbox(trip.schedules.fare))
      final String ldFormatFare = AppUtils.formatPriceVnd(ldTripSchedulesFareSafeUnbox);
      // trip.schedules.availableSeats
      final String ldJavaLangStringTripSchedulesAvailableSeats = "" + ldTripSchedulesAvailableSeats;
      // safeUnbox(trip.schedules.availableSeats) > 0
      final boolean ldTripSchedulesAvailableSeatsSafeUnboxGt0 = ldTripSchedulesAvailableSeatsSafeUnbox > 0;
      // Only the local copy is changed: 0x10 records seats above zero and 0x8 records zero or
      // null; the field is left as it was.
      dirtyFlags |= ldTripSchedulesAvailableSeatsSafeUnboxGt0 ? 0x10L : 0x8L;

      ViewBindings.loadImage(this.image, ldTripCompanyImage, "ROUND");
      TextViewBindingAdapter.setText(this.departureAirport, ldTripFromStationName);
      TextViewBindingAdapter.setText(this.distance, ldTripDistancePlus);
      TextViewBindingAdapter.setText(this.flightName, ldTripFormatDuration);
      TextViewBindingAdapter.setText(this.arrivalAirport, ldTripToStationName);
      TextViewBindingAdapter.setText(this.airlineName, ldTripCompanyName);
      TextViewBindingAdapter.setText(this.flightCode, ldTripCompanyRatingsSummary);
      // The text is the weekday text, then ", ", then the departure date formatted with "dd/MM";
      // weekday W and date D give "W, D".
      TextViewBindingAdapter.setText(this.dateTime, ldFormat1);
      TextViewBindingAdapter.setText(this.stopInfo, ldTripSchedulesVehicleType);
      // The seat count and its label turn bold together only when more than zero seats remain; a
      // null count counts as 0.
      ViewBindings.setBold(this.stopCount, ldTripSchedulesAvailableSeatsSafeUnboxGt0);
      // Built by string concatenation, so 5 seats shows "5" and a null count shows "null", while
      // the bold test uses the unboxed value.
      TextViewBindingAdapter.setText(this.stopCount, ldJavaLangStringTripSchedulesAvailableSeats);
      ViewBindings.setBold(this.stopLabel, ldTripSchedulesAvailableSeatsSafeUnboxGt0);
      TextViewBindingAdapter.setText(this.seatCount, ldFormatFare);
      // titleText gets the arrival time and subtitleText the pickup time, both passed to
      // formatDate with the pattern "HH:mm -".
      TextViewBindingAdapter.setText(this.titleText, ldScheduleFormat);
      TextViewBindingAdapter.setText(this.subtitleText, ldScheduleFormat1);
    }
    // Bit 0x4 is set only by invalidateAll, so the listener is attached on the first bind and
    // after each full invalidation, not on every trip change.
    if ((dirtyFlags & 0x4L) != 0) {
      this.card.setOnClickListener(onRowClick);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the flags with 0x4, which executeBindings treats as covering both the text pass
      // and the listener, so earlier bits need not be kept.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Stays true from any setter or invalidateAll until executeBindings clears the field.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Always false: neither variable is an observed field, so no field change triggers a rebind
    // here.
    return false;
  }
  // Setter Stubs

  @Override
  public void setTrip(final BusRoute Trip) {
    // Stores the route, sets bit 0x1, notifies observers with property id 25 and schedules a
    // rebind; the views change only when executeBindings runs.
    this.mTrip = Trip;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }

  @Override
  public void setTripImage(final BusRouteSelector TripImage) {
    // Bit 0x2 drives no view update; the new selector is picked up at the next click.
    this.mTripImage = TripImage;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The ids match those the setters notify: 25 for the trip and 9 for the selector. Any other id
    // returns false and changes nothing, and a value of the wrong type throws ClassCastException.
    switch (variableId) {
      case 25:
        setTrip((BusRoute) variable);
        return true;
      case 9:
        setTripImage((BusRouteSelector) variable);
        return true;
    }
    return false;
  }
}
