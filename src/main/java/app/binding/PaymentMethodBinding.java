/*
 * Declares the views of a payment method screen (a submit button, a notice text and a layout of
 * methods) along with three variables: an OrderInfo, a PaymentType and a Payment. The setters are
 * abstract for a subclass to implement, and each getter returns its public field directly, which
 * stays null until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.OrderInfo;
import com.valmetec.data.model.Payment;
import com.valmetec.data.model.PaymentType;

public abstract class PaymentMethodBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final LinearLayout methodsLayout;
    @NonNull
    public final TextView noticeText;
    public OrderInfo mOrderInfo;
    public PaymentType mPaymentType;
    public Payment mPayment;

    /**
     * Views are passed in the order submit button, notice text, methods layout, which differs from
     * the field order above.
     */
    public PaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitButton, TextView noticeText, LinearLayout methodsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.noticeText = noticeText;
        this.methodsLayout = methodsLayout;
    }
    public abstract void setOrderInfo(@Nullable OrderInfo orderInfo);

    public abstract void setPaymentType(@Nullable PaymentType paymentType);

    public abstract void setPayment(@Nullable Payment payment);

    @Nullable
    public OrderInfo getOrderInfo() {
        return mOrderInfo;
    }

    @Nullable
    public PaymentType getPaymentType() {
        return mPaymentType;
    }

    @Nullable
    public Payment getPayment() {
        return mPayment;
    }
}
