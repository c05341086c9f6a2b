/*
 * Declares the typed view references and the one bindable Flight variable of a data-binding
 * layout, and leaves the binding logic to a generated subclass. That subclass finds every view and
 * hands them to the constructor, which stores each in a final field. Callers then reach views
 * directly through these fields, for example to fill the history block once its data has loaded.
 * The Flight goes in through the abstract setFlight and is read back from mFlight by getFlight. No
 * other state lives here besides what ViewDataBinding keeps for rebinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valmetec.data.model.Flight;
import com.valmetec.util.helper.ArcProgress;

/**
 * Base for widget_flight_info: one flight's card, with its times and prices, and the on-time
 * history block (score, counts) that the caller fills after loading it.
 */
public abstract class FlightBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView chum;
    @NonNull
    public final TextView netPriceTextView;
    @NonNull
    public final TextView giaP;
    @NonNull
    public final TextView adultPriceTextView;
    @NonNull
    public final LinearLayout descriptionLayout;
    @NonNull
    public final LinearLayout historyButton;
    @NonNull
    public final LinearLayout historyLayout;
    /**
     * A shimmer frame from the Facebook shimmer library; callers toggle it around loading the
     * history block.
     */
    @NonNull
    public final ShimmerFrameLayout loadingView;
    @NonNull
    public final ArcProgress scoreProgress;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView textV;
    @NonNull
    public final TextView taxPriceTextView;
    @NonNull
    public final TextView thueSanBay;
    @NonNull
    public final TextView txtClassIconDi;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView flightNumberTextView;
    @NonNull
    public final TextView stopsTextView;
    @NonNull
    public final TextView durationTextView;
    @NonNull
    public final TextView originCodeTextView;
    @NonNull
    public final TextView txtDiHangBay;
    @NonNull
    public final TextView seatClassTextView;
    @NonNull
    public final TextView departureDateTextView;
    @NonNull
    public final TextView departureDayTextView;
    @NonNull
    public final TextView departureTimeTextView;
    @NonNull
    public final TextView arrivalTimeTextView;
    @NonNull
    public final TextView destinationCodeTextView;
    @NonNull
    public final TextView txtLuotdiTitle;
    @NonNull
    public final TextView flightNumberText;
    @NonNull
    public final TextView greenCountText;
    @NonNull
    public final TextView redCountText;
    @NonNull
    public final TextView totalCountText;
    @NonNull
    public final TextView yellowCountText;
    @Bindable
    public Flight mFlight;

    /**
     * Parameters map one-to-one, in order, onto the same-named fields. Most are TextViews, so
     * swapping two arguments still compiles but wires the wrong view to a field. Any new view must
     * be added to this list, to the field list and to the generated subclass's call together.
     */
    public FlightBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView logoImage, TextView chum, TextView netPriceTextView, TextView giaP
            , TextView adultPriceTextView, LinearLayout descriptionLayout, LinearLayout historyButton
            , LinearLayout historyLayout, ShimmerFrameLayout loadingView, ArcProgress scoreProgress
            , TextView text, TextView textV, TextView taxPriceTextView, TextView thueSanBay
            , TextView txtClassIconDi, TextView descriptionText, TextView flightNumberTextView
            , TextView stopsTextView, TextView durationTextView, TextView originCodeTextView
            , TextView txtDiHangBay, TextView seatClassTextView, TextView departureDateTextView
            , TextView departureDayTextView, TextView departureTimeTextView, TextView arrivalTimeTextView
            , TextView destinationCodeTextView, TextView txtLuotdiTitle, TextView flightNumberText
            , TextView greenCountText, TextView redCountText, TextView totalCountText
            , TextView yellowCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.chum = chum;
        this.netPriceTextView = netPriceTextView;
        this.giaP = giaP;
        this.adultPriceTextView = adultPriceTextView;
        this.descriptionLayout = descriptionLayout;
        this.historyButton = historyButton;
        this.historyLayout = historyLayout;
        this.loadingView = loadingView;
        this.scoreProgress = scoreProgress;
        this.text = text;
        this.textV = textV;
        this.taxPriceTextView = taxPriceTextView;
        this.thueSanBay = thueSanBay;
        this.txtClassIconDi = txtClassIconDi;
        this.descriptionText = descriptionText;
        this.flightNumberTextView = flightNumberTextView;
        this.stopsTextView = stopsTextView;
        this.durationTextView = durationTextView;
        this.originCodeTextView = originCodeTextView;
        this.txtDiHangBay = txtDiHangBay;
        this.seatClassTextView = seatClassTextView;
        this.departureDateTextView = departureDateTextView;
        this.departureDayTextView = departureDayTextView;
        this.departureTimeTextView = departureTimeTextView;
        this.arrivalTimeTextView = arrivalTimeTextView;
        this.destinationCodeTextView = destinationCodeTextView;
        this.txtLuotdiTitle = txtLuotdiTitle;
        this.flightNumberText = flightNumberText;
        this.greenCountText = greenCountText;
        this.redCountText = redCountText;
        this.totalCountText = totalCountText;
        this.yellowCountText = yellowCountText;
    }

    /**
     * Implemented by the generated subclass, which stores the flight and decides whether to
     * schedule a rebind.
     */
    public abstract void setFlight(@Nullable Flight flight);

    @Nullable
    public Flight getFlight() {
        // Returns the stored flight, or null until one has been set.
        return mFlight;
    }
}
