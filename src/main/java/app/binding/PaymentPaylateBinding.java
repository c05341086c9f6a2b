/*
 * Binds a paylate payment screen built on ToolbarBinding, whose scrolling area includes a separate
 * layout bound as a PaymentBinding. The screen has no variables of its own; its work is to keep
 * that nested binding in step. invalidateAll and hasPendingBindings reach into it, a change it
 * reports marks this binding dirty, and executeBindings runs its bindings after clearing local
 * flags. Six optional title cards are bound from their views when present.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valmetec.datvemaybay.R;

public class PaymentPaylateBinding extends ToolbarBinding{
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 2, the scrolling LinearLayout, includes the
        // payment_paylate_layout_content_scrolling layout, whose binding lands in slot 9 and is
        // passed to the superclass as content.
        sIncludes.setIncludes(2, 
            new String[] {"payment_paylate_layout_content_scrolling"},
            new int[] {9},
            new int[] {R.layout.payment_paylate_layout_content_scrolling});
        // Views that carry an id but no binding expressions, mapped to slots 10 to 15 of the
        // 16-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 10);
        sViewsWithIds.put(R.id.toolbar_layout, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.shimmer_layout, 13);
        sViewsWithIds.put(R.id.fake_bar, 14);
        sViewsWithIds.put(R.id.scroll_content, 15);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView1;
    public final TitleCardBinding toolbarAmount;
    public final TitleCardBinding toolbarDetail;
    public final TitleCardBinding toolbarFooter;
    public final TitleCardBinding toolbarHeader;
    public final TitleCardBinding toolbarStatus;
    public final TitleCardBinding toolbarSummary;
    @NonNull
    public final LinearLayout scrollContent;
    public PaymentPaylateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public PaymentPaylateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 1 is the local field count, and local field 0 is content, matching case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[10]
            , (PaymentBinding) bindings[9]
            , (CoordinatorLayout) bindings[0]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[14]
            , (ShimmerFrameLayout) bindings[13]
            , (Toolbar) bindings[12]
            , (CollapsingToolbarLayout) bindings[11]
            );
        // Registers content with the base class as a contained binding, which is how its change
        // notifications reach this binding.
        setContainedBinding(this.content);
        this.coordinator.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Each of slots 3 to 8 may be null, so a TitleCardBinding is bound only when its view
        // exists, and the field is left null otherwise.
        this.toolbarAmount = (Object) bindings[3] != null ? TitleCardBinding.bind((View) bindings[3]) : null;
        this.toolbarDetail = (Object) bindings[4] != null ? TitleCardBinding.bind((View) bindings[4]) : null;
        this.toolbarFooter = (Object) bindings[5] != null ? TitleCardBinding.bind((View) bindings[5]) : null;
        this.toolbarHeader = (Object) bindings[6] != null ? TitleCardBinding.bind((View) bindings[6]) : null;
        this.toolbarStatus = (Object) bindings[7] != null ? TitleCardBinding.bind((View) bindings[7]) : null;
        this.toolbarSummary = (Object) bindings[8] != null ? TitleCardBinding.bind((View) bindings[8]) : null;
        this.scrollContent = (LinearLayout) bindings[2];
        this.scrollContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is this binding's invalidate-all bit; 0x1 is set separately when content
                // reports a change.
                mDirtyFlags = 0x8L;
        }
        // The nested binding is invalidated too, so both rebind on the next pass.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in content counts as pending here, since this binding drives its execution.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePaymentContent((PaymentBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePaymentContent(PaymentBinding PaymentContent, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change from content (BR._all) marks this binding dirty and
            // returns true; any other field id is ignored and returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the nested binding runs; executeBindingsOn executes content's
        // pending bindings as part of this pass.
        executeBindingsOn(content);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is rejected.
        return false;
    }
}
