/*
 * Abstract data binding for a payment type layout: a flexbox, three linear layouts and an icon
 * view, plus the bound PaymentType. Subclasses implement setPaymentType. getPaymentType returns
 * mPaymentType, which is null until a value is stored.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.valmetec.data.model.PaymentType;
import com.mikepenz.iconics.view.IconicsImageView;

public abstract class PaymentTypeBinding extends ViewDataBinding {

  public final FlexboxLayout flexLayout;
  public final LinearLayout detailLayout;
  public final IconicsImageView iconView;
  public final LinearLayout optionLayout;
  public final LinearLayout typeLayout;

  public PaymentType mPaymentType;

  /**
   * The view parameters come in a different order from the field declarations. Three of them are
   * LinearLayouts, so a swapped argument compiles but binds the wrong view.
   */
  public PaymentTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlexboxLayout flexLayout, LinearLayout typeLayout, LinearLayout optionLayout, LinearLayout detailLayout,
      IconicsImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexLayout = flexLayout;
    this.typeLayout = typeLayout;
    this.optionLayout = optionLayout;
    this.detailLayout = detailLayout;
    this.iconView = iconView;
  }

  public abstract void setPaymentType(PaymentType paymentType);

    @Nullable
    public PaymentType getPaymentType() {
        return mPaymentType;
    }
}
