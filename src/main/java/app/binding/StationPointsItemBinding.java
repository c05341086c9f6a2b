/*
 * Binds one bus route list item from a route summary and two station points, plus a selector held
 * in the parent that receives clicks. Each setter stores its value and sets one dirty bit.
 * executeBindings tests each bit together with the full bit 0x10, so changing one value rewrites
 * only the views fed by it. Clicks on the item layout go through a numbered callback object back
 * to this binding, which hands the current route to the selector.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.response.StationPoints;
import com.valmetec.datvemaybay.AppUtils;

import java.util.Date;

import app.bus.BusRoute;
import app.bus.BusRouteSelector;
import app.bus.Company;
import app.bus.Ratings;
import app.bus.Schedules;
import app.generated.callback.OnClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binding for one bus route item; it is also the target of click callbacks with id 1. Dirty bits:
 * 0x1 departure field, 0x2 summary, 0x4 arrival field, 0x10 full.
 */
public class StationPointsItemBinding extends StationPointsBinding2 implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final LinearLayout itemLayout;
    public final TextView nameTextView;
    public final TextView cityTextView;
    public final TextView codeTextView;
    public final TextView timeTextView;
    public final TextView dateTextView;
    public final TextView stationNameText;
    public final TextView distanceText;
    public final TextView addressText;

    public final View.OnClickListener clickListener;
    public long mDirtyFlags;


    static {
        // No includes; four views are found by resource id into slots 12 to 15 and the rest by
        // layout tag, for 16 slots in all.
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(2131362486, 12);
        VIEWS_WITH_IDS.put(2131363125, 13);
        VIEWS_WITH_IDS.put(2131363307, 14);
        VIEWS_WITH_IDS.put(2131363126, 15);
    }

    public StationPointsItemBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 16, INCLUDES, VIEWS_WITH_IDS));
    }

    public StationPointsItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // A field count of 0 is passed. The parent receives the card, the four id-mapped views and
        // the tagged views in slots 10 and 6; timeText and codeText, cleared below, are fields of
        // the parent.
        super(component, root, 0, (CardView) bindings[0], (LinearLayout) bindings[12], (TextView) bindings[13],
                (TextView) bindings[15], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[14]);
        mDirtyFlags = -1;
        card.setTag(null);
        nameTextView = (TextView) bindings[1];
        nameTextView.setTag(null);
        cityTextView = (TextView) bindings[11];
        cityTextView.setTag(null);
        codeTextView = (TextView) bindings[2];
        codeTextView.setTag(null);
        timeTextView = (TextView) bindings[3];
        timeTextView.setTag(null);
        dateTextView = (TextView) bindings[4];
        dateTextView.setTag(null);
        itemLayout = (LinearLayout) bindings[5];
        itemLayout.setTag(null);
        stationNameText = (TextView) bindings[7];
        stationNameText.setTag(null);
        distanceText = (TextView) bindings[8];
        distanceText.setTag(null);
        addressText = (TextView) bindings[9];
        addressText.setTag(null);
        timeText.setTag(null);
        codeText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first full pass attaches a non-null listener; id 1
        // is handed back to _internalCallbackOnClick on each click.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x10 alone, and every mask in executeBindings includes 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int field) {
        return false;
    }

    @Override
    public void setPickUpPoint(StationPoints departure) {
        // Stores into the arrival field and sets 0x4, so the next pass rewrites cityTextView and
        // timeText; 4 matches the id setVariable routes here.
        this.arrival = departure;
        synchronized (this) {
            mDirtyFlags |= 0x4L;

        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setDropOffPoint(StationPoints arrival) {
        // Stores into the departure field and sets 0x1, so the next pass rewrites stationNameText
        // and codeText.
        this.departure = arrival;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }


    @Override
    public final void _internalCallbackOnClick(int i, View v) {
        // The callback id is not checked because this is the only callback. With no selector set,
        // the click does nothing; the route handed over is null if setRoute was never called.
        BusRoute summary = this.summary;
        BusRouteSelector selectorVm = this.stationStatus;

        boolean listener = selectorVm != null;

        if (listener) {
            selectorVm.selectRoute(summary);
        }
    }

    @Override
    public void setRoute(BusRoute summary) {
        // Sets 0x2, which selects the six summary views in executeBindings.
        this.summary = summary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String time = null;
        String name = null;
        String arrivalTime = null;
        String arrivalName = null;
        String companyName = null;
        String type = null;
        String star = null;
        String distanceLabel = null;
        String dateLabel = null;
        String duration = null;

        // Fields are read into locals once, so every view in this pass sees the same set of values
        // even if a setter runs meanwhile.
        StationPoints departure = this.departure;
        BusRoute summary = this.summary;
        StationPoints arrival = this.arrival;

        // 0x11 is the departure field or full. Its name and time feed stationNameText and
        // codeText.
        if ((dirtyFlags & 0x11) != 0) {
            if (departure != null) {
                name = departure.getName();
                time = departure.getTime();
            }
        }
        // For example, setRoute alone sets 0x2, so only this block and its matching write run,
        // leaving the station texts untouched. A distance of 120 becomes 120Km - and a null
        // distance becomes nullKm -. dateLabel joins the weekday from AppUtils, a comma and space,
        // and the dd/MM date.
        if ((dirtyFlags & 0x12) != 0) {
            Date date = null;
            Integer distance = null;
            Company company = null;
            Schedules schedules = null;
            if (summary != null) {
                date = summary.getDepartureDate();
                distance = summary.getDistance();
                schedules = summary.getSchedules();
                duration = summary.formatDuration();
                company = summary.getCompany();
            }
            String formattedDate = AppUtils.formatDate(date, "dd/MM");
            String day = AppUtils.getVietnameseWeekday(date);
            distanceLabel = distance + "Km -";
            if (schedules != null) {
                type = schedules.getVehicleType();
            }

            Ratings ratings = null;
            if (company != null) {
                companyName = company.getName();
                ratings = company.getRatings();
            }
            day += ", ";
            if (ratings != null) {
                star = ratings.getSummary();
            }
            dateLabel = day + formattedDate;
        }
        if ((dirtyFlags & 0x14) != 0) {
            if (arrival != null) {
                arrivalTime = arrival.getTime();
                arrivalName = arrival.getName();
            }
        }
        if ((dirtyFlags & 0x12) != 0) {
            TextViewBindingAdapter.setText(nameTextView, companyName);
            TextViewBindingAdapter.setText(codeTextView, star);
            TextViewBindingAdapter.setText(timeTextView, dateLabel);
            TextViewBindingAdapter.setText(dateTextView, type);
            TextViewBindingAdapter.setText(distanceText, distanceLabel);
            TextViewBindingAdapter.setText(addressText, duration);
        }
        if ((dirtyFlags & 0x14) != 0) {
            TextViewBindingAdapter.setText(cityTextView, arrivalName);
            TextViewBindingAdapter.setText(timeText, arrivalTime);
        }
        // Only a full pass attaches the listener; it is one fixed object, so later passes do not
        // set it again.
        if ((dirtyFlags & 0x10) != 0) {
            this.itemLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x11) != 0) {
            TextViewBindingAdapter.setText(stationNameText, name);
            TextViewBindingAdapter.setText(codeText, time);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included bindings, only this level's flags count as pending.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 4, 23 and 25 are the ones the setters report through notifyPropertyChanged; any
        // other id returns false.
        switch (variableId) {
            case 4:
                setPickUpPoint((StationPoints) variable);
                return true;
            case 23:
                setDropOffPoint((StationPoints) variable);
                return true;
            case 25:
                setRoute((BusRoute) variable);
                return true;
        }
        return false;
    }
}
