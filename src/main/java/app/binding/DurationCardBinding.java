/*
 * Declares the view fields of a flight card and the bindable Flight field that subclasses render
 * into them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.flight.model.Flight;

import com.valmetec.util.DurationView;

/**
 * Card that shows a Flight through a DurationView, eleven labels and two containers. The item is
 * supplied only through setItem, which subclasses implement.
 */
public abstract class DurationCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView label10;

  @NonNull
  public final TextView label11;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  @NonNull
  public final DurationView duration;

  @NonNull
  public final TextView label1;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final LinearLayout footerContainer;

  /**
   * Holds the Flight that a subclass's setItem stores; it is null until one is stored, and getItem
   * returns it unchanged.
   */
  @Bindable
  public Flight mItem;

  /**
   * Parameter order differs from field order: duration comes before label1 and the labels run 1 to
   * 11, so subclasses must pass arguments in this constructor's own order.
   */
  public DurationCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, DurationView duration, TextView label1, TextView label2, TextView label3,
      TextView label4, TextView label5, TextView label6, TextView label7, TextView label8,
      TextView label9, TextView label10, TextView label11, LinearLayout detailsContainer,
      LinearLayout footerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.duration = duration;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.label11 = label11;
    this.detailsContainer = detailsContainer;
    this.footerContainer = footerContainer;
  }

  public abstract void setItem(@Nullable Flight item);

    /**
     * Returns the stored field as is, so callers must expect null before any Flight has been set.
     */
    @Nullable
    public Flight getItem() {
        return mItem;
    }
}
