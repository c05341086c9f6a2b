/*
 * Declares the views and bound FlightHistoryItem of a flight history list item, leaving the
 * binding logic to a subclass that implements setFlightHistoryItem. getFlightHistoryItem only
 * returns the mFlightHistoryItem field, so it sees an item only once that setter stores it there.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.FlightHistoryItem;
import com.valmetec.util.AspectRatioImageView;
import com.smarteist.autoimageslider.SliderView;

public abstract class FlightHistoryItemBinding4 extends ViewDataBinding {

    @Bindable
    public FlightHistoryItem mFlightHistoryItem;

    public final TextView titleText;
    public final AspectRatioImageView thumbnailImage;
    public final SeekBar progressSeekBar;
    public final SliderView slider;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView subtitleText;

    /**
     * Stores each view as passed, with the parameters titletext, image and subTitle going into
     * titleText, thumbnailImage and subtitleText; _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    public FlightHistoryItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView titletext,
                                         AspectRatioImageView image,
                                         SeekBar progressSeekBar,
                                         SliderView slider,
                                         LinearLayout detailLayout,
                                         TextView subTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titletext;
        this.thumbnailImage = image;
        this.progressSeekBar = progressSeekBar;
        this.slider = slider;
        this.detailLayout = detailLayout;
        this.subtitleText = subTitle;
    }

    public abstract void setFlightHistoryItem(@Nullable FlightHistoryItem ft);

    @Nullable
    public FlightHistoryItem getFlightHistoryItem() {
        return mFlightHistoryItem;
    }
}
