/*
 * Binds one Flight to a flight-detail layout. setFlight, or setVariable with id 5, stores the
 * object and sets dirty bit 0x1. executeBindings reads the flight's prices, codes, times and
 * description, derives formatted price and date texts, and writes them to the views passed to
 * FlightBindingBase. The dirty bits in mDirtyFlags are shared by the setters, invalidateAll and
 * executeBindings, and are guarded by synchronized(this). The constructor must map the view
 * hierarchy into the 36-slot bindings array before any bind, and it binds the included footer row
 * through CardRowBinding2.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valmetec.data.model.Flight;
import com.valmetec.util.helper.ArcProgress;

import java.util.Calendar;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FlightDetailBinding2 extends FlightBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots 17 to 35, so mapBindings can place views that it finds
     * by id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363254, 17);
        sViewsWithIds.put(2131361900, 18);
        sViewsWithIds.put(2131363223, 19);
        sViewsWithIds.put(2131363203, 20);
        sViewsWithIds.put(2131362137, 21);
        sViewsWithIds.put(butterknife.R.id.text, 22);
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
    // views
    public final LinearLayout rootLayout;
    public final LinearLayout detailsLayout;
    public final CardRowBinding2 includedFooter;

    public FlightDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // 36 slots cover indices 0 to 35, the highest index used below and in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    public FlightDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 34 views from the bindings array to the base class in the order of its
        // constructor parameters; a cast throws if the layout puts a different view type in a
        // slot.
        super(bindingComponent, root, 0
            , (ImageView) bindings[18]
            , (TextView) bindings[21]
            , (TextView) bindings[11]
            , (TextView) bindings[25]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[26]
            , (LinearLayout) bindings[28]
            , (ShimmerFrameLayout) bindings[27]
            , (ArcProgress) bindings[29]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[12]
            , (TextView) bindings[24]
            , (TextView) bindings[20]
            , (TextView) bindings[35]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[19]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[17]
            , (TextView) bindings[30]
            , (TextView) bindings[32]
            , (TextView) bindings[34]
            , (TextView) bindings[31]
            , (TextView) bindings[33]
            );
        // Clears the binding tag that mapBindings used to locate this view; the remaining tagged
        // views below get the same step.
        this.netPriceTextView.setTag(null);
        this.adultPriceTextView.setTag(null);
        this.descriptionLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[14];
        this.detailsLayout.setTag(null);
        // Slot 16 holds the root of the included footer. If the layout has no such view, the field
        // stays null, so callers must null-check includedFooter.
        this.includedFooter = bindings[16] != null ? CardRowBinding2.bind((View) bindings[16]) : null;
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
        // Registers this binding on the root view.
        setRootTag(root);
        // Queues a first full bind; if no flight has been set, executeBindings runs on all-null
        // inputs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all bits with the full-rebind bit 0x2, which the 0x3 mask in
                // executeBindings treats like a flight change.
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
    public void setFlight(Flight Flight) {
        this.mFlight = Flight;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers under id 5, the id that setVariable routes to this setter.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered (field count 0).
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags in one lock means a setFlight call during this pass
            // leaves its bit set for the next rebind.
            mDirtyFlags = 0;
        }
        Integer flightAirPortFee = null;
        Integer flightTax = null;
        // mFlight is read once into a local, so every value in this pass comes from the same
        // object even if setFlight runs meanwhile.
        Flight flight = this.mFlight;
        Integer flightNetPrice = null;
        Integer flightAdult = null;
        String flightDescription = null;
        String flightDepartureDateTime = null;
        String flightArriverDateTime = null;
        String flightDurationValue = null;
        String flightStopsText = null;
        String flightOriginCode = null;
        String flightSeatClass = null;
        String flightFlightNumber = null;
        String flightDestinationCode = null;
        int flightAirPortFeeValue = 0;
        int flightTaxValue = 0;
        int flightAdultValue = 0;
        int flightNetPriceValue = 0;
        int flightDescriptionLengthValue = 0;
        boolean flightDescriptionLengthValue1 = false;
        String flightNetPriceText = null;
        String flightAdultPriceText = null;
        String flightTotalFeeText = null;
        String flightDepartureTime = null;
        String flightArrivalTime = null;
        String flightDepartureDate = null;
        String flightWeekdayText = null;
        Calendar flightDepartureCalendar = null;
        String flightLunarDateText = null;

        // Either bit, a new flight or a full invalidate, recomputes every value; no view is
        // updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null flight leaves every input null, which later turns the prices into 0 and
                // hides the description.
                if (flight != null) {
                    // read flight.getAirPortFee()
                    flightAirPortFee = flight.getAirPortFee();
                    // read flight.getOriginCode()
                    flightOriginCode = flight.getOriginCode();
                    // read flight.getTax()
                    flightTax = flight.getTax();
                    // read flight.getDuration()
                    flightDurationValue = flight.getDuration();
                    // read flight.getSeatClass()
                    flightSeatClass = flight.getSeatClass();
                    // read flight.getDepartureDateTime()
                    flightDepartureDateTime = flight.getDepartureDateTime();
                    // read flight.getAdult()
                    flightAdult = flight.getAdult();
                    // read flight.getArriverDateTime()
                    flightArriverDateTime = flight.getArriverDateTime();
                    // read flight.getFlightNumber()
                    flightFlightNumber = flight.getFlightNumber();
                    // read flight.description
                    flightDescription = flight.description;
                    // read flight.getDestinationCode()
                    flightDestinationCode = flight.getDestinationCode();
                    // read flight.getStopsText()
                    flightStopsText = flight.getStopsText();
                    // read flight.getNetPrice()
                    flightNetPrice = flight.getNetPrice();
                }


                // safeUnbox turns a null Integer into 0, so a missing price or fee formats as zero
                // instead of throwing.
                flightAirPortFeeValue = ViewDataBinding.safeUnbox(flightAirPortFee);
                flightTaxValue = ViewDataBinding.safeUnbox(flightTax);
                flightAdultValue = ViewDataBinding.safeUnbox(flightAdult);
                flightNetPriceValue = ViewDataBinding.safeUnbox(flightNetPrice);
                // read (flight.getDepartureDateTime() != null) ? (flight.getDepartureDateTime().substring(0,5)) : (null)
                flightDepartureTime = ((flightDepartureDateTime != null) ? (flightDepartureDateTime.substring(0,5)) : (null));
                // read (flight.getArriverDateTime() != null) ? (flight.getArriverDateTime().substring(0,5)) : (null)
                flightArrivalTime = ((flightArriverDateTime != null) ? (flightArriverDateTime.substring(0,5)) : (null));
                // read (flight.description != null) ? (flight.description.length()) : (0)
                flightDescriptionLengthValue = ((flightDescription != null) ? (flightDescription.length()) : (0));
                // The adult and net prices are formatted separately from their unboxed values; a
                // null price shows as formatPriceVnd(0).
                flightAdultPriceText = com.valmetec.datvemaybay.AppUtils.formatPriceVnd(flightAdultValue);
                flightNetPriceText = com.valmetec.datvemaybay.AppUtils.formatPriceVnd(flightNetPriceValue);
                // The description length drives visibility: a null or empty description hides
                // descriptionLayout, and any text shows it.
                flightDescriptionLengthValue1 = flightDescriptionLengthValue > 0;
                // read (flight.getDepartureDateTime() != null) ? (flight.getDepartureDateTime().substring(6,16)) : (null)
                flightDepartureDate = ((flightDepartureDateTime != null) ? (flightDepartureDateTime.substring(6, 16)) : (null));
                // Tax and airport fee are summed before formatting: a tax of 50000 and a fee of
                // 20000 give formatPriceVnd(70000) in taxPriceTextView.
                flightTotalFeeText = com.valmetec.datvemaybay.AppUtils.formatPriceVnd(flightTaxValue + flightAirPortFeeValue);
                // The date text is characters 6 through 15 of the departure string, so a non-null
                // value needs at least 16 characters. A null departure string passes null to this
                // helper and to parseDayMonthYear.
                flightWeekdayText = com.valmetec.datvemaybay.AppUtils.getFullWeekdayName(flightDepartureDate);
                flightDepartureCalendar = com.valmetec.datvemaybay.AppUtils.parseDayMonthYear(flightDepartureDate);
                // The same date text feeds both the weekday name and the parsed calendar; if
                // parsing returns null, formatLunarDateLong receives a null Date.
                flightLunarDateText = com.valmetec.datvemaybay.AppUtils.formatLunarDateLong(flightDepartureCalendar != null ? flightDepartureCalendar.getTime() : null);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // netPriceTextView and adultPriceTextView show the net and adult prices, and taxPriceTextView
            // shows the summed fee.
            TextViewBindingAdapter.setText(this.netPriceTextView, flightNetPriceText);
            TextViewBindingAdapter.setText(this.adultPriceTextView, flightAdultPriceText);
            aircraft.svg.ViewBindings.setVisible(this.descriptionLayout, flightDescriptionLengthValue1);
            TextViewBindingAdapter.setText(this.taxPriceTextView, flightTotalFeeText);
            TextViewBindingAdapter.setText(this.flightNumberTextView, flightFlightNumber);
            TextViewBindingAdapter.setText(this.stopsTextView, flightStopsText);
            TextViewBindingAdapter.setText(this.durationTextView, flightDurationValue);
            TextViewBindingAdapter.setText(this.originCodeTextView, flightOriginCode);
            TextViewBindingAdapter.setText(this.seatClassTextView, flightSeatClass);
            // departureDateTextView gets the weekday text, not the raw date, and
            // departureDayTextView gets the lunar-date text.
            TextViewBindingAdapter.setText(this.departureDateTextView, flightWeekdayText);
            TextViewBindingAdapter.setText(this.departureDayTextView, flightLunarDateText);
            // Each time text is the first five characters of its date-time string, so a non-null
            // value needs at least 5 characters or substring throws; a null string gives null.
            TextViewBindingAdapter.setText(this.departureTimeTextView, flightDepartureTime);
            TextViewBindingAdapter.setText(this.arrivalTimeTextView, flightArrivalTime);
            TextViewBindingAdapter.setText(this.destinationCodeTextView, flightDestinationCode);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): flight
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 5 is handled; any other id returns false.
        switch (variableId) {
            case 5:
                setFlight((Flight) variable);
                return true;
        }
        return false;
    }
}
