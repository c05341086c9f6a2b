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
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.mikepenz.iconics.view.IconicsImageView;

import app.booking.ui2.FlightWatchViewModel;

/**
 * Base binding for a form with one variable, mHandler of type FlightWatchViewModel. This class
 * only stores the views.
 */
public abstract class SettingsFormBinding extends ViewDataBinding {

  public final LinearLayout footerLayout;
  public final TextView captionText;
  public final TextView hintText;
  public final LinearLayout firstRow;
  public final LinearLayout switchRow;
  public final Switch secondSwitch;
  public final TextInputEditText inputField;
  public final CoordinatorLayout coordinatorLayout;
  public final TextView detailText;
  public final LinearLayout fourthRow;
  public final IconicsImageView clearIcon;
  public final Switch firstSwitch;
  public final TextView errorText;
  public final ScrollView scrollView;
  public final TextView descriptionText;
  public final TextView labelText;
  public final TextView hintLabel;
  public final Button cancelButton;
  public final LinearLayout thirdRow;
  public final RelativeLayout rowLayout;
  public final TextView titleLabel;
  public final LinearLayout sixthRow;
  public final TextView footerText;
  public final Toolbar toolbar;
  public final TextView valueText;
  public final Button saveButton;
  public final LinearLayout fifthRow;
  public final RadioGroup optionGroup;
  public final LinearLayout secondRow;
  public final TextView subtitleText;
  public final AppCompatButton submitButton;
  public final IconicsImageView infoIcon;
  public final TextView titleText;
  public final LinearLayout formLayout;

  /**
   * Not assigned in this class. setHandler is left to subclasses, so the field is null until set.
   */
  public FlightWatchViewModel mHandler;

  /**
   * Takes 34 views by position, and the parameter order differs from the field declaration order.
   * A subclass must follow this signature rather than the field list. Many parameters share a
   * type, such as TextView, LinearLayout, Button, Switch and IconicsImageView, so swapping two of
   * them still compiles but stores the wrong widget. None of them are null-checked.
   */
  public SettingsFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, LinearLayout formLayout, Button cancelButton, Button saveButton,
      TextView hintText, CoordinatorLayout coordinatorLayout, TextView labelText, TextView valueText,
      RelativeLayout rowLayout, TextView subtitleText, TextView detailText, TextView descriptionText,
      RadioGroup optionGroup, ScrollView scrollView, AppCompatButton submitButton, LinearLayout firstRow,
      LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow, LinearLayout fifthRow,
      LinearLayout sixthRow, Switch firstSwitch, LinearLayout switchRow, Switch secondSwitch, IconicsImageView infoIcon,
      LinearLayout footerLayout, Toolbar toolbar, TextView titleLabel, TextView hintLabel, TextView errorText,
      TextInputEditText inputField, IconicsImageView clearIcon, TextView captionText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.formLayout = formLayout;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.hintText = hintText;
    this.coordinatorLayout = coordinatorLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.rowLayout = rowLayout;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.descriptionText = descriptionText;
    this.optionGroup = optionGroup;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.firstSwitch = firstSwitch;
    this.switchRow = switchRow;
    this.secondSwitch = secondSwitch;
    this.infoIcon = infoIcon;
    this.footerLayout = footerLayout;
    this.toolbar = toolbar;
    this.titleLabel = titleLabel;
    this.hintLabel = hintLabel;
    this.errorText = errorText;
    this.inputField = inputField;
    this.clearIcon = clearIcon;
    this.captionText = captionText;
    this.footerText = footerText;
  }

  public abstract void setHandler(FlightWatchViewModel handler);
}
