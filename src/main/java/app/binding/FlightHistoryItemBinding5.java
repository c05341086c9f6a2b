/*
 * Binds a FlightHistoryItem to a flight-tracking card that shows the airline, route, aircraft,
 * times and live progress. The constructors take views out of the root through mapBindings and
 * sViewsWithIds, then call invalidateAll so that the first executeBindings pass fills them all.
 * setFlightHistoryItem, or setVariable with id 6, stores the item, sets bit 0x1 and schedules a
 * rebind. executeBindings copies and clears the flags under the lock, walks the item's nested
 * objects with a null check at each level, formats times as "HH:mm" and altitude and speed with
 * their units, then writes every view in one pass. The status live flag decides whether the live
 * views or notLiveLayout is shown.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valmetec.data.model.FADetail;
import com.valmetec.data.model.FAircraft;
import com.valmetec.data.model.FAirline;
import com.valmetec.data.model.FAirport;
import com.valmetec.data.model.FPosition;
import com.valmetec.data.model.FStatus;
import com.valmetec.data.model.FTime;
import com.valmetec.data.model.FlightHistoryItem;
import com.valmetec.data.model.FlightTime;
import com.valmetec.data.model.LiveStatus;
import com.valmetec.data.model.Location;
import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.datvemaybay.R;
import com.valmetec.util.AspectRatioImageView;
import com.smarteist.autoimageslider.SliderView;

import aircraft.svg.ViewBindings;

import java.util.Date;

public class FlightHistoryItemBinding5 extends FlightHistoryItemBinding4 {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Places the id-only views at slots 24 to 26 of the bindings array, after the bound views at 0
   * to 23.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.originText, 24);
    sViewsWithIds.put(R.id.slider, 25);
    sViewsWithIds.put(R.id.notLiveLayout, 26);
  }

  /* flag mapping
      flag 0 (0x1L): flightHistoryItem
      flag 1 (0x2L): null
    flag mapping end*/
  public long mDirtyFlags = -1L;

  /**
   * These views are held by this class rather than the parent; each is filled from a fixed
   * bindings slot in the constructor.
   */
  public final CoordinatorLayout rootView;
  public final TextView flightNumberText;
  public final TextView remainingText;
  public final TextView aircraftModelText;
  public final TextView altitudeText;
  public final TextView speedText;
  public final TextView registrationText;
  public final TextView scheduledDepartureText;
  public final TextView realDepartureText;
  public final TextView scheduledArrivalText;
  public final LinearLayout notLiveLayout;
  public final TextView airlineNameText;
  public final TextView realArrivalText;
  public final LinearLayout liveLayout;
  public final View statusIcon;
  public final TextView estimatedArrivalText;
  public final TextView originCodeText;
  public final TextView originCityText;
  public final TextView destinationCodeText;
  public final LinearLayout liveProgressLayout;
  public final TextView flightText;

  /**
   * mapBindings returns 27 slots, indexes 0 to 26, which covers every index read below.
   */
  public FlightHistoryItemBinding5(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  /**
   * Passes 6 views to the parent and stores the other 21 here, so all 27 slots are used; a slot
   * index that does not match the layout would fail the cast.
   */
  public FlightHistoryItemBinding5(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[24]
        , (AspectRatioImageView) bindings[12]
        , (SeekBar) bindings[7]
        , (SliderView) bindings[25]
        , (LinearLayout) bindings[26]
        , (TextView) bindings[6]
        );
    // thumbnailImage, progressSeekBar and subtitleText belong to the parent but take values here,
    // so their tags are cleared like the local views.
    this.thumbnailImage.setTag(null);
    this.progressSeekBar.setTag(null);
    this.rootView = (CoordinatorLayout) bindings[0];
    this.rootView.setTag(null);
    this.flightNumberText = (TextView) bindings[1];
    this.flightNumberText.setTag(null);
    this.remainingText = (TextView) bindings[10];
    this.remainingText.setTag(null);
    this.aircraftModelText = (TextView) bindings[11];
    this.aircraftModelText.setTag(null);
    this.altitudeText = (TextView) bindings[13];
    this.altitudeText.setTag(null);
    this.speedText = (TextView) bindings[14];
    this.speedText.setTag(null);
    this.registrationText = (TextView) bindings[15];
    this.registrationText.setTag(null);
    this.scheduledDepartureText = (TextView) bindings[16];
    this.scheduledDepartureText.setTag(null);
    this.realDepartureText = (TextView) bindings[17];
    this.realDepartureText.setTag(null);
    this.scheduledArrivalText = (TextView) bindings[18];
    this.scheduledArrivalText.setTag(null);
    this.notLiveLayout = (LinearLayout) bindings[19];
    this.notLiveLayout.setTag(null);
    this.airlineNameText = (TextView) bindings[2];
    this.airlineNameText.setTag(null);
    this.realArrivalText = (TextView) bindings[20];
    this.realArrivalText.setTag(null);
    this.liveLayout = (LinearLayout) bindings[21];
    this.liveLayout.setTag(null);
    this.statusIcon = (View) bindings[22];
    this.statusIcon.setTag(null);
    this.estimatedArrivalText = (TextView) bindings[23];
    this.estimatedArrivalText.setTag(null);
    this.originCodeText = (TextView) bindings[3];
    this.originCodeText.setTag(null);
    this.originCityText = (TextView) bindings[4];
    this.originCityText.setTag(null);
    this.destinationCodeText = (TextView) bindings[5];
    this.destinationCodeText.setTag(null);
    this.liveProgressLayout = (LinearLayout) bindings[8];
    this.liveProgressLayout.setTag(null);
    this.flightText = (TextView) bindings[9];
    this.flightText.setTag(null);
    this.subtitleText.setTag(null);
    // invalidateAll comes last because the bind pass it schedules writes to every field assigned
    // above.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Setting 2L replaces any earlier bits; any bit inside 0x3 makes the next pass rewrite every
    // view.
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True until executeBindings copies the flags and resets them to zero.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setFlightHistoryItem(FlightHistoryItem flightHistoryItem) {
    this.mFlightHistoryItem = flightHistoryItem;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copying and clearing under the lock means a new item set during a pass schedules another
    // pass instead of being dropped.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    FlightHistoryItem flightHistoryItem = this.mFlightHistoryItem;
    // Defaults stand for missing data: progress and icon color 0, strings null, live false.
    int flightHistoryItemProgress = 0;
    String flightHistoryItemNumber = null;
    String flightHistoryItemAircraftRegistration = null;
    String flightHistoryItemAircraftModelText = null;
    String flightHistoryItemAirlineName = null;
    String flightHistoryItemAirlineLogo = null;
    String flightHistoryItemLiveFlightTextShort = null;
    String flightHistoryItemLiveFlightRemainTextShort = null;
    String flightHistoryItemCurrentPositionAltitudeString = null;
    String flightHistoryItemCurrentPositionSpeedString = null;
    boolean flightHistoryItemStatusLive = false;
    boolean flightHistoryItemNotLive = false;
    int flightHistoryItemStatusIconColor = 0;
    String flightHistoryItemAirportOriginCode = null;
    String flightHistoryItemAirportOriginCity = null;
    String flightHistoryItemAirportDestinationCode = null;
    String flightHistoryItemAirportDestinationCity = null;
    String realDepartureTime = null;
    String realArrivalTime = null;
    String estimatedArrivalTime = null;
    String scheduledDepartureTime = null;
    String scheduledArrivalTime = null;

    // Bit 0x1 (new item) or 0x2 (invalidateAll) both lead to a full recompute, because this
    // binding tracks no finer changes.
    if ((dirtyFlags & 0x3L) != 0) {
        FTime flightHistoryItemTime = null;
        FPosition flightHistoryItemCurrentPosition = null;
        FAircraft flightHistoryItemAircraft = null;
        FStatus flightHistoryItemStatus = null;
        LiveStatus flightHistoryItemLive = null;
        FAirport flightHistoryItemAirport = null;
        FAirline flightHistoryItemAirline = null;

        // A null item leaves every nested object null, so live is false, notLiveLayout shows and
        // the live views hide.
        if (flightHistoryItem != null) {
            // read flightHistoryItem.time
            flightHistoryItemTime = flightHistoryItem.getTime();
            // read flightHistoryItem.progress
            flightHistoryItemProgress = flightHistoryItem.getProgress();
            // read flightHistoryItem.currentPosition
            flightHistoryItemCurrentPosition = flightHistoryItem.getCurrentPosition();
            // read flightHistoryItem.number
            flightHistoryItemNumber = flightHistoryItem.getNumber();
            // read flightHistoryItem.aircraft
            flightHistoryItemAircraft = flightHistoryItem.getAircraft();
            // read flightHistoryItem.status
            flightHistoryItemStatus = flightHistoryItem.getStatus();
            // read flightHistoryItem.live
            flightHistoryItemLive = flightHistoryItem.getLive();
            // read flightHistoryItem.airport
            flightHistoryItemAirport = flightHistoryItem.getAirport();
            // read flightHistoryItem.airline
            flightHistoryItemAirline = flightHistoryItem.getAirline();
        }

        FlightTime flightHistoryItemTimeReal = null;
        FlightTime flightHistoryItemTimeEstimated = null;
        FlightTime flightHistoryItemTimeScheduled = null;
        // Real, estimated and scheduled times are separate objects; any one of them may be missing
        // without affecting the others.
        if (flightHistoryItemTime != null) {
            // read flightHistoryItem.time.real
            flightHistoryItemTimeReal = flightHistoryItemTime.getReal();
            // read flightHistoryItem.time.estimated
            flightHistoryItemTimeEstimated = flightHistoryItemTime.getEstimated();
            // read flightHistoryItem.time.scheduled
            flightHistoryItemTimeScheduled = flightHistoryItemTime.getScheduled();
        }

        int flightHistoryItemCurrentPositionAltitude = 0;
        int flightHistoryItemCurrentPositionSpeed = 0;
        // Altitude and speed stay 0 without a current position, so the views show "0 m" and "0
        // km/h"; an altitude of 10500 shows as "10500 m".
        if (flightHistoryItemCurrentPosition != null) {
            // read flightHistoryItem.currentPosition.altitude
            flightHistoryItemCurrentPositionAltitude = flightHistoryItemCurrentPosition.getAltitude();
            // read flightHistoryItem.currentPosition.speed
            flightHistoryItemCurrentPositionSpeed = flightHistoryItemCurrentPosition.getSpeed();
        }

        FADetail flightHistoryItemAircraftModel = null;
        // The aircraft model is an object whose text is read further down, with its own null
        // check.
        if (flightHistoryItemAircraft != null) {
            // read flightHistoryItem.aircraft.registration
            flightHistoryItemAircraftRegistration = flightHistoryItemAircraft.getRegistration();
            // read flightHistoryItem.aircraft.model
            flightHistoryItemAircraftModel = flightHistoryItemAircraft.getModel();
        }

        // A missing status leaves live false and the icon color 0.
        if (flightHistoryItemStatus != null) {
            // read flightHistoryItem.status.live
            flightHistoryItemStatusLive = flightHistoryItemStatus.getLive();
            // read flightHistoryItem.status.iconColor
            flightHistoryItemStatusIconColor = flightHistoryItemStatus.getIconColor();
        }

        // Both short texts come from the live object and stay null when it is missing, which
        // clears their TextViews.
        if (flightHistoryItemLive != null) {
            // read flightHistoryItem.live.flightRemainTextShort
            flightHistoryItemLiveFlightRemainTextShort = flightHistoryItemLive.getFlightRemainTextShort();
            // read flightHistoryItem.live.flightTextShort
            flightHistoryItemLiveFlightTextShort = flightHistoryItemLive.getFlightTextShort();
        }

        Location flightHistoryItemAirportDestination = null;
        Location flightHistoryItemAirportOrigin = null;
        // Origin and destination are Location objects whose code and city are read later, each
        // with a null check.
        if (flightHistoryItemAirport != null) {
            // read flightHistoryItem.airport.destination
            flightHistoryItemAirportDestination = flightHistoryItemAirport.getDestination();
            // read flightHistoryItem.airport.origin
            flightHistoryItemAirportOrigin = flightHistoryItemAirport.getOrigin();
        }

        // The airline logo URL feeds thumbnailImage and the name feeds airlineNameText.
        if (flightHistoryItemAirline != null) {
            // read flightHistoryItem.airline.logo
            flightHistoryItemAirlineLogo = flightHistoryItemAirline.getLogo();
            // read flightHistoryItem.airline.name
            flightHistoryItemAirlineName = flightHistoryItemAirline.getName();
        }

        Date flightHistoryItemTimeRealDeparture = null;
        Date flightHistoryItemTimeRealArrival = null;
        // Missing real times pass null to formatDate, so the views show whatever it returns for
        // null.
        if (flightHistoryItemTimeReal != null) {
            // read flightHistoryItem.time.real.departure
            flightHistoryItemTimeRealDeparture = flightHistoryItemTimeReal.getDeparture();
            // read flightHistoryItem.time.real.arrival
            flightHistoryItemTimeRealArrival = flightHistoryItemTimeReal.getArrival();
        }

        // read flightHistoryItem.time.estimated.arrival
        Date flightHistoryItemTimeEstimatedArrival = flightHistoryItemTimeEstimated != null ? flightHistoryItemTimeEstimated.getArrival() : null;

        Date flightHistoryItemTimeScheduledDeparture = null;
        Date flightHistoryItemTimeScheduledArrival = null;
        // Scheduled times fill scheduledDepartureText and scheduledArrivalText next to the real
        // ones.
        if (flightHistoryItemTimeScheduled != null) {
            // read flightHistoryItem.time.scheduled.departure
            flightHistoryItemTimeScheduledDeparture = flightHistoryItemTimeScheduled.getDeparture();
            // read flightHistoryItem.time.scheduled.arrival
            flightHistoryItemTimeScheduledArrival = flightHistoryItemTimeScheduled.getArrival();
        }

        // read flightHistoryItem.currentPosition.altitude + " m"
        flightHistoryItemCurrentPositionAltitudeString = (flightHistoryItemCurrentPositionAltitude) + (" m");
        // read flightHistoryItem.currentPosition.speed + " km/h"
        flightHistoryItemCurrentPositionSpeedString = (flightHistoryItemCurrentPositionSpeed) + (" km/h");
        // read flightHistoryItem.status.live ? false : true
        flightHistoryItemNotLive = !flightHistoryItemStatusLive;

        // A missing model gives null text, which clears aircraftModelText.
        flightHistoryItemAircraftModelText = (flightHistoryItemAircraftModel) != null ? flightHistoryItemAircraftModel.getText() : null;

        // The destination city goes to the parent's subtitleText; no view here takes it directly.
        if (flightHistoryItemAirportDestination != null) {
            // read flightHistoryItem.airport.destination.code
            flightHistoryItemAirportDestinationCode = flightHistoryItemAirportDestination.getCode();
            // read flightHistoryItem.airport.destination.city
            flightHistoryItemAirportDestinationCity = flightHistoryItemAirportDestination.getCity();
        }

        // The origin code and city fill originCodeText and originCityText.
        if (flightHistoryItemAirportOrigin != null) {
            // read flightHistoryItem.airport.origin.code
            flightHistoryItemAirportOriginCode = flightHistoryItemAirportOrigin.getCode();
            // read flightHistoryItem.airport.origin.city
            flightHistoryItemAirportOriginCity = flightHistoryItemAirportOrigin.getCity();
        }

        // read AppUtils.formatDate(flightHistoryItem.time.real.departure, "HH:mm")
        realDepartureTime = AppUtils.formatDate(flightHistoryItemTimeRealDeparture, "HH:mm");
        // read AppUtils.formatDate(flightHistoryItem.time.real.arrival, "HH:mm")
        realArrivalTime = AppUtils.formatDate(flightHistoryItemTimeRealArrival, "HH:mm");
        // read AppUtils.formatDate(flightHistoryItem.time.estimated.arrival, "HH:mm")
        estimatedArrivalTime = AppUtils.formatDate(flightHistoryItemTimeEstimatedArrival, "HH:mm");
        // read AppUtils.formatDate(flightHistoryItem.time.scheduled.departure, "HH:mm")
        scheduledDepartureTime = AppUtils.formatDate(flightHistoryItemTimeScheduledDeparture, "HH:mm");
        // read AppUtils.formatDate(flightHistoryItem.time.scheduled.arrival, "HH:mm")
        scheduledArrivalTime = AppUtils.formatDate(flightHistoryItemTimeScheduledArrival, "HH:mm");
    }
    // Every view is written on each pass, so a replaced item never leaves old values behind.
    if ((dirtyFlags & 0x3L) != 0) {
        // The airline logo is loaded into the parent's thumbnailImage; with no airline the URL is
        // null.
        ViewBindings.loadImage(this.thumbnailImage, flightHistoryItemAirlineLogo, null);
        // progressSeekBar shows the flight progress, which is 0 when the item is missing.
        SeekBarBindingAdapter.setProgress(this.progressSeekBar, flightHistoryItemProgress);
        TextViewBindingAdapter.setText(this.flightNumberText, flightHistoryItemNumber);
        TextViewBindingAdapter.setText(this.remainingText, flightHistoryItemLiveFlightRemainTextShort);
        TextViewBindingAdapter.setText(this.aircraftModelText, flightHistoryItemAircraftModelText);
        TextViewBindingAdapter.setText(this.altitudeText, flightHistoryItemCurrentPositionAltitudeString);
        TextViewBindingAdapter.setText(this.speedText, flightHistoryItemCurrentPositionSpeedString);
        TextViewBindingAdapter.setText(this.registrationText, flightHistoryItemAircraftRegistration);
        TextViewBindingAdapter.setText(this.scheduledDepartureText, scheduledDepartureTime);
        TextViewBindingAdapter.setText(this.realDepartureText, realDepartureTime);
        TextViewBindingAdapter.setText(this.scheduledArrivalText, scheduledArrivalTime);
        // notLiveLayout follows the inverse of live, while liveLayout and liveProgressLayout
        // follow live itself, so one of the two groups is visible.
        ViewBindings.setVisible(this.notLiveLayout, flightHistoryItemNotLive);
        TextViewBindingAdapter.setText(this.airlineNameText, flightHistoryItemAirlineName);
        TextViewBindingAdapter.setText(this.realArrivalText, realArrivalTime);
        ViewBindings.setVisible(this.liveLayout, flightHistoryItemStatusLive);
        // The status icon's background takes the int color from the status as a value, which is 0
        // when the status is missing.
        ViewBindings.setBackgroundColorValue(this.statusIcon, flightHistoryItemStatusIconColor);
        TextViewBindingAdapter.setText(this.estimatedArrivalText, estimatedArrivalTime);
        TextViewBindingAdapter.setText(this.originCodeText, flightHistoryItemAirportOriginCode);
        TextViewBindingAdapter.setText(this.originCityText, flightHistoryItemAirportOriginCity);
        TextViewBindingAdapter.setText(this.destinationCodeText, flightHistoryItemAirportDestinationCode);
        ViewBindings.setVisible(this.liveProgressLayout, flightHistoryItemStatusLive);
        TextViewBindingAdapter.setText(this.flightText, flightHistoryItemLiveFlightTextShort);
        TextViewBindingAdapter.setText(this.subtitleText, flightHistoryItemAirportDestinationCity);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 6:
        setFlightHistoryItem((FlightHistoryItem) variable);
        return true;
    }
    return false;
  }
}
