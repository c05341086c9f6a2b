/*
 * Fills a flight history row from one FlightHistoryItem: identity, airline logo, aircraft, both
 * airports with UTC offsets, scheduled, actual and estimated times, status text and color,
 * progress, and live texts. setHistoryItem stores the item, sets dirty bit 0 and requests a
 * rebind. executeBindings snapshots the flags, walks the item's nested objects with a null check
 * at every level, formats the dates and offsets, and then writes every view in one block. The
 * status's live flag decides which of the live and non-live sections are shown.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.FADetail;
import com.valmetec.data.model.FAircraft;
import com.valmetec.data.model.FAirline;
import com.valmetec.data.model.FAirport;
import com.valmetec.data.model.FStatus;
import com.valmetec.data.model.FTime;
import com.valmetec.data.model.FlightHistoryItem;
import com.valmetec.data.model.FlightTime;
import com.valmetec.data.model.LiveStatus;
import com.valmetec.data.model.Location;
import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.util.AspectRatioImageView;
import com.smarteist.autoimageslider.SliderView;

import java.util.Date;

import aircraft.svg.ViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;

public class FlightItemBinding2 extends HistoryItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Six entries place views into slots 26 to 31; mapBindings fills the root at slot 0 and
        // slots 1 to 25 without this table.
        sViewsWithIds.put(2131362148, 26);
        sViewsWithIds.put(2131362695, 27);
        sViewsWithIds.put(2131362421, 28);
        sViewsWithIds.put(2131363223, 29);
        sViewsWithIds.put(2131362547, 30);
        sViewsWithIds.put(2131362039, 31);
    }
    // views
    public final LinearLayout rootLayout;
    public final TextView flightNumberText;
    public final TextView destinationUtcText;
    public final TextView scheduledDateText;
    public final TextView scheduledDepartureText;
    public final TextView actualDepartureText;
    public final TextView statusText3;
    public final TextView scheduledArrivalText;
    public final LinearLayout notLiveLayout;
    public final TextView actualArrivalText;
    public final LinearLayout liveLayout;
    public final AspectRatioImageView airlineLogoView;
    public final View statusIndicator;
    public final TextView estimatedArrivalText;
    public final LinearLayout liveInfoLayout;
    public final TextView flightInfoText;
    public final TextView remainingTimeText;
    public final TextView registrationText;
    public final TextView aircraftModelText;
    public final TextView originCodeText;
    public final TextView originCityText;
    public final TextView originUtcText;
    public final TextView destinationCodeText;

    public long mDirtyFlags = -1L;

    public FlightItemBinding2(DataBindingComponent bindingComponent, View root) {
        // 32 slots cover indices 0 to 31, the highest index the constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    public FlightItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's arguments are positional: slot 31 is its button, slot 26 a TextView, then a
        // literal null, slot 22 the seek bar and slot 28 the slider. The parent therefore receives
        // null for its third view.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[31]
            , (TextView) bindings[26]
            , null
            , (SeekBar) bindings[22]
            , (SliderView) bindings[28]
            , (TextView) bindings[30]
            , (AspectRatioImageView) bindings[27]
            , (TextView) bindings[8]
            , (TextView) bindings[29]
            , (TextView) bindings[10]
        );
        // Each view that executeBindings writes to is fetched here by index and has its tag
        // cleared. An index that does not match the mapped array fails the cast with a
        // ClassCastException.
        this.progressSeekBar.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flightNumberText = (TextView) bindings[1];
        this.flightNumberText.setTag(null);
        this.destinationUtcText = (TextView) bindings[11];
        this.destinationUtcText.setTag(null);
        this.scheduledDateText = (TextView) bindings[12];
        this.scheduledDateText.setTag(null);
        this.scheduledDepartureText = (TextView) bindings[13];
        this.scheduledDepartureText.setTag(null);
        this.actualDepartureText = (TextView) bindings[14];
        this.actualDepartureText.setTag(null);
        this.statusText3 = (TextView) bindings[15];
        this.statusText3.setTag(null);
        this.scheduledArrivalText = (TextView) bindings[16];
        this.scheduledArrivalText.setTag(null);
        this.notLiveLayout = (LinearLayout) bindings[17];
        this.notLiveLayout.setTag(null);
        this.actualArrivalText = (TextView) bindings[18];
        this.actualArrivalText.setTag(null);
        this.liveLayout = (LinearLayout) bindings[19];
        this.liveLayout.setTag(null);
        this.airlineLogoView = (AspectRatioImageView) bindings[2];
        this.airlineLogoView.setTag(null);
        this.statusIndicator = (View) bindings[20];
        this.statusIndicator.setTag(null);
        this.estimatedArrivalText = (TextView) bindings[21];
        this.estimatedArrivalText.setTag(null);
        this.liveInfoLayout = (LinearLayout) bindings[23];
        this.liveInfoLayout.setTag(null);
        this.flightInfoText = (TextView) bindings[24];
        this.flightInfoText.setTag(null);
        this.remainingTimeText = (TextView) bindings[25];
        this.remainingTimeText.setTag(null);
        this.registrationText = (TextView) bindings[3];
        this.registrationText.setTag(null);
        this.aircraftModelText = (TextView) bindings[4];
        this.aircraftModelText.setTag(null);
        this.originCodeText = (TextView) bindings[5];
        this.originCodeText.setTag(null);
        this.originCityText = (TextView) bindings[6];
        this.originCityText.setTag(null);
        this.originUtcText = (TextView) bindings[7];
        this.originUtcText.setTag(null);
        this.destinationCodeText = (TextView) bindings[9];
        this.destinationCodeText.setTag(null);
        this.priceText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so the first pass fills every view even if no item has
        // been set; with a null item, every text receives null and the progress 0.
        invalidateAll();
    }
    /**
     * Marks all the associated bindings as dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2L is bit 1 on its own, and the 3L mask in executeBindings covers it as well as
                // the item bit.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no field change asks for a rebind; refreshing the row
        // goes through setHistoryItem or invalidateAll.
        return false;
    }

    @Override
    public void setHistoryItem(FlightHistoryItem historyItem) {
        this.mHistoryItem = historyItem;
        synchronized(this) {
            // Bit 0 marks the item; the lock keeps this OR from interleaving with the snapshot and
            // reset in executeBindings.
            mDirtyFlags |= 1L;
        }
        // Property id 6 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
                // The flags are read and cleared together under the lock, so a setHistoryItem that
                // runs during the view writes keeps its bit for the next pass.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0L;
        }
        FlightHistoryItem item = mHistoryItem;
        // live stays false unless a non-null status reports it as live. notLive is derived from
        // it, so a missing status shows the non-live section.
        boolean live = false;
        // bit 0: historyItem changed, bit 1: full rebind
        long itemChanged = dirtyFlags & 3L;
        String destinationUtc;
        String scheduledArrival;
        String duration;
        String registration;
        int iconColor;
        String flightRemainText;
        String destinationCity;
        boolean notLive;
        String destinationCode;
        String originCode;
        String originCity;
        String scheduledDate;
        String originUtc;
        String aircraftModel;
        String flightStatus;
        String flightText;
        String estimatedArrival;
        String scheduledDeparture;
        String logo;
        int progress;
        String realArrival;
        String number;
        String realDeparture;
        if (itemChanged != 0L) {
            FTime time;
            FAircraft aircraft;
            FStatus status;
            LiveStatus liveStatus;
            FAirport airport;
            FAirline airline;
            // A null item leaves every nested object null and the progress 0, and each later level
            // checks for null, so the row still binds, with null texts.
            if (item != null) {
                time = item.getTime();
                progress = item.getProgress();
                number = item.getNumber();
                aircraft = item.getAircraft();
                status = item.getStatus();
                liveStatus = item.getLive();
                airport = item.getAirport();
                airline = item.getAirline();
            } else {
                airline = null;
                time = null;
                progress = 0;
                number = null;
                aircraft = null;
                status = null;
                liveStatus = null;
                airport = null;
            }
            FlightTime real;
            FlightTime estimated;
            FlightTime scheduled;
            // duration comes straight from the time object, and the three FlightTime values feed
            // the formatted times further down.
            if (time != null) {
                duration = time.getDuration();
                real = time.getReal();
                estimated = time.getEstimated();
                scheduled = time.getScheduled();
            } else {
                scheduled = null;
                duration = null;
                real = null;
                estimated = null;
            }
            FADetail model;
            if (aircraft != null) {
                registration = aircraft.getRegistration();
                model = aircraft.getModel();
            } else {
                model = null;
                registration = null;
            }
            // When status is null, live keeps its false default and iconColor falls back to 0, the
            // fully transparent color int, which is then used for both the status text and the
            // indicator.
            if (status != null) {
                live = status.getLive();
                iconColor = status.getIconColor();
                flightStatus = status.getFlightStatus();
            } else {
                flightStatus = null;
                iconColor = 0;
            }
            if (liveStatus != null) {
                flightRemainText = liveStatus.getFlightRemainText();
                flightText = liveStatus.getFlightText();
            } else {
                flightText = null;
                flightRemainText = null;
            }
            Location destination;
            Location origin;
            // Origin and destination each supply a code, a city and a tz, so a missing airport
            // leaves all six values null.
            if (airport != null) {
                destination = airport.getDestination();
                origin = airport.getOrigin();
            } else {
                origin = null;
                destination = null;
            }
            if (airline != null) {
                logo = airline.getLogo();
            } else {
                logo = null;
            }
            Date realArrivalDate;
            Date realDepartureDate;
            if (real != null) {
                realDepartureDate = real.getDeparture();
                realArrivalDate = real.getArrival();
            } else {
                realDepartureDate = null;
                realArrivalDate = null;
            }
            // Only the arrival is taken from the estimated times; no estimated departure is read.
            Date estimatedArrivalDate = estimated != null ? estimated.getArrival() : null;
            Date scheduledArrivalDate;
            Date scheduledDepartureDate;
            if (scheduled != null) {
                scheduledDepartureDate = scheduled.getDeparture();
                scheduledArrivalDate = scheduled.getArrival();
            } else {
                scheduledDepartureDate = null;
                scheduledArrivalDate = null;
            }
            // The model text is read through FADetail, so a missing aircraft or a missing model
            // both give a null model text.
            aircraftModel = model != null ? model.getText() : null;
            // live and notLive drive opposite groups: notLiveLayout follows notLive, while
            // liveLayout and liveInfoLayout follow live.
            notLive = !live;
            String destinationTz;
            if (destination != null) {
                destinationCode = destination.getCode();
                destinationTz = destination.getTz();
                destinationCity = destination.getCity();
            } else {
                destinationTz = null;
                destinationCity = null;
                destinationCode = null;
            }
            String originTz;
            if (origin != null) {
                originCode = origin.getCode();
                originCity = origin.getCity();
                originTz = origin.getTz();
            } else {
                originTz = null;
                originCode = null;
                originCity = null;
            }
            // All times use HH:mm. scheduledDepartureDate is formatted twice, as a time and as a
            // dd/MM/yyyy date, so the shown scheduled date and departure time always come from the
            // same value.
            realDeparture = AppUtils.formatDate(realDepartureDate, "HH:mm");
            realArrival = AppUtils.formatDate(realArrivalDate, "HH:mm");
            estimatedArrival = AppUtils.formatDate(estimatedArrivalDate, "HH:mm");
            scheduledDeparture = AppUtils.formatDate(scheduledDepartureDate, "HH:mm");
            scheduledDate = AppUtils.formatDate(scheduledDepartureDate, "dd/MM/yyyy");
            scheduledArrival = AppUtils.formatDate(scheduledArrivalDate, "HH:mm");
            // Example: a tz of "+7" gives "UTC+7" here and "UTC+7:00" below; a null tz takes the
            // null branch, and the offset text is null.
            String destinationOffset = "UTC" + destinationTz;
            String originOffset = "UTC" + originTz;
            destinationUtc = destinationTz != null ? destinationOffset + ":00" : null;
            originUtc = originTz != null ? originOffset + ":00" : null;
        } else {
            destinationUtc = null;
            scheduledDate = null;
            logo = null;
            scheduledArrival = null;
            scheduledDeparture = null;
            number = null;
            realDeparture = null;
            estimatedArrival = null;
            progress = 0;
            iconColor = 0;
            notLive = false;
            live = false;
            realArrival = null;
            flightStatus = null;
            originUtc = null;
            aircraftModel = null;
            flightText = null;
            duration = null;
            registration = null;
            flightRemainText = null;
            destinationCity = null;
            destinationCode = null;
            originCode = null;
            originCity = null;
        }
        if (itemChanged != 0L) {
            SeekBarBindingAdapter.setProgress(progressSeekBar, progress);
            TextViewBindingAdapter.setText(flightNumberText, number);
            TextViewBindingAdapter.setText(destinationUtcText, destinationUtc);
            TextViewBindingAdapter.setText(scheduledDateText, scheduledDate);
            TextViewBindingAdapter.setText(scheduledDepartureText, scheduledDeparture);
            TextViewBindingAdapter.setText(actualDepartureText, realDeparture);
            // iconColor sets both the status text color and the statusIndicator background, which
            // keeps the two in step.
            statusText3.setTextColor(iconColor);
            TextViewBindingAdapter.setText(statusText3, flightStatus);
            TextViewBindingAdapter.setText(scheduledArrivalText, scheduledArrival);
            ViewBindings.setVisible(notLiveLayout, notLive);
            TextViewBindingAdapter.setText(actualArrivalText, realArrival);
            ViewBindings.setVisible(liveLayout, live);
            // The logo string goes to ViewBindings.loadImage as is, even when null, together with
            // a null third argument.
            ViewBindings.loadImage(airlineLogoView, logo, null);
            ViewBindings.setBackgroundColorValue(statusIndicator, iconColor);
            TextViewBindingAdapter.setText(estimatedArrivalText, estimatedArrival);
            ViewBindings.setVisible(liveInfoLayout, live);
            TextViewBindingAdapter.setText(flightInfoText, flightText);
            TextViewBindingAdapter.setText(remainingTimeText, flightRemainText);
            TextViewBindingAdapter.setText(registrationText, registration);
            TextViewBindingAdapter.setText(aircraftModelText, aircraftModel);
            TextViewBindingAdapter.setText(originCodeText, originCode);
            TextViewBindingAdapter.setText(originCityText, originCity);
            TextViewBindingAdapter.setText(originUtcText, originUtc);
            TextViewBindingAdapter.setText(destinationCodeText, destinationCode);
            // The parent's priceText receives the flight duration, and statusText the destination
            // city.
            TextViewBindingAdapter.setText(priceText, duration);
            TextViewBindingAdapter.setText(statusText, destinationCity);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set: from construction until the first executeBindings, and
            // again after each setHistoryItem or invalidateAll.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 6 is accepted, and its value is cast to FlightHistoryItem, so a value of another
        // type throws a ClassCastException; every other id returns false.
        switch (variableId) {
            case 6:
                setHistoryItem((FlightHistoryItem) variable);
                return true;
        }
        return false;
    }
}
