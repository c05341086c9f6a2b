/*
 * Binds a Payment and a PaymentOrderXml onto a scrolling payment-order screen. Each setter stores
 * its object, ORs its bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears the flags under the lock and refreshes only the views whose source changed: payment bits
 * drive the logo, title, branch and account texts, and order bits drive the formatted total, its
 * two slices and the note. Bit 0x1 is the payment, 0x2 the order, and 0x4 a full invalidation that
 * covers both.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aircraft.svg.ViewBindings;
import com.valmetec.data.model.Payment;
import com.valmetec.data.model.PaymentDetail;
import com.valmetec.data.model.PaymentOrderXml;
import com.valmetec.datvemaybay.AppUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PaymentOrderBindingImpl extends PaymentBinding  {

    /**
     * There are no included layouts here. viewIdMap maps four layout view ids to binding slots
     * 12–15, which are views located by id.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includeBindings;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;
    static {
        includeBindings = null;
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(2131363106, 12);
        viewIdMap.put(2131362067, 13);
        viewIdMap.put(2131363362, 14);
        viewIdMap.put(2131361994, 15);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
        @NonNull
        public final android.widget.ImageView logoView;
        @NonNull
        public final android.widget.TextView accountNameView;
        @NonNull
        public final android.widget.TextView amountView;
        @NonNull
        public final TextView titleView;
        @NonNull
        public final TextView accountNumberView;
        @NonNull
            public final TextView branchView;
        @NonNull
            public final TextView accountNameValueView;
        @NonNull
            public final TextView accountNumberValueView;
        @NonNull
        public final TextView noteView;
        @NonNull
            public final TextView noteValueView;

    // dirty flag
        public long mDirtyFlags = -1L;

    /**
     * Scans root into a 16-slot array (slot 0 the ScrollView root, 1–11 tagged views, 12–15 from
     * viewIdMap) and hands it to the array constructor.
     */
    public PaymentOrderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull android.view.View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16 ,
                includeBindings, viewIdMap));
    }
    public PaymentOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass's view fields are filled from their slots first. A local field count of 0
        // means nothing observable is tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            );
        // Clearing each bound view's tag removes the marker mapBindings used to find it, leaving
        // the view's tag free for other use.
        this.titleText.setTag(null);
            this.mboundView0 = (android.widget.ScrollView) bindings[0];
            this.mboundView0.setTag(null);

            this.logoView = (android.widget.ImageView) bindings[1];
            this.logoView.setTag(null);
            this.accountNameView = (android.widget.TextView) bindings[10];
            this.accountNameView.setTag(null);
            this.amountView = (android.widget.TextView) bindings[11];
            this.amountView.setTag(null);
            this.titleView = (android.widget.TextView) bindings[2];
            this.titleView.setTag(null);
            this.accountNumberView = (android.widget.TextView) bindings[3];
            this.accountNumberView.setTag(null);
                this.branchView = (TextView) bindings[4];
                this.branchView.setTag(null);
                this.accountNameValueView =(TextView) bindings[5];
                    this. accountNameValueView.setTag(null);
        this.accountNumberValueView =(TextView) bindings[6];
            this. accountNumberValueView.setTag(null);
            this.noteView = (TextView) bindings[7];
                this. noteView.setTag(null);
        this.noteValueView =(TextView) bindings[8];
            this. noteValueView.setTag(null);
        // The root is tagged with this binding before invalidateAll schedules the first pass,
        // whose 0x4 bit refreshes every view.
        setRootTag(root);
            invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of ORing it is enough because masks 0x5 and 0x6 both
                // include it, so this one bit reruns the payment and order sections together.
                mDirtyFlags = 0x4L;
        }
            requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a setter or by invalidateAll means executeBindings has not consumed
            // it yet.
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
    public void setPayment(@Nullable Payment Payment) {
            // The field is written before the bit is set, so a pass that sees 0x1 reads the new
            // value. Property id 20 is the same id that setVariable routes here.
            this.mPayment = Payment;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(20);
            super.requestRebind();
    }

    @Override
    public void setPaymentOrder(@Nullable PaymentOrderXml PaymentOrder) {
            // Uses the same sequence for the order, with bit 0x2 and property id 16.
            this.mPaymentOrder = PaymentOrder;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(16);
            super.requestRebind();
    }


    @Override
    public void executeBindings() {
        // The flags are copied and zeroed atomically, so a setter racing with this pass leaves its
        // bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            PaymentDetail paymentDetail = null;
            java.lang.String paymentTitle = null;
            java.lang.String paymentLogo = null;
            java.lang.String amount = null;
            int grandTotal = 0;
            com.valmetec.data.model.PaymentOrderXml paymentOrder = mPaymentOrder;
            java.lang.String firstPart = null;
        com.valmetec.data.model.Payment payment = mPayment;
            java.lang.String secondPart = null;
            java.lang.String paymentNote = null;
            java.lang.String branch = null;
            java.lang.String accountNumber = null;
            java.lang.String accountName = null;

        // Mask 0x7 matches any bit, and each inner block then checks its own mask. For example,
        // after only setPayment, dirtyFlags is 0x1, so 0x5 matches and 0x6 does not, and the order
        // views keep their last text.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                        if (payment != null) {
                            paymentDetail = payment.getDetail();
                            paymentTitle = payment.getTitle();
                            paymentLogo = payment.getLogo();
                    }


                        // Without a payment, or with a payment that has no detail, the branch and
                        // account strings stay null and are passed on as null texts.
                        if (paymentDetail != null) {
                            branch = paymentDetail.getBranch();
                            accountNumber = paymentDetail.getAccountNumber();
                            accountName = paymentDetail.getAccountName();
                }
                    }
                if ((dirtyFlags & 0x6L) != 0) {


                            if (paymentOrder != null) {
                        paymentNote = paymentOrder.getPaymentNote();
                        grandTotal = paymentOrder.getGrandTotal();
                }


                // With no order, grandTotal stays 0, so amount becomes "0" and the price is
                // formatted from 0. sliceLastFour is called on the same formatted string with true
                // and then false to produce the two parts.
                amount = "" + grandTotal;
                    String priceString = AppUtils.formatPriceVnd(grandTotal);
                    firstPart = AppUtils.sliceLastFour(priceString, true);
                    secondPart = AppUtils.sliceLastFour(priceString, false);

            }
        }
        // Views are written only under the mask that produced their values, so no view is set from
        // a local that stayed null because its section was skipped.
        if ((dirtyFlags & 0x6L) != 0) {
                TextViewBindingAdapter.setText(this.titleText, firstPart);
            TextViewBindingAdapter.setText(this.accountNameView, secondPart);
            ViewBindings.copyTextOnClick(this.amountView, amount);
                TextViewBindingAdapter.setText(this.noteView,paymentNote);
            ViewBindings.copyTextOnClick(this.noteValueView, paymentNote);

        }
        if ((dirtyFlags & 0x5L) != 0) {
                ViewBindings.loadImage(this.logoView, paymentLogo, null);
            TextViewBindingAdapter.setText(this.titleView, paymentTitle);
            TextViewBindingAdapter.setText(this.accountNumberView, accountName);
            TextViewBindingAdapter.setText(this.branchView, branch);
                TextViewBindingAdapter.setText(this.accountNameValueView, accountNumber);
            ViewBindings.copyTextOnClick(this.accountNumberValueView, accountNumber);

        }
    }

    /**
     * Ids 20 and 16 route to the typed setters, and a value of the wrong type throws
     * ClassCastException at the cast. Any other id returns false, telling the caller the variable
     * was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 20:
                setPayment((Payment) variable);
                return true;
            case 16:
                setPaymentOrder((PaymentOrderXml) variable);
                return true;
        }
        return false;
    }
}
