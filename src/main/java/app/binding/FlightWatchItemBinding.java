package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.BookingV2;

/**
 * Base for the price-alert card under a booking: a button that opens a fare watch for the
 * booking's route.
 */
public abstract class FlightWatchItemBinding extends ViewDataBinding {
    @NonNull
    public final Button watchButton;
    @Bindable
    public BookingV2 mBooking;

    public FlightWatchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button watchButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.watchButton = watchButton;
    }

    public abstract void setBooking(@Nullable BookingV2 booking);

    @Nullable
    public BookingV2 getBooking() {
        return mBooking;
    }
}
