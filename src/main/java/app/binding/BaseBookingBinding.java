/*
 * Holds typed references to the views of a booking screen layout, so callers can reach them
 * without lookups. No binding logic lives here. The one constructor passes the binding component,
 * root and local field count to ViewDataBinding, then stores each view argument in a final field.
 * The fields are set once and never reassigned, so each reference stays tied to the layout it was
 * built from.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

/**
 * Abstract: a subclass supplies the views and implements ViewDataBinding's abstract binding
 * methods.
 */
public abstract class BaseBookingBinding extends ViewDataBinding {
    @NonNull
    public final TextView discountText;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final CoordinatorLayout rootCoordinator;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final RadioGroup optionGroup;
    @NonNull
    public final ScrollView contentScroll;
    /**
     * confirmButton is typed AppCompatButton while saveButton and cancelButton are plain Buttons,
     * so only confirmButton exposes the AppCompat API.
     */
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final LinearLayout fourthRow;
    @NonNull
    public final LinearLayout fifthRow;
    @NonNull
    public final LinearLayout sixthRow;
    @NonNull
    public final LinearLayout seventhRow;
    @NonNull
    public final TextView grandTotalText;
    /**
     * arrowIcon and statusIcon use the Iconics image view rather than a plain ImageView.
     */
    @NonNull
    public final IconicsImageView arrowIcon;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView feeText;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final TextView taxText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final IconicsImageView statusIcon;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    /**
     * Many parameters share a type, such as the many TextViews and the seven row LinearLayouts.
     * Swapping two arguments at a call site still compiles but wires the wrong view into a field,
     * so callers must keep this exact order.
     */
    public BaseBookingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView discountText, ImageButton backButton, LinearLayout headerLayout
        , Button saveButton, Button cancelButton, TextView dateText
        , CoordinatorLayout rootCoordinator, TextView labelText, TextView subtitleText
        , RelativeLayout toolbarLayout, TextView noteText, TextView statusText
        , TextView amountText, RadioGroup optionGroup, ScrollView contentScroll
        , AppCompatButton confirmButton, LinearLayout firstRow, LinearLayout secondRow
        , LinearLayout thirdRow, LinearLayout fourthRow, LinearLayout fifthRow
        , LinearLayout sixthRow, LinearLayout seventhRow, TextView grandTotalText
        , IconicsImageView arrowIcon, LinearLayout footerLayout, Toolbar toolbar
        , TextView feeText, TextView headerTitle, TextView taxText
        , TextView priceText, IconicsImageView statusIcon, TextView totalText
        , TextView infoText, TextView titleText, TextView valueText
    ) {
        // The local field count sizes ViewDataBinding's table of observed fields, with one slot
        // for each observable a subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies one argument into the field of the same name, unchanged.
        this.discountText = discountText;
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.dateText = dateText;
        this.rootCoordinator = rootCoordinator;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.toolbarLayout = toolbarLayout;
        this.noteText = noteText;
        this.statusText = statusText;
        this.amountText = amountText;
        this.optionGroup = optionGroup;
        this.contentScroll = contentScroll;
        this.confirmButton = confirmButton;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fifthRow = fifthRow;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.grandTotalText = grandTotalText;
        this.arrowIcon = arrowIcon;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
        this.feeText = feeText;
        this.headerTitle = headerTitle;
        this.taxText = taxText;
        this.priceText = priceText;
        this.statusIcon = statusIcon;
        this.totalText = totalText;
        this.infoText = infoText;
        this.titleText = titleText;
        this.valueText = valueText;
    }
}
