/*
 * Abstract base for a train coach card binding. It holds the card, an optional container and three
 * bindable slots: coach, listener and presenter. Subclasses implement the coach and listener
 * setters, while presenter has only a getter here.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter.TrainCoachAdapter;
import app.seat.SeatClassNavigator;

import com.valmetec.data.model.TrainCoach;

public abstract class BaseTrainCoachBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;
    @Bindable
    public TrainCoach mCoach;
    /**
     * presenter has no setter in this class, so assigning it goes through the public field
     * directly.
     */
    @Bindable
    public SeatClassNavigator presenter;
    @Nullable
    public final LinearLayout container;
    @Bindable
    public TrainCoachAdapter.TrainCoachViewHolder mListener;

    public BaseTrainCoachBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView card, LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.container = container;
    }

    public abstract void setCoach(@Nullable TrainCoach coach);

    public abstract void setListener(@Nullable TrainCoachAdapter.TrainCoachViewHolder listener);

    public SeatClassNavigator getPresenter() {
        return presenter;
    }

    public TrainCoachAdapter.TrainCoachViewHolder getListener() {
        return mListener;
    }

    @Nullable
    public TrainCoach getCoach() {
        return mCoach;
    }
}
