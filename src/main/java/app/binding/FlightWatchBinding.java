/*
 * Pairs a card view and a label view with two bindable variables: a FlightWatches model and the
 * adapter's view holder as handler. The getters read the m-prefixed fields, while the abstract
 * setters leave storing the value and requesting a rebind to the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.adapter.FlightWatchesAdapter;
import com.valmetec.data.model.FlightWatches;

public abstract class FlightWatchBinding extends ViewDataBinding {
    // variables
    @Bindable
    public FlightWatchesAdapter.FlightWatchesViewHolder mHandler;
    @Bindable
    public com.valmetec.data.model.FlightWatches mFlightWatches;
        // views
        @NonNull
        public final TextView labelView;
        @NonNull
        public final CardView cardView;
    public FlightWatchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , TextView labelView

        ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.cardView = cardView;
            this.labelView = labelView;

    }

    public FlightWatchesAdapter.FlightWatchesViewHolder getHandler() {
        return mHandler;
    }

    /**
     * Handler and model are set independently and either may be null, so each getter can return
     * null until its matching setter has stored a value.
     */
    public abstract void setHandler(@Nullable FlightWatchesAdapter.FlightWatchesViewHolder Handler);
    public abstract void setFlightWatches(@Nullable FlightWatches FlightWatches);

    @Nullable
    public FlightWatches getFlightWatches() {
        return mFlightWatches;
    }
}
