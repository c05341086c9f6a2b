/*
 * Holds direct, final references to the views of a booking form screen, plus one slot for a
 * BusBookingViewModel. The views include buttons, cards, progress bars, contact and voucher
 * inputs, and price and status texts. A concrete subclass passes every view into the constructor
 * in the declared order, and each one lands in the public final field of the same name. The
 * subclass also supplies setViewModel, while getViewModel only reads back the mViewModel field. No
 * binding logic runs here; the class only carries view references from the layout to its callers.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.booking.ui2.BusBookingViewModel;

public abstract class BaseFormBinding extends ViewDataBinding {
    /**
     * Every argument after fieldCount is positional, and many share a type: fifteen TextViews,
     * eight LinearLayouts, four EditTexts, three CardViews, two ProgressBars and two buttons.
     * Passing two same-typed views in swapped order still compiles but wires the wrong view to a
     * field, so subclasses must keep this exact order.
     */
    public BaseFormBinding(Object dataBindingComponent, View root, int fieldCount,
                           LinearLayout container,
                           androidx.appcompat.widget.AppCompatButton paymentButton,
                           androidx.appcompat.widget.AppCompatButton walletButton,
                           androidx.cardview.widget.CardView firstCard,
                           androidx.cardview.widget.CardView secondCard,
                           View divider,
                           LinearLayout rewardPointLayout,
                           ProgressBar loadingBar,
                           androidx.cardview.widget.CardView cardViewDepositSection,
                           ProgressBar secondLoadingBar,
                           LinearLayout paxInPut,
                           TextView pnrReturnText,
                           LinearLayout sectionThree,
                           androidx.core.widget.NestedScrollView scrollView,
                           LinearLayout sectionFour,
                           TextView label1,
                           TextView label2,
                           TextView label3,
                           TextView orderTitleText,
                           TextView label5,
                           LinearLayout tripContainer,
                           TextView bookingIdText,
                           TextView label7,
                           EditText contactEmailInput,
                           EditText contactNameInput,
                           EditText contactPhoneInput,
                           TextView finalPriceText,
                           TextView grandTotalText,
                           TextView label10,
                           TextView statusText,
                           TextView expiredDate,
                           EditText voucherInput,
                           TextView label13,
                           TextView discountText,
                           LinearLayout discountLayout,
                           LinearLayout footerRight) {
        // The ViewDataBinding constructor must run before any field is assigned;
        // dataBindingComponent, root and fieldCount go to it unchanged, and nothing here reads or
        // checks them.
        super(dataBindingComponent, root, fieldCount);
        // The assignments mirror the parameter list one to one with no null checks. A null
        // argument leaves the matching public field null for the life of the binding, and any
        // later call on that field throws a NullPointerException.
        this.container = container;
        this.paymentButton = paymentButton;
        this.walletButton = walletButton;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.divider = divider;
        this.rewardPointLayout = rewardPointLayout;
        this.loadingBar = loadingBar;
        this.cardViewDepositSection = cardViewDepositSection;
        this.secondLoadingBar = secondLoadingBar;
        this.paxInPut = paxInPut;
        this.pnrReturnText = pnrReturnText;
        this.sectionThree = sectionThree;
        this.scrollView = scrollView;
        this.sectionFour = sectionFour;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.orderTitleText = orderTitleText;
        this.label5 = label5;
        this.tripContainer = tripContainer;
        this.bookingIdText = bookingIdText;
        this.label7 = label7;
        this.contactEmailInput = contactEmailInput;
        this.contactNameInput = contactNameInput;
        this.contactPhoneInput = contactPhoneInput;
        this.finalPriceText = finalPriceText;
        this.grandTotalText = grandTotalText;
        this.label10 = label10;
        this.statusText = statusText;
        this.expiredDate = expiredDate;
        this.voucherInput = voucherInput;
        this.label13 = label13;
        this.discountText = discountText;
        this.discountLayout = discountLayout;
        this.footerRight = footerRight;
    }

    /**
     * The fields are public so callers reach each view directly without a lookup, and final so
     * that, once the constructor sets them, they cannot be pointed at another view.
     */
    public final LinearLayout container;
    public final androidx.appcompat.widget.AppCompatButton paymentButton;
    public final androidx.appcompat.widget.AppCompatButton walletButton;
    public final androidx.cardview.widget.CardView firstCard;
    public final androidx.cardview.widget.CardView secondCard;
    public final View divider;
    public final LinearLayout rewardPointLayout;
    public final ProgressBar loadingBar;
    public final androidx.cardview.widget.CardView cardViewDepositSection;
    public final ProgressBar secondLoadingBar;
    public final LinearLayout paxInPut;
    public final TextView pnrReturnText;
    public final LinearLayout sectionThree;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final LinearLayout sectionFour;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView orderTitleText;
    public final TextView label5;
    public final LinearLayout tripContainer;
    public final TextView bookingIdText;
    public final TextView label7;
    /**
     * contactEmailInput, contactNameInput, contactPhoneInput and voucherInput are the only
     * EditText fields; every other field holds a display view, button or container.
     */
    public final EditText contactEmailInput;
    public final EditText contactNameInput;
    public final EditText contactPhoneInput;
    public final TextView finalPriceText;
    public final TextView grandTotalText;
    public final TextView label10;
    public final TextView statusText;
    public final TextView expiredDate;
    public final EditText voucherInput;
    public final TextView label13;
    public final TextView discountText;
    public final LinearLayout discountLayout;
    public final LinearLayout footerRight;

    /**
     * This field is public and mutable. setViewModel is abstract, so whether a view model is
     * stored here depends entirely on the subclass; until one is stored, getViewModel returns
     * null.
     */
    public BusBookingViewModel mViewModel;
    public abstract void setViewModel(BusBookingViewModel viewModel);

    @Nullable
    public BusBookingViewModel getViewModel() {
        return mViewModel;
    }
}
