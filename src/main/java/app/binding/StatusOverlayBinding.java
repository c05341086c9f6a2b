/*
 * Binds a status overlay layout with an animation view, texts and a close icon, all handed to
 * AnimatedMessageBinding, plus a root LinearLayout held here. There is no variable and no observed
 * field, so the dirty flag only records the first invalidateAll, and executeBindings just clears
 * it.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mikepenz.iconics.view.IconicsTextView;

import app.R;

@SuppressLint("RestrictedApi")
public class StatusOverlayBinding extends AnimatedMessageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The four views with ids take slots 1 to 4 and the root container slot 0, which gives the
        // array length of 5 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.animationView, 1);
        sViewsWithIds.put(R.id.detailText, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.closeIcon, 4);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout container;

    public StatusOverlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public StatusOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are cast to the types AnimatedMessageBinding's constructor expects, in its
        // parameter order; a wrong type at a slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[4]
            , (IconicsTextView) bindings[2]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[3]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit, so the binding counts as pending until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind; clearing the flags only ends the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The binding has no variables, so every id is reported as unhandled.
        return false;
    }
}
