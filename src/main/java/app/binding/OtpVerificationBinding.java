/*
 * Binds an OTP entry layout that has no variables or expressions. The views found by mapBindings
 * are passed to OtpVerifyBinding, and the binding lifecycle methods only manage one dirty bit.
 * invalidateAll sets bit 0x1, so hasPendingBindings reports true until executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import in.aabhasjindal.otptextview.OtpTextView;

public class OtpVerificationBinding extends OtpVerifyBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The views listed here take slots 1 to 5; slot 0 is the root LinearLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131362552, 1);
    sViewsWithIds.put(2131362760, 2);
    sViewsWithIds.put(2131362722, 3);
    sViewsWithIds.put(2131362721, 4);
    sViewsWithIds.put(2131362038, 5);
  }

  public final LinearLayout rootLayout;

  public long dirtyFlags = -1L;

  public OtpVerificationBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public OtpVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The binding registers no observable local fields, so onFieldChange returns false for every
    // change.
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (LottieAnimationView) bindings[1]
        , (TextView) bindings[4]
        , (OtpTextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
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
  public void executeBindings() {
    // There are no expressions to evaluate, so the pass only clears the flag.
    synchronized (this) {
        dirtyFlags = 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is rejected.
    return false;
  }
}
