/*
 * Declares the views of a payment panel (two buttons, a title, a subtitle and a details layout)
 * plus two variables, a PaymentOrderXml and a Payment, whose setters a subclass implements.
 * PaymentPaylateBinding embeds an instance of it as its content and forwards invalidation and
 * pending-binding checks to it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.Payment;
import com.valmetec.data.model.PaymentOrderXml;

public abstract class PaymentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView subtitleText;
    public PaymentOrderXml mPaymentOrder;
    public Payment mPayment;

    /**
     * Neither variable is set here; both fields start null, so the getters return null until they
     * are assigned.
     */
    public PaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton confirmButton, Button cancelButton, TextView titleText, TextView subtitleText, LinearLayout detailsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailsLayout = detailsLayout;
    }
    public abstract void setPaymentOrder(@Nullable PaymentOrderXml paymentOrder);

    public abstract void setPayment(@Nullable Payment payment);

    @Nullable
    public PaymentOrderXml getPaymentOrder() {
        return mPaymentOrder;
    }

    @Nullable
    public Payment getPayment() {
        return mPayment;
    }
}
