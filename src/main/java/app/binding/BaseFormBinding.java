package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.booking.ui2.BusBookingViewModel;

/**
 * Abstract holder for one form layout's views plus its BusBookingViewModel. Subclasses locate the
 * views and run the bindings.
 */
public abstract class BaseFormBinding extends ViewDataBinding {
    /**
     * Views arrive by position, and many share a type: fourteen TextViews, four EditTexts and five
     * sections. A swapped pair of arguments still compiles but wires the wrong view to a field, so
     * every subclass call must keep exactly this parameter order.
     */
    public BaseFormBinding(Object dataBindingComponent, View root, int fieldCount,
                           LinearLayout container,
                           androidx.appcompat.widget.AppCompatButton primaryButton,
                           androidx.appcompat.widget.AppCompatButton secondaryButton,
                           androidx.cardview.widget.CardView firstCard,
                           androidx.cardview.widget.CardView secondCard,
                           View divider,
                           LinearLayout sectionOne,
                           ProgressBar loadingBar,
                           androidx.cardview.widget.CardView thirdCard,
                           ProgressBar secondLoadingBar,
                           LinearLayout sectionTwo,
                           TextView titleText,
                           LinearLayout sectionThree,
                           androidx.core.widget.NestedScrollView scrollView,
                           LinearLayout sectionFour,
                           TextView label1,
                           TextView label2,
                           TextView label3,
                           TextView label4,
                           TextView label5,
                           LinearLayout sectionFive,
                           TextView label6,
                           TextView label7,
                           EditText input1,
                           EditText input2,
                           EditText input3,
                           TextView label8,
                           TextView label9,
                           TextView label10,
                           TextView label11,
                           TextView label12,
                           EditText input4,
                           TextView label13,
                           TextView label14,
                           LinearLayout footerLeft,
                           LinearLayout footerRight) {
        // dataBindingComponent, root and fieldCount go unchanged to ViewDataBinding. No view
        // argument is checked here, so a null view is stored as given.
        super(dataBindingComponent, root, fieldCount);
        this.container = container;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.divider = divider;
        this.sectionOne = sectionOne;
        this.loadingBar = loadingBar;
        this.thirdCard = thirdCard;
        this.secondLoadingBar = secondLoadingBar;
        this.sectionTwo = sectionTwo;
        this.titleText = titleText;
        this.sectionThree = sectionThree;
        this.scrollView = scrollView;
        this.sectionFour = sectionFour;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.sectionFive = sectionFive;
        this.label6 = label6;
        this.label7 = label7;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.input4 = input4;
        this.label13 = label13;
        this.label14 = label14;
        this.footerLeft = footerLeft;
        this.footerRight = footerRight;
    }

    /**
     * Final fields, so each view reference is fixed once the constructor finishes and stays for
     * the life of the binding.
     */
    public final LinearLayout container;
    public final androidx.appcompat.widget.AppCompatButton primaryButton;
    public final androidx.appcompat.widget.AppCompatButton secondaryButton;
    public final androidx.cardview.widget.CardView firstCard;
    public final androidx.cardview.widget.CardView secondCard;
    public final View divider;
    public final LinearLayout sectionOne;
    public final ProgressBar loadingBar;
    public final androidx.cardview.widget.CardView thirdCard;
    public final ProgressBar secondLoadingBar;
    public final LinearLayout sectionTwo;
    public final TextView titleText;
    public final LinearLayout sectionThree;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final LinearLayout sectionFour;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;
    public final TextView label5;
    public final LinearLayout sectionFive;
    public final TextView label6;
    public final TextView label7;
    public final EditText input1;
    public final EditText input2;
    public final EditText input3;
    public final TextView label8;
    public final TextView label9;
    public final TextView label10;
    public final TextView label11;
    public final TextView label12;
    public final EditText input4;
    public final TextView label13;
    public final TextView label14;
    public final LinearLayout footerLeft;
    public final LinearLayout footerRight;

    /**
     * Holds whatever view model the subclass's setViewModel last stored. It is null until one is
     * set.
     */
    public BusBookingViewModel viewModel;
    public abstract void setViewModel(BusBookingViewModel viewModel);
}
