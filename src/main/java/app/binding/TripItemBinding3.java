/*
 * Binds one Flight trip into a row. setTrip, or setVariable with id 7, stores the trip and sets
 * dirty bit 0x1. executeBindings reads the airline, times, start and end points, stop count and
 * duration, and writes them to eight text views and a logo image here plus two text views held by
 * TripDurationBinding. The start and end point names come from nested PointInfo objects, which are
 * null-checked separately from the trip. mDirtyFlags is guarded by synchronized(this), set by the
 * setters and invalidateAll, and copied then cleared at the start of each bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.flight.model.Flight;
import app.flight.model.PointInfo;

import com.valmetec.datvemaybay.RobotoTextView;
import com.valmetec.util.DurationView;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds one Flight trip row. View names do not tell what each view shows; follow the setText
 * calls in executeBindings for the mapping.
 */
public class TripItemBinding3 extends TripDurationBinding    {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the view with this id into slot 12, the DurationView that is handed to the base class.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362260, 12);
    }
    // views
    public final LinearLayout containerLayout;
    public final TextView departureView;
    public final TextView timeView;
    public final ImageView logoView;
    public final TextView priceView;
    public final TextView stopsView;
    public final TextView nameView;
    public final TextView noteView;
    public final TextView flightCodeView;
    public final TextView airlineView;

    public TripItemBinding3(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots cover indices 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public TripItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 10 to 12 go to the base class and slots 0 to 9 become this class's own fields
        // below; a cast throws if the layout holds another view type.
        super(bindingComponent, root, 0
            , (DurationView) bindings[12]
            , (RobotoTextView) bindings[11]
            , (RobotoTextView) bindings[10]
            );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.departureView = (TextView) bindings[1];
        this.departureView.setTag(null);
        this.timeView = (TextView) bindings[2];
        this.timeView.setTag(null);
        this.logoView = (ImageView) bindings[3];
        this.logoView.setTag(null);
        this.priceView = (TextView) bindings[4];
        this.priceView.setTag(null);
        this.stopsView = (TextView) bindings[5];
        this.stopsView.setTag(null);
        this.nameView = (TextView) bindings[6];
        this.nameView.setTag(null);
        this.noteView = (TextView) bindings[7];
        this.noteView.setTag(null);
        this.flightCodeView = (TextView) bindings[8];
        this.flightCodeView.setTag(null);
        this.airlineView = (TextView) bindings[9];
        this.airlineView.setTag(null);
        // The base-class text views also have their binding tag cleared; the DurationView does
        // not.
        this.fromText.setTag(null);
        this.toText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-rebind bit 0x2; the 0x3 mask in executeBindings makes it rewrite
                // every view, just as a new trip does.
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
    public void setTrip(Flight Trip) {
        this.mTrip = Trip;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under id 7, the id that setVariable routes to setTrip.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags under one lock lets a concurrent setTrip keep its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        String tripEndPointName = null;
        PointInfo tripStartPointInfo = null;
        String tripAirlineLogoUrl = null;
        String tripEndPointName1 = null;
        String tripAirlineName = null;
        String tripEndDateTime = null;
        PointInfo tripEndPointInfo = null;
        String tripStartPoint = null;
        String tripDurationText = null;
        String tripDayDifference = null;
        String tripStartTime = null;
        String tripStopCountText = null;
        // mTrip is read once, so all values in this pass come from the same trip.
        Flight trip = mTrip;
        String tripStartPointEndPointJavaLangString = null;
        String tripStartPointInfoNameJavaLangString = null;
        String tripEndPointNameJavaLangString = null;
        String tripDurationTextJavaLangString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null trip leaves every read value null. The start and end codes are wrapped as
                // "(" + code + ")", so code X shows as "(X)" and a null trip as "(null)", while
                // the duration becomes "null" through "" + null. The point names are null when the
                // trip or its PointInfo is null.
                if (trip != null) {
                    // read trip.getEndPointInfo()
                    tripEndPointInfo = trip.getEndPointInfo();
                    // read trip.getDayDifference()
                    tripDayDifference = trip.getDayDifference();
                    // read trip.getAirlineLogoUrl()
                    tripAirlineLogoUrl = trip.getAirlineLogoUrl();
                    // read trip.getStartPoint()
                    tripStartPoint = trip.getStartPoint();
                    // read trip.getDurationText()
                    tripDurationText = trip.getDurationText();
                    // read trip.getAirlineName()
                    tripAirlineName = trip.getAirlineName();
                    // read trip.getStartPointInfo()
                    tripStartPointInfo = trip.getStartPointInfo();
                    // read trip.getEndPoint()
                    tripEndPointName1 = trip.getEndPoint();
                    // read trip.getEndDateTime()
                    tripEndDateTime = trip.getEndDateTime();
                    // read trip.getStopCountText()
                    tripStopCountText = trip.getStopCountText();
                    // read trip.getStartTime()
                    tripStartTime = trip.getStartTime();
                }


                // read (tripEndPointInfo) != null ? (tripEndPointInfo.getName()) : (null)
                tripEndPointName = ((tripEndPointInfo) != null) ? (tripEndPointInfo.getName()) : (null);
                // read "(" + (tripStartPoint)
                tripStartPointEndPointJavaLangString = "(" + (tripStartPoint);
                // read "" + (tripDurationText)
                tripDurationTextJavaLangString = "" + (tripDurationText);
                // read "(" + (tripEndPointName1)
                tripEndPointNameJavaLangString = "(" + (tripEndPointName1);
                // read (tripStartPointInfo) != null ? (tripStartPointInfo.getName()) : (null)
                tripStartPointInfoNameJavaLangString = ((tripStartPointInfo) != null) ? (tripStartPointInfo.getName()) : (null);
                // read ("(" + (tripStartPoint)) + ")"
                tripStartPointEndPointJavaLangString = ("(" + (tripStartPoint)) + ")";
                // read ("(" + (tripEndPointName1)) + ")"
                tripEndPointNameJavaLangString = ("(" + (tripEndPointName1)) + ")";
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // departureView gets the airline name, timeView the day difference, and priceView the
            // start time.
            TextViewBindingAdapter.setText(this.departureView, tripAirlineName);
            TextViewBindingAdapter.setText(this.timeView, tripDayDifference);
            // The logo URL goes to loadImage with a null third argument; a null trip passes a null
            // URL.
            aircraft.svg.ViewBindings.loadImage(this.logoView, tripAirlineLogoUrl, null);
            TextViewBindingAdapter.setText(this.priceView, tripStartTime);
            // stopsView and nameView show the start point's name and "(code)"; flightCodeView and
            // airlineView show the same pair for the end point.
            TextViewBindingAdapter.setText(this.stopsView, tripStartPointInfoNameJavaLangString);
            TextViewBindingAdapter.setText(this.nameView, tripStartPointEndPointJavaLangString);
            // noteView shows the end date-time string unchanged.
            TextViewBindingAdapter.setText(this.noteView, tripEndDateTime);
            TextViewBindingAdapter.setText(this.flightCodeView, tripEndPointName);
            TextViewBindingAdapter.setText(this.airlineView, tripEndPointNameJavaLangString);
            // The two base-class views show the stop-count text and the duration text.
            TextViewBindingAdapter.setText(this.fromText, tripStopCountText);
            TextViewBindingAdapter.setText(this.toText, tripDurationTextJavaLangString);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trip
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 7 is accepted, and the cast throws if another type is passed for it; any other
        // id returns false.
        switch (variableId) {
            case 7:
                setTrip((Flight) variable);
                return true;
        }
        return false;
    }
}
