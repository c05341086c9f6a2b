/*
 * Abstract data-binding holder for a card with an image and two lines of text. A concrete subclass
 * passes the image, card, container and text views to the constructor. It also supplies the trip
 * and trip-image setters, which are declared abstract here. The trip and trip-image variables are
 * read back through getTrip and getTripImage.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.bus.BusRoute;
import app.bus.BusRouteSelector;

public abstract class ImageCardBinding extends ViewDataBinding {
    @NonNull
    public final com.valmetec.util.AspectRatioImageView image;
    @NonNull
    public final androidx.cardview.widget.CardView card;

    public final android.widget.LinearLayout container;

    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    /**
     * getTrip returns this field as it stands, and getTripImage returns mTripImage. Neither field
     * is assigned in this class.
     */
    public BusRoute mTrip;
    public BusRouteSelector mTripImage;

    public ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.valmetec.util.AspectRatioImageView image,
            androidx.cardview.widget.CardView card,
            android.widget.LinearLayout container,
            android.widget.TextView titleText,
            android.widget.TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.card = card;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setTrip(@Nullable BusRoute trip);

    @Nullable
    public BusRouteSelector getTripImage() {
        return mTripImage;
    }

    public abstract void setTripImage(@Nullable BusRouteSelector tripImage);

    @Nullable
    public BusRoute getTrip() {
        return mTrip;
    }
}
