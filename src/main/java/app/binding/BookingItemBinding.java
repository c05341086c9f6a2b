/*
 * Abstract data-binding holder for one booking list item. A concrete subclass passes the title,
 * subtitle, container, SMS button and card views to the constructor, which keeps them as public
 * final fields. The booking variable is read back through getBooking, while setBooking must be
 * supplied by that subclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.Booking;

public abstract class BookingItemBinding extends ViewDataBinding {
    /**
     * getBooking returns this field as it stands. Nothing in this class assigns it, so it stays
     * null until it is set from outside this class.
     */
    public Booking mBooking;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;

    public final android.widget.TextView smsButton;
    @NonNull
    public final androidx.cardview.widget.CardView card;
    @NonNull
    public final android.widget.LinearLayout container;

    /**
     * Parameter order differs from field order: container comes before smsButton and card.
     */
    public BookingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView titleText,
            android.widget.TextView subtitleText,
            android.widget.LinearLayout container,
            android.widget.TextView smsButton,
            androidx.cardview.widget.CardView card
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.smsButton = smsButton;
        this.card = card;
    }

    public abstract void setBooking(@Nullable Booking book);

    @Nullable
    public Booking getBooking() {
        return mBooking;
    }
}
