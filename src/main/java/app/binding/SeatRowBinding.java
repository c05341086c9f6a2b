/*
 * Binds a table row showing one DepartureDate: its date, its estimated price formatted by
 * AppUtils.formatPriceVnd and its guest count. setItem, or setVariable with id 26, stores the
 * item, sets dirty bit 0x1 and requests a rebind. executeBindings then reads the item once and
 * writes all three text views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.DepartureDate;
import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.datvemaybay.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SeatRowBinding extends ItemButtonBinding{
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the button has an id without binding expressions; slots 0 to 3 are the row and its
        // three text views, found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button, 4);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final TableRow row;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView countText;
    public SeatRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The button in slot 4 goes to ItemButtonBinding; the row and the text views are kept here and
     * have their binding tags cleared.
     */
    public SeatRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[4]
            );
        this.row = (TableRow) bindings[0];
        this.row.setTag(null);
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        this.countText = (TextView) bindings[3];
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and 0x1 the item bit; executeBindings acts when
                // either is set.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable DepartureDate Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 26 is the property id this binding uses for item, the same id setVariable accepts.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DepartureDate item = this.mItem;
        String textPriceTextViewPrice = null;
        String itemDepartureDate = null;
        String itemNumberGuestToString = null;

        // Example: right after construction the flags are 0x2, setItem makes them 0x3, and 0x3 &
        // 0x3 is non-zero, so values are computed and written. With a null item the date and count
        // become null, while safeUnbox turns the null price into 0, so the price view shows 0
        // formatted.
        if ((dirtyFlags & 0x3L) != 0) {
            Integer itemNumberGuest = (item) != null ? item.getNumberGuest() : null;
            Integer itemEstimatePrice = (item) != null ? item.getEstimatePrice() : null;
            itemDepartureDate = (item) != null ? item.getDepartureDate() : null;
            // Integer.toString is called only when the guest count is present, leaving the count
            // text null otherwise.
            if(itemNumberGuest!=null) {
                itemNumberGuestToString = itemNumberGuest.toString();
            }
            int itemEstimatePriceJavaLangIntegerUnboxed = ViewDataBinding.safeUnbox(itemEstimatePrice);
            textPriceTextViewPrice = AppUtils.formatPriceVnd(itemEstimatePriceJavaLangIntegerUnboxed);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, itemDepartureDate);
            TextViewBindingAdapter.setText(this.priceText, textPriceTextViewPrice);
            TextViewBindingAdapter.setText(this.countText, itemNumberGuestToString);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 26:
                setItem((DepartureDate) variable);
                return true;
        }
        return false;
    }
}
