/*
 * Abstract data binding for a seat fare card: a CardView, an icon and four texts. It holds two
 * variables, a TrainSeatFare and a SeatClassNavigator handler. Subclasses implement both setters.
 * The getters only return the stored fields, which stay null until set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.TrainSeatFare;

import app.seat.SeatClassNavigator;

public abstract class SeatFareBinding2 extends ViewDataBinding {

  public final TextView classText;
  public final CardView cardView;
  public final ImageView iconView;
  public final TextView subtitleText;
  public final TextView nameText;
  public final TextView noteText;

  public TrainSeatFare mSeatFare;
  public SeatClassNavigator mHandler;

  /**
   * The views arrive in a different order from the field declarations. Four are TextViews, so
   * passing them out of order compiles but shows each text in the wrong place.
   */
  public SeatFareBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, ImageView iconView, TextView nameText,
      TextView subtitleText, TextView classText, TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.iconView = iconView;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.classText = classText;
    this.noteText = noteText;
  }

  public abstract void setSeatFare(TrainSeatFare seatFare);

  public abstract void setHandler(SeatClassNavigator handler);

  public SeatClassNavigator getHandler() {
    return mHandler;
  }

    @Nullable
    public TrainSeatFare getSeatFare() {
        return mSeatFare;
    }
}
