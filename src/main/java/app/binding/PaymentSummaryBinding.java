/*
 * Binds a payment order to a scrollable summary. setOrder stores the order and marks bit 1, and
 * invalidateAll marks bit 2. Whenever either bit is set, executeBindings writes the billing code,
 * expiry date, booking id and formatted grand total into four text views. The flags are read and
 * cleared under the instance lock, so a setter call made during a pass is not lost.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.PaymentOrderXml;
import com.valmetec.datvemaybay.AppUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PaymentSummaryBinding extends PaymentOrderBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView;
    public long dirtyFlags = -1L;

    public PaymentSummaryBinding(DataBindingComponent bindingComponent, View view) {
        // The 7 is the array size; slots 1 to 4 are the text views held here, and slots 0, 5 and 6
        // go to the superclass.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public PaymentSummaryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatButton) bindings[6], (NestedScrollView) bindings[0], (LinearLayout) bindings[5]);
        this.textView1 = (TextView) bindings[1];
        this.textView1.setTag(null);
        this.textView2 = (TextView) bindings[2];
        this.textView2.setTag(null);
        this.textView3 = (TextView) bindings[3];
        this.textView3.setTag(null);
        this.textView = (TextView) bindings[4];
        this.textView.setTag(null);
        scrollView.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps two view ids to slots 5 and 6, so mapBindings places those views there.
        sViewsWithIds.put(2131363362, 5);
        sViewsWithIds.put(2131361994, 6);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside the 0x3 mask, so the pass after construction fills all four views
            // even when no order has been set.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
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
    public void setOrder(PaymentOrderXml order) {
        this.mOrder = order;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 17 is also the id setVariable routes to setOrder.
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        int grandTotal = 0;
        long dirtyFlags;
        String bookingId = null;
        String expiredDate = null;
        String billingCode = null;
        String formatIDR = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PaymentOrderXml order = this.mOrder;
        if ((0x3L & dirtyFlags) != 0x0) {
            // A null order leaves grandTotal at 0, so the total view still shows 0 formatted by
            // AppUtils.formatPriceVnd while the other three views are set to null.
            if (order != null) {
                expiredDate = order.getExpiredDate();
                bookingId = order.getBookingId();
                billingCode = order.getBillingCode();
                grandTotal = order.getGrandTotal();
            }
            formatIDR = AppUtils.formatPriceVnd(grandTotal);
        }
        // Both bits update the same four views, so there is no partial refresh; any change
        // rewrites them all.
        if ((0x3L & dirtyFlags) != 0x0) {
            TextViewBindingAdapter.setText(this.textView1, billingCode);
            TextViewBindingAdapter.setText(this.textView2, expiredDate);
            TextViewBindingAdapter.setText(this.textView3, bookingId);
            TextViewBindingAdapter.setText(this.textView, formatIDR);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 17:
                setOrder((PaymentOrderXml) variable);
                return true;
        }
        return false;
    }
}
