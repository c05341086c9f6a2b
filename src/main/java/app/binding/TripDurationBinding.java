/*
 * Abstract data binding for a trip duration row: origin and destination texts around a
 * DurationView, bound to a Flight through the abstract setTrip. getTrip returns the stored Flight,
 * null until set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmetec.datvemaybay.RobotoTextView;
import com.valmetec.util.DurationView;

import app.flight.model.Flight;

public abstract class TripDurationBinding extends ViewDataBinding {

  public final RobotoTextView fromText;
  public final DurationView durationView;
  public final RobotoTextView toText;

  public Flight mTrip;

  public TripDurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DurationView durationView, RobotoTextView fromText, RobotoTextView toText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationView = durationView;
    this.fromText = fromText;
    this.toText = toText;
  }

  public abstract void setTrip(Flight trip);

    @Nullable
    public Flight getTrip() {
        return mTrip;
    }
}
