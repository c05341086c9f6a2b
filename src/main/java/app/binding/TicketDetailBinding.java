/*
 * Fills a ticket card from one Flight, spreading its fields over seven views declared here and the
 * ten labels inherited from DurationCardBinding. The constructor splits the 22 view slots between
 * the superclass and this class, clearing the binding tag of each view that receives a value.
 * setItem, and setVariable with id 7, store the flight in mItem and set bit 0x1. executeBindings
 * reads every value into locals first and only then writes them, and invalidateAll's bit 0x2
 * triggers the same writes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.flight.model.Flight;
import app.flight.model.PointInfo;
import app.flight.model.Segment;
import aircraft.svg.ViewBindings;
import com.valmetec.datvemaybay.R;
import com.valmetec.util.DurationView;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Shows one Flight on the ticket card. Setting the flight or invalidating rewrites every text
 * view and the icon together.
 */
public class TicketDetailBinding extends DurationCardBinding{
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 17 to 21 hold views with ids but no expressions: the duration view, its text and
        // three more views handed to the superclass with no tags to clear.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flight_duration, 17);
        sViewsWithIds.put(R.id.flight_duration_text, 18);
        sViewsWithIds.put(R.id.label2, 19);
        sViewsWithIds.put(R.id.label3, 20);
        sViewsWithIds.put(R.id.label4, 21);
    }
    @NonNull
    public final TextView airlineText;
    @NonNull
    public final TextView arrivalText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView departureText;
    /**
     * Starts fully set; the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView flightNumberText;
    public TicketDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public TicketDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots 0 to 6, 8 to 10 and 17 to 21 go to DurationCardBinding in its parameter order;
        // slots 7 and 11 to 16 are kept here.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (DurationView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[21]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[20]
            );
        this.card.setTag(null);
        this.departureText = (TextView) bindings[11];
        this.departureText.setTag(null);
        this.arrivalText = (TextView) bindings[12];
        this.arrivalText.setTag(null);
        this.iconImage = (ImageView) bindings[13];
        this.iconImage.setTag(null);
        this.airlineText = (TextView) bindings[14];
        this.airlineText.setTag(null);
        this.flightNumberText = (TextView) bindings[15];
        this.flightNumberText.setTag(null);
        this.statusText = (TextView) bindings[16];
        this.statusText.setTag(null);
        this.dateText = (TextView) bindings[7];
        this.dateText.setTag(null);
        // The inherited label views carry expressions too, so their binding tags are cleared as
        // well.
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.label4.setTag(null);
        this.label5.setTag(null);
        this.label6.setTag(null);
        this.label7.setTag(null);
        this.label8.setTag(null);
        this.label9.setTag(null);
        this.label10.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable Flight flight) {
        this.mItem = flight;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 7 is the property id for item here, the same id setVariable matches.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setItem that runs during
            // binding sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Flight flight = this.mItem;
        String statusValue = null;
        String departureValue = null;
        String companyValue = null;
        String airlineValue = null;
        String routeValue = null;
        String priceValue = null;
        String noteValue = null;
        String logoValue = null;
        String flightNumberValue = null;
        String timeValue = null;
        String stopNameValue = null;
        String departureDateValue = null;
        String seatClassValue = null;
        String arrivalNameValue = null;
        String flightCodeValue = null;
        String seatsValue = null;

        // Example: after construction the flags are 0x2, setItem makes them 0x3, and since 0x3 &
        // 0x3 is non-zero the values are read; a later invalidateAll alone (0x2) rereads the same
        // mItem.
        if ((dirtyFlags & 0x3L) != 0) {
            PointInfo arrivalPoint = null;
            PointInfo stopPoint = null;
            String company = null;
            String departureDate = null;
            if (flight != null) {
                // Seat count and status come from the first segment only; a null seat leaves the
                // seat text null rather than the text that String.valueOf would give for null.
                Segment firstSegment = flight.getListSegment().get(0);
                seatsValue = firstSegment.getSeat() == null ? null : String.valueOf(firstSegment.getSeat());
                flightNumberValue = flight.getFlightNumber();
                arrivalPoint = flight.getEndPointInfo();
                priceValue = flight.getLunarDate2(true);
                airlineValue = flight.getAirline();
                timeValue = flight.getStartTime();
                company = flight.getOperatingName();
                logoValue = flight.getAirlineLogoUrl();
                routeValue = flight.getStopText();
                // Takes the stop point of the first segment whose hasStop is TRUE.
                // Boolean.TRUE.equals treats a null flag as false, and when no segment matches,
                // stopNameValue stays null.
                for (Segment segment : flight.getListSegment()) {
                    if (Boolean.TRUE.equals(segment.getHasStop())) {
                        stopPoint = segment.getStopPointInfo();
                        break;
                    }
                }
                statusValue = firstSegment.getStatus();
                departureValue = flight.getStationText(true);
                departureDate = flight.getStartDate();
                flightCodeValue = flight.getFlightValue();
                noteValue = flight.getDirectionLabel();
                seatClassValue = flight.getCabinClass();
            }
            // A missing end point or stop point leaves the matching name null, and
            // TextViewBindingAdapter.setText then shows no text.
            if (arrivalPoint != null) {
                arrivalNameValue = arrivalPoint.getName();
            }
            companyValue = company == null ? null : "" + company;
            if (stopPoint != null) {
                stopNameValue = stopPoint.getName();
            }
            // Skipped for a null start date, which leaves that label null.
            if (departureDate != null) {
                // only the date part of the timestamp is shown
                departureDateValue = departureDate.substring(0, 10);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Values are written only after all are computed, so a null flight writes null to
            // every text and a null URL to the icon.
            TextViewBindingAdapter.setText(this.departureText, departureValue);
            TextViewBindingAdapter.setText(this.arrivalText, arrivalNameValue);
            ViewBindings.loadImage(this.iconImage, logoValue, null);
            TextViewBindingAdapter.setText(this.airlineText, airlineValue);
            TextViewBindingAdapter.setText(this.flightNumberText, flightNumberValue);
            TextViewBindingAdapter.setText(this.statusText, statusValue);
            // dateText receives the stop name, and label7 receives the getLunarDate2(true) result
            // stored in priceValue above.
            TextViewBindingAdapter.setText(this.dateText, stopNameValue);
            TextViewBindingAdapter.setText(this.label2, flightCodeValue);
            TextViewBindingAdapter.setText(this.label3, companyValue);
            TextViewBindingAdapter.setText(this.label4, timeValue);
            TextViewBindingAdapter.setText(this.label5, routeValue);
            TextViewBindingAdapter.setText(this.label6, departureDateValue);
            TextViewBindingAdapter.setText(this.label7, priceValue);
            TextViewBindingAdapter.setText(this.label8, seatClassValue);
            TextViewBindingAdapter.setText(this.label9, noteValue);
            TextViewBindingAdapter.setText(this.label10, seatsValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only id 7 is accepted; other ids return false without changing anything.
            case 7:
                setItem((Flight) variable);
                return true;
        }
        return false;
    }
}
