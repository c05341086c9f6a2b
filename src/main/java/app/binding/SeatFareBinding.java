/*
 * Abstract binding holder for a seat fare card bound to a BusSeatFare. It stores a CardView, three
 * LinearLayouts and eight text views that are passed in. setSeatFare is abstract, and getSeatFare
 * returns mSeatFare, which is null until a fare is assigned.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.BusSeatFare;

public abstract class SeatFareBinding extends ViewDataBinding {
    public final CardView cardView;

    public final TextView originView;

    public final TextView destinationView;

    public final TextView totalFareView;

    public final TextView adultFareView;

    public final TextView childFareView;

    public final TextView olderFareView;

    public final TextView studentFareView;

    public final TextView seatClassView;

    public final LinearLayout contentLayout;

    public final LinearLayout adultContainer;

    public final LinearLayout childContainer;

    /**
     * Written by SeatFareItemBinding.setSeatFare and read by its executeBindings.
     */
    public BusSeatFare mSeatFare;

    /**
     * The parameter order differs from the field order (contentLayout second, seatClassView
     * fifth). SeatFareItemBinding calls in this order, and most parameters are TextViews, so a
     * swap would compile silently.
     */
    public SeatFareBinding(Object argObj, View root, int localFieldCount, CardView cardView, LinearLayout contentLayout, TextView originView, TextView destinationView, TextView seatClassView, TextView totalFareView, TextView adultFareView, TextView childFareView, TextView olderFareView, TextView studentFareView, LinearLayout adultContainer, LinearLayout childContainer) {
        super(argObj, root, localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.originView = originView;
        this.destinationView = destinationView;
        this.seatClassView = seatClassView;
        this.totalFareView = totalFareView;
        this.adultFareView = adultFareView;
        this.childFareView = childFareView;
        this.olderFareView = olderFareView;
        this.studentFareView = studentFareView;
        this.adultContainer = adultContainer;
        this.childContainer = childContainer;
    }

    public abstract void setSeatFare(BusSeatFare item);

    @Nullable
    public BusSeatFare getSeatFare() {
        return mSeatFare;
    }
}
