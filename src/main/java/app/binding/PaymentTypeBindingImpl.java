/*
 * Binds a PaymentType, a Payment and an OrderInfo onto a payment-method row: the selected type's
 * title or a fixed prompt, the payment's title and logo, and the sum of the type's fee and the
 * order's cash amount. Setters OR bit 0x1 (type), 0x2 (payment) or 0x4 (order) into mDirtyFlags,
 * and invalidateAll sets 0x8. executeBindings takes the flags under the lock, computes values per
 * mask and writes only the affected views. Bits 0x10 and above are set only on the local copy, to
 * record which side of each null check was taken.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aircraft.svg.ViewBindings;
import com.valmetec.data.model.OrderInfo;
import com.valmetec.data.model.Payment;
import com.valmetec.data.model.PaymentType;
import com.valmetec.datvemaybay.AppUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PaymentTypeBindingImpl extends PaymentMethodBinding {

    /**
     * viewIdMap maps two view ids to slots 5 and 6, which the superclass receives along with
     * tagged slot 4.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includeBindings;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;
    static {
        includeBindings = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131362785, 5);
        viewIdMap.put(2131362010, 6);
    }
    // views
    @NonNull
public final android.widget.LinearLayout rootLayout;
    @NonNull
public final TextView titleView;

    @NonNull
    public final TextView paymentTitleView;
    @NonNull
public final android.widget.ImageView logoView;

    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * mapBindings fills 7 slots: slot 0 is the root LinearLayout, 1–4 are tagged views, and 5–6
     * are found by id.
     */
    public PaymentTypeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7 ,
                includeBindings, viewIdMap));
    }
    public PaymentTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            );
        this.noticeText.setTag(null);
            this.rootLayout = (LinearLayout) bindings[0];
            this.rootLayout.setTag(null);
            this.titleView = (TextView) bindings[1];
            this.titleView.setTag(null);
        this.paymentTitleView =(TextView) bindings[2];
            this. paymentTitleView.setTag(null);
        this.logoView =(ImageView) bindings[3];
            this. logoView.setTag(null);
        setRootTag(root);
            invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 alone is enough, since masks 0x9, 0xa and 0xd all contain it.
                mDirtyFlags = 0x8L;
        }
            requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPaymentType(@Nullable PaymentType PaymentType) {
            this.mPaymentType = PaymentType;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(21);
            super.requestRebind();
    }
    /**
     * The payment uses bit 0x2 and property id 19. The ids notified in these setters match the
     * cases in setVariable.
     */
    @Override
    public void setPayment(@Nullable Payment payment) {
        this.mPayment = payment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setOrderInfo(@Nullable OrderInfo OrderInfo) {
            this.mOrderInfo = OrderInfo;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(16);
            super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            java.lang.String paymentTitle = null;
            java.lang.String paymentLogo = null;
            boolean hasLogo = false;
            int paymentFee = 0;
            int grandTotal = 0;
            java.lang.String typeTitle = null;
            boolean logoMissing = false;
            java.lang.String amount = null;
            boolean typeTitleMissing = false;
            com.valmetec.data.model.Payment paymentValue = mPayment;

        com.valmetec.data.model.PaymentType typeValue = mPaymentType;
            boolean paymentTitleMissing = false;
            com.valmetec.data.model.OrderInfo orderValue = mOrderInfo;
            java.lang.String paymentTitle1 = null;

                // Mask 0xa means the payment changed or everything is invalid. Title and logo are
                // read only from a non-null payment; otherwise both stay null and count as
                // missing.
                if ((dirtyFlags & 0xaL) != 0) {


                            if (paymentValue != null) {
                        // read Payment.title
                        paymentTitle = paymentValue.getTitle();
                        // read Payment.logo
                        paymentLogo = paymentValue.getLogo();
                }


                        // read Payment.title == null
                        paymentTitleMissing = (paymentTitle) == (null);
                        // read Payment.logo == null
                        logoMissing = (paymentLogo) == (null);
                            hasLogo = (paymentLogo) != (null);
                // Records the title-null outcome in the local flags, 0x20 when null and 0x10 when
                // present. The block below does the same for the logo with 0x80 or 0x40.
                if((dirtyFlags & 0xaL) != 0) {
                    if(paymentTitleMissing) {
                                dirtyFlags |= 0x20L;
                    }
                    else {
                                dirtyFlags |= 0x10L;
                    }
                }
                    if((dirtyFlags & 0xaL) != 0) {
                        if(logoMissing) {
                                    dirtyFlags |= 0x80L;
                        }
                        else {
                                    dirtyFlags |= 0x40L;
                        }
                    }
            }
        // Mask 0xd covers the type, the order or a full invalidation, because the amount depends
        // on both the type's fee and the order's cash amount. For example, a fee of 15000 and a
        // cash amount of 500000 give formatPriceVnd(515000); with both objects null it formats 0.
        if ((dirtyFlags & 0xdL) != 0) {
                // The type title is re-read only when the type itself changed (0x9), so a change
                // to the order alone skips it.
                if ((dirtyFlags & 0x9L) != 0) {


                            if (typeValue != null) {
                        // read PaymentType.title
                        typeTitle = typeValue.getTitle();
                }


                        // read PaymentType.title == null
                        typeTitleMissing = (typeTitle) == (null);
                    if((dirtyFlags & 0x9L) != 0) {
                        if(typeTitleMissing) {
                                    dirtyFlags |= 0x200L;
                        }
                        else {
                                    dirtyFlags |= 0x100L;
                        }
                    }
            }


                            if (typeValue != null) {
                        // read PaymentType.fee
                        paymentFee = typeValue.getFee();
                }


                            if (orderValue != null) {
                        // read OrderInfo.orderCashAmount
                        grandTotal = orderValue.getOrderCashAmount();
                }
                // formatted (PaymentType.fee) + (OrderInfo.orderCashAmount)
                amount = AppUtils.formatPriceVnd((paymentFee) + (grandTotal));
                }
            if ((dirtyFlags & 0x9L) != 0) {

                // A null type title, which includes the case of a null type, shows a fixed prompt
                // string instead.
                paymentTitle1 = (typeTitleMissing) ? ("Vui l\u00f2ng ch\u1ecdn h\u00ecnh th\u1ee9c thanh to\u00e1n") : (typeTitle);
            }
            // This is reached only when the title was null (0x20), and it turns a missing payment
            // title into an empty string instead of null. The logo gets the same treatment under
            // 0x80.
            if ((dirtyFlags & 0x20L) != 0) {

                paymentTitle = (paymentTitleMissing) ? ("") : (paymentTitle);
            }
            if ((dirtyFlags & 0x80L) != 0) {

                paymentLogo = (logoMissing) ? ("") : (paymentLogo);
            }
        // The amount is written under the same 0xd mask it was computed under, so the text view
        // never receives an uncomputed null.
        if ((dirtyFlags & 0xdL) != 0) {
                TextViewBindingAdapter.setText(this.noticeText, amount);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                TextViewBindingAdapter.setText(this.titleView,paymentTitle1);
        }
            // Visibility follows hasLogo, which was computed before the empty-string substitution.
            // A missing logo therefore hides the image view, while loadImage still receives an
            // empty string instead of null.
            if ((dirtyFlags & 0xaL) != 0) {
                TextViewBindingAdapter.setText(this.paymentTitleView, paymentTitle);
                ViewBindings.setVisible(this.logoView, hasLogo);
                ViewBindings.loadImage(this.logoView, paymentLogo, null);
            }
    }

    /**
     * Ids 21, 19 and 16 go to the type, payment and order setters, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 21:
                setPaymentType((PaymentType) variable);
                return true;
            case 19:
                setPayment((Payment) variable);
                return true;
            case 16:
                setOrderInfo((OrderInfo) variable);
                return true;
        }
        return false;
    }
}
