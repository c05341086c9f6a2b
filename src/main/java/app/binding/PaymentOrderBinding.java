/*
 * Abstract binding holder for a payment order screen: a pay button, a scroll view and a summary
 * layout, bound to a PaymentOrderXml. The constructor stores the views it is given, setOrder is
 * abstract, and getOrder returns mOrder, which is null until assigned.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.PaymentOrderXml;

public abstract class PaymentOrderBinding extends ViewDataBinding {

    public final AppCompatButton payButton;

    public final NestedScrollView scrollView;

    public final LinearLayout summaryLayout;

    public PaymentOrderXml mOrder;

    public PaymentOrderBinding(Object argObj, View root, int localFieldCount, AppCompatButton payButton, NestedScrollView view, LinearLayout layout) {
        super(argObj, root, localFieldCount);
        this.payButton = payButton;
        this.scrollView = view;
        this.summaryLayout = layout;
    }

    public abstract void setOrder(PaymentOrderXml item);

    @Nullable
    public PaymentOrderXml getOrder() {
        return mOrder;
    }
}
