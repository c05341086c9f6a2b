/*
 * Shows a payment view model's order title and subtitle on a scrolling screen; the parent class
 * holds the list and container. setViewModel marks the binding dirty. executeBindings then fetches
 * the order info LiveData, registers it as observed field 0, and copies its current value into
 * both TextViews. Later value changes arrive through onFieldChange and onChangeData, set their own
 * dirty bit, and lead to another pass that rereads the value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.payment2.PaymentViewModel;

import com.valmetec.data.model.OrderInfo;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the view model's order info LiveData to the title and subtitle. Dirty bits: 0x1 the
 * LiveData's value changed, 0x2 a new view model was set, 0x4 the full refresh set by invalidateAll(); mask
 * 0x7 covers all three.
 */
public class OrderSummaryBinding extends RecyclerLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two keys put their views in slots 3 and 4. Slots 0 to 2 hold the scroll view root
        // and the two text views bound in the constructor.
        sViewsWithIds.put(2131363326, 3);
        sViewsWithIds.put(2131362803, 4);
    }

    /**
     * Starts at -1L and is replaced by 0x4 in the constructor.
     */
    public long mDirtyFlags = -1L;
    public final TextView titleText;
    public final TextView subtitleText;

    public OrderSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public OrderSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the LiveData tracked as field 0 in executeBindings().
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[4]
                , (NestedScrollView) bindings[0]
                , (LinearLayout) bindings[3]
        );
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only local field 0, the LiveData, is tracked. The cast assumes whatever is registered
        // there is a LiveData of OrderInfo.
        switch (localFieldId) {
            case 0:
                return onChangeData((LiveData<OrderInfo>) variable, fieldId);
        }
        return false;
    }

    public final boolean onChangeData(LiveData<OrderInfo> data, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which tells the library a rebind is
        // needed. Any other id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(PaymentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a LiveData change that lands during
        // the pass is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = null;
        String subtitle = null;
        LiveData viewModelData = null;
        PaymentViewModel viewModel = this.mViewModel;

        OrderInfo viewModelDataValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // With no view model, viewModelData stays null. Registering null for field 0 drops
                // any LiveData observed before, so an old view model's updates stop reaching this
                // binding.
                viewModelData = viewModel.getOrderInfo();
            }
            updateLiveDataRegistration(0, viewModelData);

            if (viewModelData != null) {
                viewModelDataValue = (OrderInfo) viewModelData.getValue();
            }

            // A null LiveData or a null value leaves title and subtitle null, and both TextViews
            // are then given null.
            if (viewModelDataValue != null) {
                title = viewModelDataValue.getTitle();
                subtitle = viewModelDataValue.getSubtitle();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 38 is accepted, and its value must be a PaymentViewModel. Other ids return
        // false.
        switch (variableId) {
            case 38:
                setViewModel((PaymentViewModel) variable);
                return true;
        }
        return false;
    }
}
