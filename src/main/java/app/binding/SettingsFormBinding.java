/*
 * Abstract data binding for a flight watch form inside a CoordinatorLayout with a toolbar and a
 * ScrollView. The form has origin and destination pickers with a swap icon, departure and return
 * date pickers, a passenger picker, a round-trip trigger, two switches, a max price input, a radio
 * group, and save and cancel buttons. Its one variable is a FlightWatchViewModel handler, stored
 * by the abstract setHandler and read back by getHandler. The constructor only stores the 34 views
 * it receives.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.mikepenz.iconics.view.IconicsImageView;

import app.booking.ui2.FlightWatchViewModel;

public abstract class SettingsFormBinding extends ViewDataBinding {

  public final LinearLayout roundTripTrigger;
  public final TextView returnDateText;
  public final TextView hintText;
  public final LinearLayout firstRow;
  public final LinearLayout switchRow;
  public final Switch rangeCheckbox;
  public final TextInputEditText maxPriceInput;
  public final CoordinatorLayout coordinatorLayout;
  public final TextView originCode;
  public final LinearLayout originPicker;
  public final IconicsImageView clearIcon;
  public final Switch zaloCheckbox;
  public final TextView errorText;
  public final ScrollView scrollView;
  public final TextView originName;
  public final TextView destinationCode;
  public final TextView hintLabel;
  public final Button cancelButton;
  public final LinearLayout destinationPicker;
  public final RelativeLayout rowLayout;
  public final TextView dateText;
  public final LinearLayout returnDatePicker;
  public final TextView footerText;
  public final Toolbar toolbar;
  public final TextView valueText;
  public final Button roundTripButton;
  public final LinearLayout passengerPicker;
  public final RadioGroup optionGroup;
  public final LinearLayout departureDatePicker;
  public final TextView infantText;
  public final AppCompatButton saveButton;
  public final IconicsImageView swapButton;
  public final TextView titleText;
  public final LinearLayout formLayout;

  public FlightWatchViewModel mHandler;

  /**
   * The views arrive in a different order from the field declarations. Many share a type, such as
   * the TextViews and LinearLayouts. Passing originCode where destinationCode belongs, for
   * example, compiles but binds the wrong view, so callers must follow this parameter list
   * exactly.
   */
  public SettingsFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, LinearLayout formLayout, Button cancelButton, Button roundTripButton,
      TextView hintText, CoordinatorLayout coordinatorLayout, TextView destinationCode, TextView valueText,
      RelativeLayout rowLayout, TextView infantText, TextView originCode, TextView originName,
      RadioGroup optionGroup, ScrollView scrollView, AppCompatButton saveButton, LinearLayout firstRow,
      LinearLayout departureDatePicker, LinearLayout destinationPicker, LinearLayout originPicker, LinearLayout passengerPicker,
      LinearLayout returnDatePicker, Switch zaloCheckbox, LinearLayout switchRow, Switch rangeCheckbox, IconicsImageView swapButton,
      LinearLayout roundTripTrigger, Toolbar toolbar, TextView dateText, TextView hintLabel, TextView errorText,
      TextInputEditText maxPriceInput, IconicsImageView clearIcon, TextView returnDateText, TextView footerText) {
    // super receives the binding component, the root and the count of observed local fields before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.formLayout = formLayout;
    this.cancelButton = cancelButton;
    this.roundTripButton = roundTripButton;
    this.hintText = hintText;
    this.coordinatorLayout = coordinatorLayout;
    this.destinationCode = destinationCode;
    this.valueText = valueText;
    this.rowLayout = rowLayout;
    this.infantText = infantText;
    this.originCode = originCode;
    this.originName = originName;
    this.optionGroup = optionGroup;
    this.scrollView = scrollView;
    this.saveButton = saveButton;
    this.firstRow = firstRow;
    this.departureDatePicker = departureDatePicker;
    this.destinationPicker = destinationPicker;
    this.originPicker = originPicker;
    this.passengerPicker = passengerPicker;
    this.returnDatePicker = returnDatePicker;
    this.zaloCheckbox = zaloCheckbox;
    this.switchRow = switchRow;
    this.rangeCheckbox = rangeCheckbox;
    this.swapButton = swapButton;
    this.roundTripTrigger = roundTripTrigger;
    this.toolbar = toolbar;
    this.dateText = dateText;
    this.hintLabel = hintLabel;
    this.errorText = errorText;
    this.maxPriceInput = maxPriceInput;
    this.clearIcon = clearIcon;
    this.returnDateText = returnDateText;
    this.footerText = footerText;
  }

  /**
   * Abstract, so the concrete binding for the layout decides how storing the handler updates its
   * views.
   */
  public abstract void setHandler(FlightWatchViewModel handler);

    @Nullable
    public FlightWatchViewModel getHandler() {
        return mHandler;
    }
}
