/*
 * Binds one flight segment model to nineteen captured views. setItemModel stores the model, sets a
 * dirty bit and asks for a rebind. executeBindings later reads the model's getters, derives texts
 * and visibilities, and pushes them to the views. The bits in mDirtyFlags are the only state
 * shared between the setter and the binding pass, and they are read and cleared under a lock. The
 * constructor maps the views and then calls invalidateAll, so the first pass runs in full even
 * before a model is set.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

import aircraft.svg.ViewBindings;
import app.flight.model.PlaneInfo;
import app.flight.model.PointInfo;
import app.flight.model.Segment;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FlightDetailBinding3 extends ItemBinding {

    public static final IncludedLayouts INCLUDES;
    /**
     * Left null in the static block, so no view is looked up by plain id and every one of the
     * nineteen slots comes from the layout's binding mapping.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 means the item model changed and bit 2 means a full invalidation. executeBindings acts
     * when either is set, that is when dirtyFlags & 3 is non-zero.
     */
    public long mDirtyFlags;
    public final LinearLayout rootLayout;
    public final LinearLayout routeLayout;
    public final TextView planeNameText;
    public final LinearLayout airlineLayout;
    public final TextView airlineNameText;
    public final TextView airlineCodeText;
    public final IconicsImageView departureIcon;
    public final IconicsImageView arrivalIcon;
    public final TextView departureCityText;
    public final LinearLayout statusLayout;
    public final TextView statusDetailText;
    public final TextView routeText;
    public final TextView timeText;
    public final TextView dateText;
    public final TextView priceText;
    public final ImageView airlineLogo;
    public final TextView departureTimeText;
    public final TextView arrivalTimeText;
    public final TextView flightDateText;

    public FlightDetailBinding3(DataBindingComponent bindingComponent, View root) {
        // Nineteen slots, 0 to 18; the slot index used for each field below must match the
        // layout's mapping, not the field order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, INCLUDES, sViewsWithIds));
    }

    public FlightDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Marks everything dirty until invalidateAll at the end replaces it with bit 2.
        mDirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is captured, because the tag only served to
        // locate it during mapping.
        rootLayout.setTag(null);
        routeLayout = (LinearLayout) bindings[1];
        routeLayout.setTag(null);
        planeNameText = (TextView) bindings[10];
        planeNameText.setTag(null);
        airlineLayout = (LinearLayout) bindings[11];
        airlineLayout.setTag(null);
        airlineNameText = (TextView) bindings[12];
        airlineNameText.setTag(null);
        airlineCodeText = (TextView) bindings[13];
        airlineCodeText.setTag(null);
        departureIcon = (IconicsImageView) bindings[14];
        departureIcon.setTag(null);
        arrivalIcon = (IconicsImageView) bindings[15];
        arrivalIcon.setTag(null);
        departureCityText = (TextView) bindings[16];
        departureCityText.setTag(null);
        statusLayout = (LinearLayout) bindings[17];
        statusLayout.setTag(null);
        statusDetailText = (TextView) bindings[18];
        statusDetailText.setTag(null);
        routeText = (TextView) bindings[2];
        routeText.setTag(null);
        timeText = (TextView) bindings[3];
        timeText.setTag(null);
        dateText = (TextView) bindings[4];
        dateText.setTag(null);
        priceText = (TextView) bindings[5];
        priceText.setTag(null);
        airlineLogo = (ImageView) bindings[6];
        airlineLogo.setTag(null);
        departureTimeText = (TextView) bindings[7];
        departureTimeText.setTag(null);
        arrivalTimeText = (TextView) bindings[8];
        arrivalTimeText.setTag(null);
        flightDateText = (TextView) bindings[9];
        flightDateText.setTag(null);
        // Stores this binding on the root view so it can be recovered from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int stopsVisible = 0;
        int flightRouteVisible = 0;
        int routeVisible = 0;
        PointInfo endPoint = null;
        String baggage = null;
        String endTime = null;
        Spanned stopsText = null;
        String flightNumber2 = null;
        String endDate = null;
        String startDate = null;
        String airline = null;
        String startTime = null;
        Boolean hasStops1 = null;
        boolean hasStops = false;
        String spaceClass = null;
        String spaceClass1 = null;
        boolean isFirstSegment = false;
        PlaneInfo planeInfo = null;
        PointInfo startPoint = null;
        String planeName = null;
        String startName = null;
        String endName = null;
        String airlineLogoUrl = null;
        String flightNumber = null;
        String operatingAirline = null;

        // Read and clear under the lock. A setItemModel call racing with this pass sets its bit
        // after the clear, so the change waits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every getter below uses the same model even if a new one is
        // set mid-pass.
        Segment itemModel = this.mItemModel;

        if ((dirtyFlags & 3) != 0) {
            // With a null model every derived value keeps its default: null texts, false flags,
            // and visibility ints starting at 0.
            if (itemModel != null) {
                endPoint = itemModel.getEndPointInfo();
                baggage = itemModel.getAllowanceBaggage();
                endTime = itemModel.getEndClock();
                stopsText = itemModel.getStopDescription();
                flightNumber2 = itemModel.getFlightNumber();
                endDate = itemModel.getEndDate();
                startDate = itemModel.getStartDate();
                airline = itemModel.getAirlineInfo();
                startTime = itemModel.getStartClock();
                hasStops1 = itemModel.getHasStop();
                spaceClass = itemModel.getClassInfo();
                isFirstSegment = itemModel.isFirstSegment();
                planeInfo = itemModel.getPlaneInfo();
                startPoint = itemModel.getStartPointInfo();
                airlineLogoUrl = itemModel.getAirlineLogoUrl();
                operatingAirline = itemModel.getOperatingAirline();
            }
            if ((dirtyFlags & 3) != 0) {
                if (isFirstSegment) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (endPoint != null) {
                endName = endPoint.getName();
            }
            // Plain string concatenation, so a null part prints as null. Airline VN and number 123
            // give VN | 123, while a null model gives null | null.
            flightNumber = airline + " | " + flightNumber2;
            // safeUnbox turns a null Boolean into false, so a missing stop flag counts as no
            // stops.
            hasStops = ViewDataBinding.safeUnbox(hasStops1);

            // Prefixes a single space. A null class becomes a space followed by the word null.
            spaceClass1 = " " + spaceClass;
            if ((dirtyFlags & 3) != 0) {
                if (hasStops) {
                    dirtyFlags |= 8 | 128;
                } else {
                    dirtyFlags |= 4 | 64;
                }
            }

            // 0 and 8 are View.VISIBLE and View.GONE. The first segment hides routeLayout, and
            // later segments show it.
            if (isFirstSegment) {
                flightRouteVisible = 8;
            } else {
                flightRouteVisible = 0;
            }
            // The two values are always opposite. With stops, airlineLayout, departureIcon and
            // statusLayout show and arrivalIcon hides; without stops the reverse holds.
            stopsVisible = hasStops ? 0 : 8;
            routeVisible = hasStops ? 8 : 0;
            // Null-safe reads, since plane and point info may be absent from the model.
            planeName = planeInfo != null ? planeInfo.getPlaneName() : null;
            startName = startPoint != null ? startPoint.getName() : null;
        }
        // Follow the getter, not the view name: for example, airlineNameText shows the end clock,
        // dateText the start point name and priceText the combined airline and flight number.
        if ((dirtyFlags & 3) != 0) {
            routeLayout.setVisibility(flightRouteVisible);
            planeNameText.setText(planeName);
            airlineLayout.setVisibility(stopsVisible);
            TextViewBindingAdapter.setText(airlineNameText, endTime);
            TextViewBindingAdapter.setText(airlineCodeText, endDate);
            departureIcon.setVisibility(stopsVisible);
            arrivalIcon.setVisibility(routeVisible);
            TextViewBindingAdapter.setText(departureCityText, endName);
            statusLayout.setVisibility(stopsVisible);
            TextViewBindingAdapter.setText(statusDetailText, stopsText);
            TextViewBindingAdapter.setText(routeText, startTime);
            TextViewBindingAdapter.setText(timeText, startDate);
            TextViewBindingAdapter.setText(dateText, startName);
            TextViewBindingAdapter.setText(priceText, flightNumber);
            // The logo URL goes through the shared image helper rather than being set directly.
            ViewBindings.loadImage(airlineLogo, airlineLogoUrl, null);
            // These three call TextView.setText directly instead of the binding adapter, so their
            // text is reset on every pass even when unchanged.
            departureTimeText.setText(operatingAirline);
            arrivalTimeText.setText(baggage);
            flightDateText.setText(spaceClass1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is waiting for executeBindings.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than OR-ing them; bit 2 alone passes the & 3 test and
            // forces a full pass.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int bindingComponentIndex) {
        // No observable fields are watched, so a field change never triggers a rebind.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public void setItemModel(Segment itemModel) {
        // The model is stored before the bit is set, so a pass that sees the bit also sees the new
        // model.
        this.mItemModel = itemModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Same id that setVariable routes to this setter; listeners on that property are told of
        // the change.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    static {
        INCLUDES = null;
        sViewsWithIds = null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 27 is known here. Any other id returns false, so the caller can treat
        // it as unhandled.
        switch (variableId) {
            case 27:
                setItemModel((Segment) variable);
                return true;
        }
        return false;
    }
}
