/*
 * Holds a FlightHistoryItem for a flight-history item layout and serves as an abstract
 * data-binding base. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and stores ten views, each in the field of the same name. A subclass implements
 * setHistoryItem to store mHistoryItem and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.FlightHistoryItem;
import com.valmetec.util.AspectRatioImageView;
import com.smarteist.autoimageslider.SliderView;

public abstract class HistoryItemBinding extends ViewDataBinding {

    // variables 
    public FlightHistoryItem mHistoryItem;

    // views
    public final AppCompatButton actionButton;

    public final TextView titleText;

    public final AspectRatioImageView photo;

    public final SeekBar progressSeekBar;

    public final SliderView slider;

    public final TextView dateText;

    public final AspectRatioImageView thumbnail;

    public final TextView priceText;

    public final TextView timeText;

    public final TextView statusText;

    // Constructor
    public HistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton actionButton, TextView titleText, AspectRatioImageView photo,
                              SeekBar progressSeekBar, SliderView slider, TextView dateText, AspectRatioImageView thumbnail,
                              TextView priceText, TextView timeText, TextView statusText) {

        // The superclass is built first; each final view field below is then assigned exactly
        // once.
        super(_bindingComponent, _root, _localFieldCount);

        this.actionButton = actionButton;
        this.titleText = titleText;
        this.photo = photo;
        this.progressSeekBar = progressSeekBar;
        this.slider = slider;
        this.dateText = dateText;
        this.thumbnail = thumbnail;
        this.priceText = priceText;
        this.timeText = timeText;
        this.statusText = statusText;
    }

    public abstract void setHistoryItem(
            FlightHistoryItem HistoryItem);

    @Nullable
    public FlightHistoryItem getHistoryItem() {
        // Returns null until a subclass's setHistoryItem has stored an item.
        return mHistoryItem;
    }
}
