/*
 * Binds an order screen on top of ScrollableToolbarBinding, wiring two included child bindings
 * (includedContent and includedBank) and up to six optional TitleCardBindings. setViewModel marks
 * the binding dirty. executeBindings gives the view model to includedContent and the current value
 * of its orderInfo LiveData to includedBank, and registers that LiveData so later changes set bit
 * 0x2 and trigger a rebind. invalidateAll, hasPendingBindings and setLifecycleOwner also reach
 * both children, keeping them in step with this parent.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valmetec.data.model.OrderInfo;

import app.BR;
import app.R;
import app.payment2.PaymentViewModel;

public class OrderDetailBinding extends ScrollableToolbarBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 19 is the bindings array length. The layout included under slot 2 is bound into slot 10,
        // and the one under slot 3 into slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(2, 
            new String[] {"payment_main_layout_content_scrolling"},
            new int[] {10},
            new int[] {R.layout.payment_main_layout_content_scrolling});
        sIncludes.setIncludes(3, 
            new String[] {"select_bank_layout"},
            new int[] {11},
            new int[] {R.layout.select_bank_layout});
        // Views with ids take slots 12 to 18, after the included bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
        sViewsWithIds.put(R.id.shimmerLayout, 14);
        sViewsWithIds.put(R.id.swipeRefresh, 15);
        sViewsWithIds.put(R.id.reloadIcon, 16);
        sViewsWithIds.put(R.id.statusIcon, 17);
        sViewsWithIds.put(R.id.statusText, 18);
    }
    /**
     * Starts all ones until the constructor's invalidateAll sets the real starting value, 0x10.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @Nullable
    public final TitleCardBinding includedA;
    @Nullable
    public final TitleCardBinding includedB;
    @Nullable
    public final TitleCardBinding includedC;
    @Nullable
    public final TitleCardBinding includedD;
    @Nullable
    public final TitleCardBinding includedE;
    @Nullable
    public final TitleCardBinding includedF;

    public OrderDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public OrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are the two included bindings and the orderInfo LiveData, which match
        // ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[12]
            , (LinearLayout) bindings[3]
            , (RecyclerLayoutBinding) bindings[10]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[18]
            , (LinearLayout) bindings[17]
            , (PaymentMethodBinding) bindings[11]
            , (ShimmerFrameLayout) bindings[16]
            , (SwipeRefreshLayout) bindings[15]
            , (Toolbar) bindings[14]
            , (CollapsingToolbarLayout) bindings[13]
            );
        this.contentLayout.setTag(null);
        // Registers the child with this parent so the library treats it as contained here.
        setContainedBinding(this.includedContent);
        this.coordinatorLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        // Each TitleCardBinding is bound only when mapBindings found a view for its slot;
        // otherwise the field stays null, so callers must check it first.
        this.includedA = bindings[4] != null ? TitleCardBinding.bind((View) bindings[4]) : null; 
        this.includedB = bindings[5] != null ? TitleCardBinding.bind((View) bindings[5]) : null; 
        this.includedC = bindings[6] != null ? TitleCardBinding.bind((View) bindings[6]) : null; 
        this.includedD = bindings[7] != null ? TitleCardBinding.bind((View) bindings[7]) : null; 
        this.includedE = bindings[8] != null ? TitleCardBinding.bind((View) bindings[8]) : null; 
        this.includedF = bindings[9] != null ? TitleCardBinding.bind((View) bindings[9]) : null; 
        this.footerLayout = (LinearLayout) bindings[2];
        this.footerLayout.setTag(null);
        setContainedBinding(this.includedBank);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit; it is part of both masks in executeBindings
                // (0x1a and 0x18), so one bit refreshes both children.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, so their own views are refreshed as well, not just the
        // values this parent passes to them.
        includedContent.invalidateAll();
        includedBank.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while either child still has work, even if its own flags
        // are clear.
        if (includedContent.hasPendingBindings()) {
            return true;
        }
        if (includedBank.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so any LiveData they observe follows this screen's
        // lifecycle.
        includedContent.setLifecycleOwner(lifecycleOwner);
        includedBank.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable PaymentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 marks the view model as changed; both masks in executeBindings include it.
            mDirtyFlags |= 0x8L;
        }
        // 38 is the same id that setVariable maps to this setter.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each tracked local field, by the slot it was registered under, to its own change
        // handler.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedA((RecyclerLayoutBinding) object, fieldId);
            case 1 :
                return onChangeOrderInfo((LiveData<OrderInfo>) object, fieldId);
            case 2 :
                return onChangeIncludedB((PaymentMethodBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludedA(RecyclerLayoutBinding IncludedA, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets a dirty bit and returns true; any other
            // field id returns false and leaves the flags as they were.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeOrderInfo(LiveData<OrderInfo> OrderInfo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x2 is part of mask 0x1a, so a new orderInfo value makes the next pass
                        // read it again and pass it to includedBank.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeIncludedB(PaymentMethodBinding IncludedB, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once, so the whole pass works from one consistent reference.
        PaymentViewModel viewModel = mViewModel;
        OrderInfo orderInfoValue = null;
        LiveData<OrderInfo> orderInfo = null;

        // 0x1a is invalidate 0x10, view model 0x8 and orderInfo 0x2. For example, when only the
        // LiveData changes, dirtyFlags is 0x2: 0x2&0x1a is nonzero but 0x2&0x18 is zero, so only
        // includedBank is updated.
        if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.orderInfo
                        orderInfo = viewModel.getOrderInfo();
                    }
                    // Slot 1 is the LiveData's local field id. When the view model is null this
                    // registers null, which drops any earlier observation.
                    updateLiveDataRegistration(1, orderInfo);


                    // A null LiveData, or one that has no value yet, leaves orderInfoValue null,
                    // and that null is what includedBank receives.
                    if (orderInfo != null) {
                        // read viewModel.orderInfo.getValue()
                        orderInfoValue = orderInfo.getValue();
                    }
        }
        if ((dirtyFlags & 0x18L) != 0) {
                    this.includedContent.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                    this.includedBank.setOrderInfo(orderInfoValue);
        }
        // Runs after this pass has set the children's inputs, so each child binds using the new
        // values.
        executeBindingsOn(includedContent);
        executeBindingsOn(includedBank);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 38:
                setViewModel((PaymentViewModel) variable);
                return true;
        }
        return false;
    }
}
