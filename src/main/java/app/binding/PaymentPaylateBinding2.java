/*
 * Binds a pull-to-refresh payment screen that embeds a second layout through an include. The
 * constructor maps 17 views, passes the app bar, the included PaymentOrderBinding, and the
 * refresh, shimmer and toolbar views to SwipeListScreenBinding, and binds six optional section
 * cards. The included binding follows this binding's cycle: invalidateAll, hasPendingBindings and
 * executeBindings each forward to it, and its field change with id 0 sets dirty bit 0x1 here
 * through onFieldChange.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class PaymentPaylateBinding2 extends SwipeListScreenBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    // Declares that the view in slot 2 contains one include whose binding goes in slot 9; the
    // accompanying int is the included layout's resource id.
    sIncludes.setIncludes(2,  new String[]{"payment_paylate_store_layout_content_scrolling"}, new int[]{9}, new int[]{2131558735});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361916, 10);
    sViewsWithIds.put(2131363117, 11);
    sViewsWithIds.put(2131363114, 12);
    sViewsWithIds.put(2131363011, 13);
    sViewsWithIds.put(2131362930, 14);
    sViewsWithIds.put(2131362389, 15);
    sViewsWithIds.put(2131362388, 16);
  }
  @NonNull
  public final LinearLayout contentLayout3;
  @NonNull
  public final LinearLayout footerLayout;
  @Nullable
  public final TitleCardBinding section1;
  @Nullable
  public final TitleCardBinding section2;
  @Nullable
  public final TitleCardBinding section3;
  @Nullable
  public final TitleCardBinding section4;
  @Nullable
  public final TitleCardBinding section5;
  @Nullable
  public final TitleCardBinding section6;

  public long dirtyFlags = -1;

  public PaymentPaylateBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  public PaymentPaylateBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observer slot 0 for the included binding, which matches
    // localFieldId 0 in onFieldChange.
    super(bindingComponent, root, 1,
        (AppBarLayout) bindings[10],
        (PaymentOrderBinding) bindings[9],
        (CoordinatorLayout) bindings[0]
        ,
        (TextView) bindings[16],
        (LinearLayout) bindings[15],
        (ShimmerFrameLayout) bindings[14],
        (SwipeRefreshLayout) bindings[13],
        (Toolbar) bindings[12],
        (CollapsingToolbarLayout) bindings[11]);
    // Links the included binding to this one, so its rebind requests go through this binding
    // rather than running on their own.
    setContainedBinding(this.includedLayout);
    this.coordinatorLayout.setTag(null);
    this.contentLayout3 = (LinearLayout) bindings[1];
    this.contentLayout3.setTag(null);
    // Slots 3 to 8 may be null; a null slot leaves its section field null instead of calling bind.
    this.section1 = bindings[3] != null ? TitleCardBinding.bind((View) bindings[3]) : null;
    this.section2 = bindings[4] != null ? TitleCardBinding.bind((View) bindings[4]) : null;
    this.section3 = bindings[5] != null ? TitleCardBinding.bind((View) bindings[5]) : null;
    this.section4 = bindings[6] != null ? TitleCardBinding.bind((View) bindings[6]) : null;
    this.section5 = bindings[7] != null ? TitleCardBinding.bind((View) bindings[7]) : null;
    this.section6 = bindings[8] != null ? TitleCardBinding.bind((View) bindings[8]) : null;
    this.footerLayout = (LinearLayout) bindings[2];
    this.footerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    // Invalidates the included layout too, so one full rebind refreshes both.
    includedLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout counts as pending here, because it is executed from this
    // binding's executeBindings.
    if (includedLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0, the included binding, is observed; any other id returns false.
        return onContentChanged((PaymentOrderBinding) object, fieldId);
    }
    return false;
  }

  public final boolean onContentChanged(PaymentOrderBinding Content, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Bit 0x1 only marks the change. executeBindings never tests it: it clears every bit
            // and always calls executeBindingsOn for the included layout.
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    // Runs the included layout's bindings after this binding's flags are cleared.
    executeBindingsOn(includedLayout);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
