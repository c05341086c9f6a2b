/*
 * Holds the views of a layout with two buttons, three linear containers and a title and subtitle
 * text, for subclasses that bind data to them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * The local field count is forwarded to ViewDataBinding as the number of observable slots a
   * subclass uses; each view reference is stored once and is final.
   */
  public ButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, LinearLayout firstContainer,
      LinearLayout secondContainer, LinearLayout thirdContainer, TextView titleView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

}
