/*
 * Declares a card view, two TripDurationBinding rows and the bindable FareData that subclasses
 * show in them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.flight.model.FareData;

public abstract class FlightCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final TripDurationBinding departureItem;

  @NonNull
  public final TripDurationBinding returnItem;

  /**
   * Holds the FareData that a subclass's setFlight stores; getFlight returns it as is, so it may
   * be null.
   */
  @Bindable
  public FareData mFlight;

  /**
   * Mind the argument order: departureItem comes before card.
   */
  public FlightCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TripDurationBinding departureItem, CardView card, TripDurationBinding returnItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.departureItem = departureItem;
    this.card = card;
    this.returnItem = returnItem;
  }

  public abstract void setFlight(@Nullable FareData flight);

    @Nullable
    public FareData getFlight() {
        return mFlight;
    }
}
