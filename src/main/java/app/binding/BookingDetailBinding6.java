/*
 * Holds a confirm button and a title text view, plus a bindable BookingV2 slot. A concrete
 * subclass implements setBooking, and getBooking returns the stored mBooking, which is null until
 * setBooking runs.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.BookingV2;

public abstract class BookingDetailBinding6 extends ViewDataBinding {

    public BookingDetailBinding6(Object _bindingComponent, View _root, int _localFieldCount
                                   ,Button confirmButton
                                   ,TextView titleText3
                                  ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.titleText3 = titleText3;
    }
    public final Button confirmButton;
    public final TextView titleText3;
    @Bindable
    public BookingV2 mBooking;
    public abstract void setBooking(@Nullable BookingV2 booking);

    @Nullable
    public BookingV2 getBooking() {
        return mBooking;
    }
}
