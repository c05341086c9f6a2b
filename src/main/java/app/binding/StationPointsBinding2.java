/*
 * Declares the views of a bus route card (a container plus seat count, total price, time, code and
 * seat codes texts) and four data fields. The three abstract setters take parameters named after
 * the fields departure, arrival and summary. stationStatus has no setter or getter here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.bus.BusRoute;
import app.bus.BusRouteSelector;
import com.valmetec.data.model.response.StationPoints;

public abstract class StationPointsBinding2 extends ViewDataBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView seatCount;
    @NonNull
    public final TextView totalPrice;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView seatCodes;
    /**
     * The data fields are public and have no getters, so callers read them directly; they stay
     * null until assigned.
     */
    public BusRoute summary;
    public StationPoints departure;
    public StationPoints arrival;
    public BusRouteSelector stationStatus;

    public StationPointsBinding2(Object _bindingComponent, View _root, int _localFieldCount, CardView card, LinearLayout container, TextView seatCount, TextView totalPrice, TextView timeText, TextView codeText, TextView seatCodes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.container = container;
        this.seatCount = seatCount;
        this.totalPrice = totalPrice;
        this.timeText = timeText;
        this.codeText = codeText;
        this.seatCodes = seatCodes;
    }
    public abstract void setPickUpPoint(@Nullable StationPoints departure);

    public abstract void setDropOffPoint(@Nullable StationPoints arrival);

    public abstract void setRoute(@Nullable BusRoute summary);
}
