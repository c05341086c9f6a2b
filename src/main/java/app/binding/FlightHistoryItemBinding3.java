/*
 * Binds one flight history entry to a card of text, image, seek bar and status views.
 * setHistoryItem stores the entry and flags it dirty. executeBindings then walks the entry's
 * nested objects (times, aircraft, status, live info, airports, airline), guarding each step
 * against null, formats times and time-zone labels, and writes everything to the views in one
 * block. Views in slots 26 to 30 are found by id through sViewsWithIds and handed to the parent
 * constructor together with slots 2, 8, 10 and 22; the other views are kept as fields here.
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
import com.valmetec.util.AspectRatioImageView;
import com.smarteist.autoimageslider.SliderView;

import java.util.Date;

import aircraft.svg.ViewBindings;
import com.valmetec.datvemaybay.AppUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.SeekBarBindingAdapter;

public class FlightHistoryItemBinding3 extends HistoryItemBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 means the history item changed and bit 2 means a full invalidation. A binding pass
     * runs when either is set.
     */
    public long mDirtyFlags;
    public final LinearLayout mainLayout;
    public final TextView flightNumberText;
    public final TextView destinationTzText;
    public final TextView scheduledDateText;
    public final TextView scheduledDepartureText;
    public final TextView departureTimeText;
    public final TextView statusText2;
    public final TextView scheduledArrivalText;
    public final LinearLayout notLiveLayout;
    public final TextView arrivalTimeText;
    public final LinearLayout liveLayout;
    public final View statusIndicator;
    public final TextView estimatedArrivalText;
    public final LinearLayout liveInfoLayout;
    public final TextView flightInfoText;
    public final TextView remainingText;
    public final TextView registrationText;
    public final TextView aircraftModelText;
    public final TextView originCodeText;
    public final TextView originCityText;
    public final TextView originTzText;
    public final TextView destinationCodeText;

    public FlightHistoryItemBinding3(DataBindingComponent bindingComponent, View root) {
        // 31 slots, 0 to 30, matching the highest index used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, INCLUDES, sViewsWithIds));
    }

    public FlightHistoryItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[30], (TextView) bindings[26],
                (AspectRatioImageView) bindings[2], (SeekBar) bindings[22], (SliderView) bindings[28], null,
                (AspectRatioImageView) bindings[27], (TextView) bindings[8], (TextView) bindings[29],
                (TextView) bindings[10]);
        // Overwritten by invalidateAll at the end of the constructor.
        mDirtyFlags = -1L;
        // Parent-held views are usable only after super returns, which is why their tags are
        // cleared here and, for priceText and statusText, further down.
        photo.setTag(null);
        progressSeekBar.setTag(null);
        mainLayout = (LinearLayout) bindings[0];
        mainLayout.setTag(null);
        flightNumberText = (TextView) bindings[1];
        flightNumberText.setTag(null);
        destinationTzText = (TextView) bindings[11];
        destinationTzText.setTag(null);
        scheduledDateText = (TextView) bindings[12];
        scheduledDateText.setTag(null);
        scheduledDepartureText = (TextView) bindings[13];
        scheduledDepartureText.setTag(null);
        departureTimeText = (TextView) bindings[14];
        departureTimeText.setTag(null);
        statusText2 = (TextView) bindings[15];
        statusText2.setTag(null);
        scheduledArrivalText = (TextView) bindings[16];
        scheduledArrivalText.setTag(null);
        notLiveLayout = (LinearLayout) bindings[17];
        notLiveLayout.setTag(null);
        arrivalTimeText = (TextView) bindings[18];
        arrivalTimeText.setTag(null);
        liveLayout = (LinearLayout) bindings[19];
        liveLayout.setTag(null);
        statusIndicator = (View) bindings[20];
        statusIndicator.setTag(null);
        estimatedArrivalText = (TextView) bindings[21];
        estimatedArrivalText.setTag(null);
        liveInfoLayout = (LinearLayout) bindings[23];
        liveInfoLayout.setTag(null);
        flightInfoText = (TextView) bindings[24];
        flightInfoText.setTag(null);
        remainingText = (TextView) bindings[25];
        remainingText.setTag(null);
        registrationText = (TextView) bindings[3];
        registrationText.setTag(null);
        aircraftModelText = (TextView) bindings[4];
        aircraftModelText.setTag(null);
        originCodeText = (TextView) bindings[5];
        originCodeText.setTag(null);
        originCityText = (TextView) bindings[6];
        originCityText.setTag(null);
        originTzText = (TextView) bindings[7];
        originTzText.setTag(null);
        destinationCodeText = (TextView) bindings[9];
        destinationCodeText.setTag(null);
        priceText.setTag(null);
        statusText.setTag(null);
        setRootTag(root);
        // Called last so that every field is assigned before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 only, which on its own passes the & 3 test in executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int bindingComponentIndex) {
        // Nothing observable is registered, so field changes are always ignored.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public void setHistoryItem(FlightHistoryItem historyItem) {
        // Stored before the dirty bit is set, so a pass that sees the bit reads the new item.
        this.mHistoryItem = historyItem;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Notifies listeners of the same id that setVariable routes to this setter.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int progress = 0;
        FTime time = null;
        String flightNumber = null;
        FAircraft fAircraft = null;
        String registration = null;
        FStatus status = null;
        boolean isLive = false;
        int iconColor = 0;
        boolean notLive = false;
        String flightStatus = null;
        FADetail aircraftModel = null;
        String aircraftModelName = null;
        LiveStatus live = null;
        String flightText = null;
        String flightRemainText = null;
        Location destination = null;
        String destinationCity = null;
        String destinationCode = null;
        Location origin = null;
        String originCode = null;
        String originCity = null;
        String destinationTzId = null;
        String originTzId = null;
        FAirport airport = null;
        FAirline airline = null;
        Date arrival = null;
        FlightTime real = null;
        Date departure = null;
        FlightTime estimated = null;
        FlightTime scheduled = null;
        String realArrival = null;
        String realDeparture = null;
        Date estimatedArrival = null;
        String estimatedArrivalTime = null;
        Date scheduledDeparture = null;
        Date scheduledArrival = null;
        String destinationOffset = null;
        String originOffset = null;
        String scheduledDepartureTime = null;
        String scheduledArrivalTime = null;
        String scheduledDate = null;
        String logo = null;
        String duration = null;

        // Swap under the lock. A setHistoryItem call landing during this pass re-sets bit 1 after
        // the clear and gets its own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once; every getter below uses this snapshot.
        FlightHistoryItem item = this.mHistoryItem;

        if ((dirtyFlags & 3) != 0) {
            // A null item leaves every value at its default: progress 0, all texts null, isLive
            // false.
            if (item != null) {
                time = item.getTime();
                progress = item.getProgress();
                flightNumber = item.getNumber();
                fAircraft = item.getAircraft();
                status = item.getStatus();
                live = item.getLive();
                airport = item.getAirport();
                airline = item.getAirline();
            }
            // Each nested level is read only if its parent is non-null, so a missing branch simply
            // leaves its values null.
            if (time != null) {
                duration = time.getDuration();
                real = time.getReal();
                estimated = time.getEstimated();
                scheduled = time.getScheduled();
            }
            if (fAircraft != null) {
                registration = fAircraft.getRegistration();
                aircraftModel = fAircraft.getModel();
            }
            if (status != null) {
                isLive = status.getLive();
                iconColor = status.getIconColor();
                flightStatus = status.getFlightStatus();
            }
            if (live != null) {
                flightText = live.getFlightText();
                flightRemainText = live.getFlightRemainText();
            }
            if (airport != null) {
                destination = airport.getDestination();
                origin = airport.getOrigin();
            }
            if (airline != null) {
                logo = airline.getLogo();
            }

            // Real departure and arrival come from one object, while the estimated times supply
            // only an arrival.
            if (real != null) {
                departure = real.getDeparture();
                arrival = real.getArrival();
            }
            if (estimated != null) {
                estimatedArrival = estimated.getArrival();
            }
            if (scheduled != null) {
                scheduledDeparture = scheduled.getDeparture();
                scheduledArrival = scheduled.getArrival();
            }

            aircraftModelName = aircraftModel != null ? aircraftModel.getText() : null;

            // Derived once so notLiveLayout and liveLayout always get opposite flags. With no
            // status, isLive is false and only the not-live layout is passed true.
            notLive = !isLive;

            if (destination != null) {
                destinationCode = destination.getCode();
                destinationTzId = destination.getTz();
                destinationCity = destination.getCity();
            }
            if (origin != null) {
                originCode = origin.getCode();
                originCity = origin.getCity();
                originTzId = origin.getTz();
            }

            // HH:mm is the 24-hour clock, so 2:05 pm shows as 14:05. The helper is called even
            // when a time is missing, in which case it receives null.
            realArrival = AppUtils.formatDate(arrival, "HH:mm");
            realDeparture = AppUtils.formatDate(departure, "HH:mm");
            estimatedArrivalTime = AppUtils.formatDate(estimatedArrival, "HH:mm");
            scheduledDepartureTime = AppUtils.formatDate(scheduledDeparture, "HH:mm");
            // scheduledDeparture is formatted a second time to give the day/month/year date.
            scheduledDate = AppUtils.formatDate(scheduledDeparture, "dd/MM/yyyy");
            scheduledArrivalTime = AppUtils.formatDate(scheduledArrival, "HH:mm");
            // The tz value is wrapped as a label, so a tz of +7 gives UTC+7:00. A null tz yields a
            // null label rather than a literal null inside the text.
            destinationOffset = destinationTzId != null ? "UTC" + destinationTzId + ":00" : null;
            originOffset = originTzId != null ? "UTC" + originTzId + ":00" : null;
        }
        // Every view is written in this one block whenever either dirty bit is set.
        if ((dirtyFlags & 3) != 0) {
            ViewBindings.loadImage(photo, logo, null);
            // Progress stays 0 when there is no item.
            SeekBarBindingAdapter.setProgress(progressSeekBar, progress);
            TextViewBindingAdapter.setText(flightNumberText, flightNumber);
            TextViewBindingAdapter.setText(destinationTzText, destinationOffset);
            TextViewBindingAdapter.setText(scheduledDateText, scheduledDate);
            TextViewBindingAdapter.setText(scheduledDepartureText, scheduledDepartureTime);
            TextViewBindingAdapter.setText(departureTimeText, realDeparture);
            // iconColor is used both as the status text color and as the indicator background.
            // With no status it stays 0, which is a fully transparent color int.
            statusText2.setTextColor(iconColor);
            TextViewBindingAdapter.setText(statusText2, flightStatus);
            TextViewBindingAdapter.setText(scheduledArrivalText, scheduledArrivalTime);
            // notLiveLayout gets the negated live flag, while liveLayout and liveInfoLayout get
            // the flag itself.
            ViewBindings.setVisible(notLiveLayout, notLive);
            TextViewBindingAdapter.setText(arrivalTimeText, realArrival);
            ViewBindings.setVisible(liveLayout, isLive);
            ViewBindings.setBackgroundColorValue(statusIndicator, iconColor);
            TextViewBindingAdapter.setText(estimatedArrivalText, estimatedArrivalTime);
            ViewBindings.setVisible(liveInfoLayout, isLive);
            TextViewBindingAdapter.setText(flightInfoText, flightText);
            TextViewBindingAdapter.setText(remainingText, flightRemainText);
            TextViewBindingAdapter.setText(registrationText, registration);
            TextViewBindingAdapter.setText(aircraftModelText, aircraftModelName);
            TextViewBindingAdapter.setText(originCodeText, originCode);
            TextViewBindingAdapter.setText(originCityText, originCity);
            TextViewBindingAdapter.setText(originTzText, originOffset);
            TextViewBindingAdapter.setText(destinationCodeText, destinationCode);
            // The parent-held priceText shows the duration and statusText the destination city,
            // whatever their names suggest.
            TextViewBindingAdapter.setText(priceText, duration);
            TextViewBindingAdapter.setText(statusText, destinationCity);
        }
    }

    static {
        INCLUDES = null;
        // view ids mapped to their binding indices
        sViewsWithIds = new SparseIntArray();
        // The five target indices, 26 to 30, are exactly the slots passed to the parent
        // constructor.
        sViewsWithIds.put(2131362148, 26);
        sViewsWithIds.put(2131362695, 27);
        sViewsWithIds.put(2131362421, 28);
        sViewsWithIds.put(2131363223, 29);
        sViewsWithIds.put(2131362039, 30);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 6 is handled; any other id returns false.
        switch (variableId) {
            case 6:
                setHistoryItem((FlightHistoryItem) variable);
                return true;
        }
        return false;
    }
}
