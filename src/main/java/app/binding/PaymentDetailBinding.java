/*
 * Holds final references to a payment screen's views: purchase and voucher buttons, contact and
 * voucher inputs, price and status texts, progress bars, cards and trip containers. It also holds
 * a bindable TrainBookingViewModel slot. There is no inflate method, so a subclass passes the
 * views in. A concrete subclass implements setViewData, and getViewData returns mViewData, which
 * is null until that setter has run.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.booking.ui2.TrainBookingViewModel;

public abstract class PaymentDetailBinding extends ViewDataBinding {

    /**
     * Views are passed by position. Many neighbours share a type, such as textB to textF, emailInput
     * to phoneInput, and tripContainer with tripContainerRt. Swapping two of them at a call site still compiles but
     * wires the wrong view, so call sites must keep this exact order.
     */
    public PaymentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
                                  ,LinearLayout rootLayout
                                  ,AppCompatButton purchaseButton
                                  ,AppCompatButton voucherButton
                                  ,CardView cardA
                                  ,CardView cardB
                                  ,View divider
                                  ,HorizontalScrollView scrollView
                                  ,LinearLayout rewardPointLayout
                                  ,ProgressBar progressA
                                  ,CardView statusCard
                                  ,ProgressBar progressB
                                  ,LinearLayout paxInPut
                                  ,TextView pnrReturnText
                                  ,LinearLayout layoutC
                                  ,NestedScrollView contentScroll
                                  ,LinearLayout layoutD
                                  ,TextView textB
                                  ,TextView textC
                                  ,TextView textD
                                  ,TextView orderTitleText
                                  ,TextView textF
                                  ,LinearLayout tripContainer
                                  ,LinearLayout tripContainerRt
                                  ,TextView bookingIdText
                                  ,TextView textH
                                  ,EditText emailInput
                                  ,EditText nameInput
                                  ,EditText phoneInput
                                  ,TextView netPriceText
                                  ,TextView totalPriceText
                                  ,TextView textK
                                  ,LinearLayout layoutG
                                  ,TextView statusTextView
                                  ,TextView txtExpiredDate
                                  ,EditText voucherInput
                                  ,TextView textN
                                  ,LinearLayout discountLayout
                                  ,LinearLayout layoutI
                                 ) {
        // _root is passed separately to the base class, so the rootLayout argument is just another
        // view reference, not the binding's root.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field is assigned exactly once here, in the same order as the parameters,
        // which makes a missed or swapped assignment easy to spot.
        this.rootLayout = rootLayout;
        this.purchaseButton = purchaseButton;
        this.voucherButton = voucherButton;
        this.cardA = cardA;
        this.cardB = cardB;
        this.divider = divider;
        this.scrollView = scrollView;
        this.rewardPointLayout = rewardPointLayout;
        this.progressA = progressA;
        this.statusCard = statusCard;
        this.progressB = progressB;
        this.paxInPut = paxInPut;
        this.pnrReturnText = pnrReturnText;
        this.layoutC = layoutC;
        this.contentScroll = contentScroll;
        this.layoutD = layoutD;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.orderTitleText = orderTitleText;
        this.textF = textF;
        this.tripContainer = tripContainer;
        this.tripContainerRt = tripContainerRt;
        this.bookingIdText = bookingIdText;
        this.textH = textH;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.netPriceText = netPriceText;
        this.totalPriceText = totalPriceText;
        this.textK = textK;
        this.layoutG = layoutG;
        this.statusTextView = statusTextView;
        this.txtExpiredDate = txtExpiredDate;
        this.voucherInput = voucherInput;
        this.textN = textN;
        this.discountLayout = discountLayout;
        this.layoutI = layoutI;
    }
    public final LinearLayout rootLayout;
    public final AppCompatButton purchaseButton;
    public final AppCompatButton voucherButton;
    public final CardView cardA;
    public final CardView cardB;
    public final View divider;
    /**
     * Two scroll containers of different types are kept: a HorizontalScrollView here and a
     * NestedScrollView in contentScroll.
     */
    public final HorizontalScrollView scrollView;
    public final LinearLayout rewardPointLayout;
    /**
     * progressA and progressB are both ProgressBars and can be told apart only by position.
     */
    public final ProgressBar progressA;
    public final CardView statusCard;
    public final ProgressBar progressB;
    public final LinearLayout paxInPut;
    public final TextView pnrReturnText;
    public final LinearLayout layoutC;
    public final NestedScrollView contentScroll;
    public final LinearLayout layoutD;
    public final TextView textB;
    public final TextView textC;
    public final TextView textD;
    public final TextView orderTitleText;
    public final TextView textF;
    /**
     * tripContainer and tripContainerRt are separate containers of the same type.
     */
    public final LinearLayout tripContainer;
    public final LinearLayout tripContainerRt;
    public final TextView bookingIdText;
    public final TextView textH;
    /**
     * The three contact EditTexts are adjacent parameters of one type, so their order at the call
     * site decides which field is which.
     */
    public final EditText emailInput;
    public final EditText nameInput;
    public final EditText phoneInput;
    /**
     * netPriceText and totalPriceText are separate TextViews, so each price is written to its own
     * view.
     */
    public final TextView netPriceText;
    public final TextView totalPriceText;
    public final TextView textK;
    public final LinearLayout layoutG;
    public final TextView statusTextView;
    public final TextView txtExpiredDate;
    public final EditText voucherInput;
    public final TextView textN;
    public final LinearLayout discountLayout;
    public final LinearLayout layoutI;
    /**
     * Written by the concrete setViewData and returned by getViewData; it stays null until a model
     * is set.
     */
    @Bindable
    public TrainBookingViewModel mViewData;
    /**
     * Left to the concrete subclass, which decides how the model reaches the views.
     */
    public abstract void setViewData(@Nullable TrainBookingViewModel viewData);

    @Nullable
    public TrainBookingViewModel getViewData() {
        return mViewData;
    }
}
