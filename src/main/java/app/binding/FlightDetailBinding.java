/*
 * Binds a flight detail layout from one Flight. The constructor maps 36 slots, passes 33 views to
 * FlightBindingBase and keeps the main and footer layouts plus an optional included header row.
 * setFlight and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then
 * reads every Flight value once, derives times, dates and formatted prices, and writes thirteen
 * text views and the description layout's visibility together. A null flight is bound like any
 * other, with numbers read as 0 and strings as null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import butterknife.R;
import com.valmetec.data.model.Flight;
import com.valmetec.datvemaybay.AppUtils;

import java.util.Calendar;
import androidx.databinding.adapters.TextViewBindingAdapter;
import aircraft.svg.ViewBindings;

public class FlightDetailBinding extends FlightBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 17 to 35 are found by view id; the lower slots come from tagged views.
        sViewsWithIds.put(2131363254, 17);
        sViewsWithIds.put(2131361900, 18);
        sViewsWithIds.put(2131363223, 19);
        sViewsWithIds.put(2131363203, 20);
        sViewsWithIds.put(2131362137, 21);
        sViewsWithIds.put(R.id.text, 22);
        sViewsWithIds.put(2131363041, 23);
        sViewsWithIds.put(2131363088, 24);
        sViewsWithIds.put(2131362367, 25);
        sViewsWithIds.put(2131362603, 26);
        sViewsWithIds.put(2131362605, 27);
        sViewsWithIds.put(2131362604, 28);
        sViewsWithIds.put(2131362866, 29);
        sViewsWithIds.put(2131363296, 30);
        sViewsWithIds.put(2131363299, 31);
        sViewsWithIds.put(2131363297, 32);
        sViewsWithIds.put(2131363300, 33);
        sViewsWithIds.put(2131363298, 34);
        sViewsWithIds.put(2131363214, 35);
    }
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @Nullable
    public final CardRowBinding2 headerInclude;

    public FlightDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 36-slot array from root, and the other constructor reads slots 0 to 35 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    public FlightDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 registers no observable fields, so onFieldChange has nothing to handle. Each
        // cast must match the view found in its slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[27]
            , (com.valmetec.util.helper.ArcProgress) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            );
        this.netPriceTextView.setTag(null);
        this.adultPriceTextView.setTag(null);
        this.descriptionLayout.setTag(null);
        this.mainLayout = (android.widget.LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[14];
        this.footerLayout.setTag(null);
        // The header include is optional: a null slot leaves headerInclude null, and bind is not
        // called.
        this.headerInclude = bindings[16] != null ? CardRowBinding2.bind((View) bindings[16]) : null;
        this.taxPriceTextView.setTag(null);
        this.flightNumberTextView.setTag(null);
        this.stopsTextView.setTag(null);
        this.durationTextView.setTag(null);
        this.originCodeTextView.setTag(null);
        this.seatClassTextView.setTag(null);
        this.departureDateTextView.setTag(null);
        this.departureDayTextView.setTag(null);
        this.departureTimeTextView.setTag(null);
        this.arrivalTimeTextView.setTag(null);
        this.destinationCodeTextView.setTag(null);
        setRootTag(root);
        // Schedules the first bind so every text is set from a null flight even before setFlight
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit. Together with the flight bit 0x1 it makes up
                // mask 0x3, so either bit redraws every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFlight(@Nullable Flight Flight) {
        this.mFlight = Flight;
        synchronized(this) {
            // Bit 0x1 marks the flight as changed; id 5 is also the id setVariable routes here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setFlight that runs during this
        // pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Flight flight = mFlight;
        boolean flightDescriptionNotEmpty = false;
        java.lang.String flightOriginCode;
        java.lang.String flightDuration;
        java.lang.String flightSeatClass;
        java.lang.String flightFlightNumber;
        java.lang.String flightDestinationCode;
        java.lang.String adultPriceText;
        java.lang.String taxPriceText;
        java.lang.String departureDateText;
        java.lang.String departureDayText;
        java.lang.String departureTime;
        java.lang.String arrivalTime;
        java.lang.String netPriceText;
        java.lang.String flightStopsText;

        // Values are computed only when bit 0x1 or 0x2 is set, and the views are written under the
        // same mask.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.Integer flightAirPortFee;
            java.lang.Integer flightTax;
            java.lang.String flightDepartureDateTime;
            java.lang.Integer flightAdult;
            java.lang.String flightArriverDateTime;
            java.lang.String flightDescription;
            java.lang.Integer flightNetPrice;

                // Each getter and the description field are read once per pass and kept in locals
                // for the derivations below.
                if (flight != null) {
                    flightAirPortFee = flight.getAirPortFee();
                    flightOriginCode = flight.getOriginCode();
                    flightTax = flight.getTax();
                    flightDuration = flight.getDuration();
                    flightSeatClass = flight.getSeatClass();
                    flightDepartureDateTime = flight.getDepartureDateTime();
                    flightAdult = flight.getAdult();
                    flightArriverDateTime = flight.getArriverDateTime();
                    flightFlightNumber = flight.getFlightNumber();
                    flightDescription = flight.description;
                    flightDestinationCode = flight.getDestinationCode();
                    flightStopsText = flight.getStopsText();
                    flightNetPrice = flight.getNetPrice();
                }
                else {
                    // A null flight sets every input to null, so the prices unbox to 0 and the
                    // text views receive null or the formatter's output for 0.
                    flightNetPrice = null;
                    flightAirPortFee = null;
                    flightOriginCode = null;
                    flightTax = null;
                    flightDuration = null;
                    flightSeatClass = null;
                    flightDepartureDateTime = null;
                    flightAdult = null;
                    flightArriverDateTime = null;
                    flightFlightNumber = null;
                    flightDescription = null;
                    flightDestinationCode = null;
                    flightStopsText = null;
                }

                // safeUnbox turns a null Integer into 0, so a missing fee, tax, adult price or net
                // price counts as 0 and throws nothing.
                int airPortFeeValue = ViewDataBinding.safeUnbox(flightAirPortFee);
                int taxValue = ViewDataBinding.safeUnbox(flightTax);
                int adultValue = ViewDataBinding.safeUnbox(flightAdult);
                int netPriceValue = ViewDataBinding.safeUnbox(flightNetPrice);

                // first five characters are the time of day
                departureTime = flightDepartureDateTime != null ? flightDepartureDateTime.substring(0, 5) : null;
                // The arrival time takes the same first five characters as the departure time.
                arrivalTime = flightArriverDateTime != null ? flightArriverDateTime.substring(0, 5) : null;
                // A null description counts as length 0, so it is treated like an empty one.
                int descriptionLength = flightDescription != null ? flightDescription.length() : 0;
                // Tax and airport fee are added before formatting: a tax of 100000 and a fee of
                // 50000 show as the formatted 150000.
                int taxAndFee = taxValue + airPortFeeValue;

                adultPriceText = AppUtils.formatPriceVnd(adultValue);
                netPriceText = AppUtils.formatPriceVnd(netPriceValue);
                // True only when there is at least one character; this flag alone decides the
                // description layout's visibility.
                flightDescriptionNotEmpty = descriptionLength > 0;

                // The date is the ten characters at indexes 6 to 15, which skips index 5 right
                // after the time. It feeds both the weekday text and the calendar parse below.
                java.lang.String departureDate = flightDepartureDateTime != null ? flightDepartureDateTime.substring(6, 16) : null;

                taxPriceText = AppUtils.formatPriceVnd(taxAndFee);
                // departureDateText is built directly from the date string, while departureDayText
                // first goes through a Calendar parse.
                departureDateText = AppUtils.getFullWeekdayName(departureDate);
                // If parsing fails and returns null, formatLunarDateLong receives null.
                Calendar departureCalendar = AppUtils.parseDayMonthYear(departureDate);
                departureDayText = AppUtils.formatLunarDateLong(departureCalendar != null ? departureCalendar.getTime() : null);
        }
        else {
            // Java's definite-assignment rule needs every local set on this path too, even though
            // the writes below run only under the same mask and never see these nulls.
            flightStopsText = null;
            adultPriceText = null;
            flightOriginCode = null;
            taxPriceText = null;
            flightDuration = null;
            netPriceText = null;
            flightSeatClass = null;
            departureDayText = null;
            departureDateText = null;
            departureTime = null;
            flightFlightNumber = null;
            arrivalTime = null;
            flightDestinationCode = null;
        }
        // Every view is rewritten on each qualifying pass, including views whose values did not
        // change.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.netPriceTextView, netPriceText);
            TextViewBindingAdapter.setText(this.adultPriceTextView, adultPriceText);
            // Visibility follows flightDescriptionNotEmpty, which stays false when the flight or
            // its description is null or empty.
            ViewBindings.setVisible(this.descriptionLayout, flightDescriptionNotEmpty);
            TextViewBindingAdapter.setText(this.taxPriceTextView, taxPriceText);
            TextViewBindingAdapter.setText(this.flightNumberTextView, flightFlightNumber);
            TextViewBindingAdapter.setText(this.stopsTextView, flightStopsText);
            TextViewBindingAdapter.setText(this.durationTextView, flightDuration);
            TextViewBindingAdapter.setText(this.originCodeTextView, flightOriginCode);
            TextViewBindingAdapter.setText(this.seatClassTextView, flightSeatClass);
            TextViewBindingAdapter.setText(this.departureDateTextView, departureDateText);
            TextViewBindingAdapter.setText(this.departureDayTextView, departureDayText);
            TextViewBindingAdapter.setText(this.departureTimeTextView, departureTime);
            TextViewBindingAdapter.setText(this.arrivalTimeTextView, arrivalTime);
            TextViewBindingAdapter.setText(this.destinationCodeTextView, flightDestinationCode);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5 is handled, routed to setFlight; other ids return false, and a value that is
        // not a Flight throws ClassCastException.
        switch (variableId) {
            case 5:
                setFlight((Flight) variable);
                return true;
        }
        return false;
    }
}
