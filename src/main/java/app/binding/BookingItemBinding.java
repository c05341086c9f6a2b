package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.Booking;

public abstract class BookingItemBinding extends ViewDataBinding {
    public Booking mBook;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;

    public final android.widget.TextView statusText;
    @NonNull
    public final androidx.cardview.widget.CardView card;
    @NonNull
    public final android.widget.LinearLayout container;

    /**
     * Parameter order differs from field order: container comes before statusText and card.
     */
    public BookingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView titleText,
            android.widget.TextView subtitleText,
            android.widget.LinearLayout container,
            android.widget.TextView statusText,
            androidx.cardview.widget.CardView card
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.statusText = statusText;
        this.card = card;
    }

    public abstract void setBook(@Nullable Booking book);
}
