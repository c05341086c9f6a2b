/*
 * Declares the views of one train list item card and the three variables its layout binds: the
 * Train shown, a TrainViewHolder callback and a SeatClassNavigator view model. The setters are
 * abstract, so a subclass decides how each value is stored and applied. The getters only return
 * the m-fields, which stay null until something assigns them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.adapter.TrainAdapter.TrainViewHolder;
import app.seat.SeatClassNavigator;
import com.valmetec.data.model.Train;

public abstract class TrainItemBinding extends ViewDataBinding {
    public final CardView cardView;
    public final TextView priceView;

    public TrainItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardView
            , LinearLayout contentLayout
            , TextView nameView
            , TextView numberView
            , TextView departureView
            , TextView arrivalView
            , TextView priceView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.nameView = nameView;
        this.numberView = numberView;
        this.departureView = departureView;
        this.arrivalView = arrivalView;
        this.priceView = priceView;
    }

    public Train mTrain;
    public final LinearLayout contentLayout;
    public final TextView nameView;
    public final TextView arrivalView;
    public final TextView departureView;
    public TrainViewHolder mCallback;
    public SeatClassNavigator mViewModel;
    public final TextView numberView;

    public TrainViewHolder getCallback() {
        return mCallback;
    }

    public SeatClassNavigator getViewModel() {
        return mViewModel;
    }

    /**
     * The getters read mTrain, mCallback and mViewModel directly, so they reflect a value only if
     * the matching setter stores it in that field.
     */
    public abstract void setTrain(Train train);

    public abstract void setCallback(TrainViewHolder callback);

    public abstract void setViewModel(SeatClassNavigator viewModel);

    /**
     * Returns null until a train has been stored in mTrain.
     */
    @Nullable
    public Train getTrain() {
        return mTrain;
    }
}
