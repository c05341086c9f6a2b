/*
 * Declares an abstract binding that holds final references to the views of one screen (layouts,
 * cards, buttons, scroll containers, progress bars, text views and edit fields) plus the
 * FlightBookingViewModel it is bound to. A subclass builds it with every view already resolved and
 * must implement setViewModel. getViewModel only reads the mViewModel field, so it returns
 * whatever was last stored there, or null before anything is stored.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.booking.ui2.FlightBookingViewModel;

public abstract class FormScreenBinding extends ViewDataBinding {

    /**
     * Each view field is final and is assigned once in the constructor from the parameter of the
     * same name. This class does no lookup or null check, so a null argument leaves a null field.
     */
    public final LinearLayout contentLayout;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final CardView mainCard;
    public final CardView secondCard;
    /**
     * The divider is typed as a plain View, so only View methods are available on it without a
     * cast.
     */
    public final View divider;
    public final HorizontalScrollView scrollView;
    /**
     * optionsLayout sits beside scrollView in the constructor's parameter order, but this class
     * does not nest either view; any parent and child relations come from the layout the subclass
     * binds.
     */
    public final LinearLayout optionsLayout;
    public final ProgressBar loadingBar;
    public final CardView progressCard;
    public final ProgressBar progressBar;
    public final LinearLayout headerLayout;
    public final TextView titleText;
    public final LinearLayout detailsLayout;
    public final NestedScrollView nestedScroll;
    public final CardView summaryCard;
    public final LinearLayout summaryLayout;
    public final CardView actionCard;
    public final TextView fromText;
    public final TextView toText;
    public final TextView dateText;
    public final TextView priceText;
    public final TextView currencyText;
    public final LinearLayout passengersLayout;
    public final LinearLayout tripTypeLayout;
    public final TextView tripTypeText;
    public final TextView adultsText;
    public final TextView childrenText;
    public final TextView infantsText;
    /**
     * The four EditText fields (emailInput, phoneInput, nameInput and noteInput) are the only
     * editable views here, and this class reads none of their text.
     */
    public final EditText emailInput;
    public final EditText phoneInput;
    public final EditText nameInput;
    public final TextView errorText;
    public final TextView submitText;
    public final TextView discountText;
    public final LinearLayout discountLayout;
    public final TextView totalText;
    public final TextView taxText;
    public final TextView baggageText;
    public final TextView seatText;
    public final TextView mealText;
    public final EditText noteInput;
    public final TextView warningText;
    public final TextView hintText;
    public final LinearLayout bottomLayout;
    public final LinearLayout footerLayout;
    /**
     * Unlike the views, this field is neither final nor set by the constructor. It stays null
     * until something writes it, and because it is public it can be read or replaced directly as
     * well as through setViewModel.
     */
    public FlightBookingViewModel mViewModel;

    /**
     * Subclasses pass the views positionally, so the parameter order is the contract: 46 view
     * arguments follow the three base ones. Inserting, removing or reordering a parameter means
     * updating every caller in the same step, or views land in the wrong fields, or a cast fails
     * in the caller.
     */
    public FormScreenBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            LinearLayout contentLayout,
            AppCompatButton primaryButton,
            AppCompatButton secondaryButton,
            CardView mainCard,
            CardView secondCard,
            View divider,
            HorizontalScrollView scrollView,
            LinearLayout optionsLayout,
            ProgressBar loadingBar,
            CardView progressCard,
            ProgressBar progressBar,
            LinearLayout headerLayout,
            TextView titleText,
            LinearLayout detailsLayout,
            NestedScrollView nestedScroll,
            CardView summaryCard,
            LinearLayout summaryLayout,
            CardView actionCard,
            TextView fromText,
            TextView toText,
            TextView dateText,
            TextView priceText,
            TextView currencyText,
            LinearLayout passengersLayout,
            LinearLayout tripTypeLayout,
            TextView tripTypeText,
            TextView adultsText,
            TextView childrenText,
            TextView infantsText,
            EditText emailInput,
            EditText phoneInput,
            EditText nameInput,
            TextView errorText,
            TextView submitText,
            TextView discountText,
            LinearLayout discountLayout,
            TextView totalText,
            TextView taxText,
            TextView baggageText,
            TextView seatText,
            TextView mealText,
            EditText noteInput,
            TextView warningText,
            TextView hintText,
            LinearLayout bottomLayout,
            LinearLayout footerLayout) {
        // _localFieldCount goes to ViewDataBinding unchanged and is not used again in this class.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.mainCard = mainCard;
        this.secondCard = secondCard;
        this.divider = divider;
        this.scrollView = scrollView;
        this.optionsLayout = optionsLayout;
        this.loadingBar = loadingBar;
        this.progressCard = progressCard;
        this.progressBar = progressBar;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.detailsLayout = detailsLayout;
        this.nestedScroll = nestedScroll;
        this.summaryCard = summaryCard;
        this.summaryLayout = summaryLayout;
        this.actionCard = actionCard;
        this.fromText = fromText;
        this.toText = toText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.currencyText = currencyText;
        this.passengersLayout = passengersLayout;
        this.tripTypeLayout = tripTypeLayout;
        this.tripTypeText = tripTypeText;
        this.adultsText = adultsText;
        this.childrenText = childrenText;
        this.infantsText = infantsText;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.nameInput = nameInput;
        this.errorText = errorText;
        this.submitText = submitText;
        this.discountText = discountText;
        this.discountLayout = discountLayout;
        this.totalText = totalText;
        this.taxText = taxText;
        this.baggageText = baggageText;
        this.seatText = seatText;
        this.mealText = mealText;
        this.noteInput = noteInput;
        this.warningText = warningText;
        this.hintText = hintText;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
    }

    /**
     * Implementations must assign mViewModel for getViewModel to return the new value; nothing in
     * this class enforces that.
     */
    public abstract void setViewModel(FlightBookingViewModel viewModel);

    /**
     * Nullable because mViewModel is null until a view model has been stored.
     */
    @Nullable
    public FlightBookingViewModel getViewModel() {
        return mViewModel;
    }
}
