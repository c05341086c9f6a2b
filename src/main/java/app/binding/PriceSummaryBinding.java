/*
 * Binds one departure date and its estimated price to a row. setItem stores the item and marks bit
 * 1, and invalidateAll marks bit 2. When either bit is set, executeBindings formats the price and
 * writes it, together with the date, into two text views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.DepartureDate;
import com.valmetec.datvemaybay.AppUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PriceSummaryBinding extends ItemRowBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout root1;
    public final TextView view_price;
    public final TextView view_date;
    public long dirtyFlags = -1L;

    public PriceSummaryBinding(DataBindingComponent bindingComponent, View view) {
        // The 5 is the array size; slots 0 to 2 are kept here, and slots 3 and 4 go to the
        // superclass as a layout and a button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    public PriceSummaryBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (Button) objects[4], (LinearLayout) objects[3]);
        this.root1 = (LinearLayout) objects[0];
        this.root1.setTag(null);
        this.view_price = (TextView) objects[1];
        this.view_price.setTag(null);
        this.view_date = (TextView) objects[2];
        this.view_date.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362785, 3);
        sViewsWithIds.put(2131362003, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 2, which the 0x3 mask covers, so the first pass after
            // construction writes both views.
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
    public void setItem(DepartureDate departureDate) {
        this.mItem = departureDate;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 26 is also the id setVariable routes to setItem, so both paths reach the same setter.
        this.notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Integer estimatePrice = null;
        String departureDate = null;
        String formatIDR = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DepartureDate item = this.mItem;
        if ((0x3L & dirtyFlags) != 0x0) {
            if (item != null) {
                estimatePrice = item.getEstimatePrice();
                departureDate = item.getDepartureDate();
            }
            // safeUnbox turns a null estimate into 0. Example: an item without an estimate shows 0
            // formatted by AppUtils.formatPriceVnd next to its date, and a null item shows the
            // same zero with the date view cleared.
            final int price = ViewDataBinding.safeUnbox(estimatePrice);
            formatIDR = AppUtils.formatPriceVnd(price);
        }
        if ((0x3L & dirtyFlags) != 0x0) {
            TextViewBindingAdapter.setText(this.view_price, formatIDR);
            TextViewBindingAdapter.setText(this.view_date, departureDate);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 26:
                setItem((DepartureDate) variable);
                return true;
        }
        // Any id other than 26 returns false, so the caller knows the variable was not applied.
        return false;
    }
}
