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

/**
 * Base for the train payment detail screen. It holds 38 views and one TrainBookingViewModel
 * variable. Subclasses supply the views and implement setViewData.
 */
public abstract class PaymentDetailBinding extends ViewDataBinding {

    /**
     * Views are passed by position. Many neighbours share a type, such as textB to textF, inputA
     * to inputC, and layoutE with layoutF. Swapping two of them at a call site still compiles but
     * wires the wrong view, so call sites must keep this exact order.
     */
    public PaymentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
                                  ,LinearLayout rootLayout
                                  ,AppCompatButton cancelButton
                                  ,AppCompatButton confirmButton
                                  ,CardView cardA
                                  ,CardView cardB
                                  ,View divider
                                  ,HorizontalScrollView scrollPanel
                                  ,LinearLayout layoutA
                                  ,ProgressBar progressA
                                  ,CardView cardC
                                  ,ProgressBar progressB
                                  ,LinearLayout layoutB
                                  ,TextView textA
                                  ,LinearLayout layoutC
                                  ,NestedScrollView scrollView
                                  ,LinearLayout layoutD
                                  ,TextView textB
                                  ,TextView textC
                                  ,TextView textD
                                  ,TextView textE
                                  ,TextView textF
                                  ,LinearLayout layoutE
                                  ,LinearLayout layoutF
                                  ,TextView textG
                                  ,TextView textH
                                  ,EditText inputA
                                  ,EditText inputB
                                  ,EditText inputC
                                  ,TextView textI
                                  ,TextView textJ
                                  ,TextView textK
                                  ,LinearLayout layoutG
                                  ,TextView textL
                                  ,TextView textM
                                  ,EditText inputD
                                  ,TextView textN
                                  ,LinearLayout layoutH
                                  ,LinearLayout layoutI
                                 ) {
        // The local field count is the number of observables the subclass tracks. It is passed
        // straight through to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.cardA = cardA;
        this.cardB = cardB;
        this.divider = divider;
        this.scrollPanel = scrollPanel;
        this.layoutA = layoutA;
        this.progressA = progressA;
        this.cardC = cardC;
        this.progressB = progressB;
        this.layoutB = layoutB;
        this.textA = textA;
        this.layoutC = layoutC;
        this.scrollView = scrollView;
        this.layoutD = layoutD;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.textE = textE;
        this.textF = textF;
        this.layoutE = layoutE;
        this.layoutF = layoutF;
        this.textG = textG;
        this.textH = textH;
        this.inputA = inputA;
        this.inputB = inputB;
        this.inputC = inputC;
        this.textI = textI;
        this.textJ = textJ;
        this.textK = textK;
        this.layoutG = layoutG;
        this.textL = textL;
        this.textM = textM;
        this.inputD = inputD;
        this.textN = textN;
        this.layoutH = layoutH;
        this.layoutI = layoutI;
    }
    public final LinearLayout rootLayout;
    public final AppCompatButton cancelButton;
    public final AppCompatButton confirmButton;
    public final CardView cardA;
    public final CardView cardB;
    public final View divider;
    public final HorizontalScrollView scrollPanel;
    public final LinearLayout layoutA;
    public final ProgressBar progressA;
    public final CardView cardC;
    public final ProgressBar progressB;
    public final LinearLayout layoutB;
    public final TextView textA;
    public final LinearLayout layoutC;
    public final NestedScrollView scrollView;
    public final LinearLayout layoutD;
    public final TextView textB;
    public final TextView textC;
    public final TextView textD;
    public final TextView textE;
    public final TextView textF;
    public final LinearLayout layoutE;
    public final LinearLayout layoutF;
    public final TextView textG;
    public final TextView textH;
    public final EditText inputA;
    public final EditText inputB;
    public final EditText inputC;
    public final TextView textI;
    public final TextView textJ;
    public final TextView textK;
    public final LinearLayout layoutG;
    public final TextView textL;
    public final TextView textM;
    public final EditText inputD;
    public final TextView textN;
    public final LinearLayout layoutH;
    public final LinearLayout layoutI;
    @Bindable
    public TrainBookingViewModel mViewData;
    /**
     * Null is accepted here. What the views show in that case is up to the subclass.
     */
    public abstract void setViewData(@Nullable TrainBookingViewModel viewData);
}
