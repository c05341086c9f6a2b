/*
 * Binds one PaymentType to a card row. setPaymentType, or setVariable with id 22, stores the
 * object and sets dirty bit 0x1. executeBindings later reads the bits, pulls on, image, title and
 * fee from the object, and writes visibility, image and text to the views. mDirtyFlags is shared
 * state guarded by synchronized(this): the setters and invalidateAll set bits and request a
 * rebind, while executeBindings copies and clears them in one locked step. The constructor must
 * map the view hierarchy into the bindings array before any bind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.valmetec.data.model.PaymentType;
import com.mikepenz.iconics.view.IconicsImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FareItemBinding2 extends PaymentTypeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array, so mapBindings can place views that are
     * found by id into slots 5 to 9.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362754, 5);
        sViewsWithIds.put(2131362753, 6);
        sViewsWithIds.put(2131362936, 7);
        sViewsWithIds.put(2131362606, 8);
        sViewsWithIds.put(2131362343, 9);
    }
    // views
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView priceView;
    public final TextView feeView;

    public FareItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Ten slots, because the indices used run from 0 to 9: slots 0 to 4 hold this class's own
        // views and slots 5 to 9 hold the views handed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FareItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FlexboxLayout) bindings[9]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[5]
            , (IconicsImageView) bindings[7]
            );
        this.cardView = (CardView) bindings[0];
        // Clears the binding tag that mapBindings used to find this view; each tagged view below
        // gets the same step.
        this.cardView.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.priceView = (TextView) bindings[3];
        this.priceView.setTag(null);
        this.feeView = (TextView) bindings[4];
        this.feeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. Bit 0x2 is the full-rebind bit,
                // and because executeBindings tests mask 0x3, this bit alone makes every view be
                // rewritten.
                mDirtyFlags = 0x2L;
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
    public void setPaymentType(PaymentType PaymentType) {
        this.mPaymentType = PaymentType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers under variable id 22, the same id that setVariable routes to
        // this setter.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the constructor passes a field count of 0, so a
        // field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags inside one lock means a setter that runs during this
            // pass sets its bit afterward and gets its own rebind, instead of being lost.
            mDirtyFlags = 0;
        }
        boolean paymentTypeOn = false;
        String paymentTypeImg = null;
        int paymentTypeFee = 0;
        PaymentType paymentType = mPaymentType;
        String paymentTypeSeatType = null;
        String paymentTypeFeeValueStringJavaLangStringHqtDataModelPaymentTypeFee = null;
        String paymentTypeFeeCodeValueStringJavaLangStringPaymentTypeFee = null;
        boolean paymentTypeFeeValuePaymentTypeFee1 = false;
        boolean paymentTypeFeeCodeValuePaymentTypeFee1 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null paymentType the defaults stay: on is false, which hides the card,
                // and the fee is 0, so the fee text becomes formatPriceVnd(0).
                if (paymentType != null) {
                    // read paymentType.getOn()
                    paymentTypeOn = paymentType.getOn();
                    // read paymentType.getImg()
                    paymentTypeImg = paymentType.getImg();
                    // read paymentType.getTitle()
                    paymentTypeSeatType = paymentType.getTitle();
                    // read paymentType.getFee()
                    paymentTypeFee = paymentType.getFee();
                }


                // read com.valmetec.datvemaybay.AppUtils.formatPriceVnd(paymentType.getFee())
                paymentTypeFeeValueStringJavaLangStringHqtDataModelPaymentTypeFee = com.valmetec.datvemaybay.AppUtils.formatPriceVnd(paymentTypeFee);
                // read paymentType.getFee() == 0
                paymentTypeFeeCodeValuePaymentTypeFee1 = paymentTypeFee == 0;
                // read paymentType.getFee() > 0
                if(paymentTypeFee > 0) {
                    paymentTypeFeeValuePaymentTypeFee1 = true;
                }
                // read "" + com.valmetec.datvemaybay.AppUtils.formatPriceVnd(paymentType.getFee())
                paymentTypeFeeCodeValueStringJavaLangStringPaymentTypeFee = "" + paymentTypeFeeValueStringJavaLangStringHqtDataModelPaymentTypeFee;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            aircraft.svg.ViewBindings.setVisible(this.cardView, paymentTypeOn);
            aircraft.svg.ViewBindings.loadImage(this.imageView, paymentTypeImg, null);
            TextViewBindingAdapter.setText(this.titleView, paymentTypeSeatType);
            // The fee decides which of the two fee views shows. A fee of 15000 shows priceView
            // with formatPriceVnd(15000) and hides feeView. A fee of 0 hides priceView and shows
            // feeView. A negative fee hides both.
            aircraft.svg.ViewBindings.setVisible(this.priceView, paymentTypeFeeValuePaymentTypeFee1);
            TextViewBindingAdapter.setText(this.priceView, paymentTypeFeeCodeValueStringJavaLangStringPaymentTypeFee);
            aircraft.svg.ViewBindings.setVisible(this.feeView, paymentTypeFeeCodeValuePaymentTypeFee1);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paymentType
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 22 is accepted; any other id returns false, so the caller knows this
        // layout has no such variable.
        switch (variableId) {
            case 22:
                setPaymentType((PaymentType) variable);
                return true;
        }
        return false;
    }
}
