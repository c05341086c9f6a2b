/*
 * Fills one flight history card from a FlightHistoryItem: origin and destination city and code,
 * departure date, status text and color, and a live indicator. Only the item setter and a full
 * invalidation set dirty bits; no fields are observed, so onFieldChange always returns false.
 * Every pass with either bit recomputes all values null-safely from the item's status, airport and
 * time objects, then writes each of them to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aircraft.svg.ViewBindings;

import com.valmetec.data.model.FAirport;
import com.valmetec.data.model.FStatus;
import com.valmetec.data.model.FTime;
import com.valmetec.data.model.FlightHistoryItem;
import com.valmetec.data.model.FlightTime;
import com.valmetec.data.model.Location;
import com.valmetec.datvemaybay.AppUtils;

import java.util.Date;
import androidx.databinding.adapters.TextViewBindingAdapter;


public class FlightHistoryItemBinding2 extends FlightHistoryItemBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final View divider;
    public long mDirtyFlags;
    public final TextView originCityText;
    public final TextView codeText;
    public final TextView departureDateText;
    public final TextView destinationCityText;
    public final TextView destinationCodeText;
    public final TextView statusText;
    public final LinearLayout iconLayout;

    static {
        // No includes and no id-mapped views: all nine slots are found by their layout tags.
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    public FlightHistoryItemBinding2(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    public FlightHistoryItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // A field count of 0 means nothing here is observed; slot 0 is the card handed to the
        // parent.
        super(component, root, 0, (CardView) bindings[0]);
        mDirtyFlags = -1;
        card.setTag(null);
        divider = (View) bindings[1];
        divider.setTag(null);
        originCityText = (TextView) bindings[2];
        originCityText.setTag(null);
        codeText = (TextView) bindings[3];
        codeText.setTag(null);
        departureDateText = (TextView) bindings[4];
        departureDateText.setTag(null);
        destinationCityText = (TextView) bindings[5];
        destinationCityText.setTag(null);
        destinationCodeText = (TextView) bindings[6];
        destinationCodeText.setTag(null);
        statusText = (TextView) bindings[7];
        statusText.setTag(null);
        iconLayout = (LinearLayout) bindings[8];
        iconLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full bit and setHistoryItem adds 0x1; both lie in the mask 3 that
            // executeBindings tests, so either one triggers a full recompute.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int field, Object consumer, int index) {
        return false;
    }

    @Override
    public void setHistoryItem(FlightHistoryItem historyItem) {
        this.mHistoryItem = historyItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        String name = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        FlightHistoryItem historyItem = this.mHistoryItem;

        int statusColor = 0;
        String origin = null;
        String destination = null;
        String origin3 = null;
        String destinationCode = null;
        String destinationCode_2 = null;
        String originCode = null;
        String originCode_2 = null;
        String statusText = null;
        Date departureDate = null;
        boolean isLive = false;
        boolean b = false;
        // Every lookup below is null-guarded, so a missing item, status, airport or time leaves
        // its strings null, the color 0 and isLive false instead of throwing.
        if ((dirtyFlags & 3) != 0) {
            String flightId = null;
            FStatus status = null;
            FAirport airport = null;
            FTime scheduledAt = null;
            if (historyItem != null) {
                status = historyItem.getStatus();
                flightId = historyItem.getId();
                airport = historyItem.getAirport();
                scheduledAt = historyItem.getTime();
            }

            if (status != null) {
                statusColor = status.getIconColor();
                statusText = status.getFlightStatus();
                isLive = status.getLive();
            }

            // String concatenation turns a null id into the text null before the suffix is added;
            // the result is used only as the card's tag.
            name = flightId + "xxxx";

            Location origina = null;
            Location destinati = null;
            if (airport != null) {
                origina = airport.getOrigin();
                destinati = airport.getDestination();
            }

            FlightTime scheduled = null;
            if (scheduledAt != null) {
                scheduled = scheduledAt.getScheduled();
            }

            // The opposite of isLive: the status text gets the visible flag when the flight is not
            // live, and the icon layout gets it when it is.
            b = (isLive) ? false : true;

            if (origina != null) {
                origin = origina.getCity();
                originCode = origina.getCode();
            }

            if (destinati != null) {
                destinationCode = destinati.getCode();
                destination = destinati.getCity();
            }
            if (scheduled != null) {
                departureDate = scheduled.getDeparture();
            }

            // Codes are wrapped in parentheses in two steps, so ABC becomes (ABC); a missing code
            // gives (null).
            originCode_2 = "(" + originCode;
            destinationCode_2 = "(" + destinationCode;
            // Despite its name, origin3 holds the formatted departure date that goes into
            // departureDateText.
            origin3 = AppUtils.formatDate(departureDate, "dd/MM/yyyy");
            originCode = originCode_2 + ")";
            destinationCode = destinationCode_2 + ")";
        }
        // Uses the same mask as the computation, so views are written only after their values were
        // recomputed; the status color tints both the divider background and the status text.
        if ((dirtyFlags & 3) != 0) {
            this.card.setTag(name);
            ViewBindings.setBackgroundColorValue(this.divider, statusColor);
            TextViewBindingAdapter.setText(originCityText, origin);
            TextViewBindingAdapter.setText(this.codeText, originCode);
            TextViewBindingAdapter.setText(this.departureDateText, origin3);
            TextViewBindingAdapter.setText(this.destinationCityText, destination);
            TextViewBindingAdapter.setText(this.destinationCodeText, destinationCode);
            ViewBindings.setVisible(this.statusText, b);
            this.statusText.setTextColor(statusColor);
            TextViewBindingAdapter.setText(this.statusText, statusText);
            ViewBindings.setVisible(this.iconLayout, isLive);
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
        // 39 is the id setHistoryItem reports through notifyPropertyChanged; any other id is
        // rejected.
        switch (variableId) {
            case 39:
                setHistoryItem((FlightHistoryItem) variable);
                return true;
        }
        return false;
    }
}
