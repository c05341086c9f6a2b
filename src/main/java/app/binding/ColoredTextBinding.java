/*
 * Binds one TextView inside a LinearLayout to two values: a name shown as its text and an Integer
 * count turned into a color drawable for its background. Each setter stores its value, sets a
 * dirty bit under the object lock, notifies the property id and requests a rebind. executeBindings
 * later snapshots and clears the bits, then updates only the parts whose bits are set. setVariable
 * routes ids 29 and 1 to the two setters.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;


public class ColoredTextBinding extends LabeledItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // This single table entry places one more view into slot 2 of the array that mapBindings
        // returns; that slot becomes the LinearLayout passed to the parent.
        sViewsWithIds.put(2131362389, 2);
    }
    // views
    public final LinearLayout rootLayout;

    public long mDirtyFlags = -1L;

    public ColoredTextBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of three slots from the root view, and the second constructor
        // then picks views out of it by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ColoredTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the parent as its TextView and slot 2 as its LinearLayout, while slot 0,
        // the root, is kept here as rootLayout; a wrong index fails the cast with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
        );
        this.paymentStatus.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings pushes both the name and the
        // count to the view, even if neither setter has been called.
        invalidateAll();
    }

    /**
     * Marks all the associated bindings as dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4L is bit 2 on its own, and both masks in executeBindings include it, so a full
                // invalidation redraws both the text and the background. Assigning rather than
                // OR-ing also replaces the initial -1.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void setName(String name) {
        this.mName = name;
        synchronized(this) {
            // Bit 0 marks the name; the lock keeps this read-modify-write from interleaving with
            // the snapshot and reset in executeBindings.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setCount(Integer count) {
        this.mCount = count;
        synchronized(this) {
            // Bit 1 marks the count and selects only the background update.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
                // The snapshot and reset happen together under the lock. A setter that runs while
                // the views are being updated therefore leaves its bit for the next pass instead
                // of having it lost.
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0L;
        }
        String name = this.mName;
        Integer count = this.mCount;
        // bit 0: name, bit 1: count, bit 2: full rebind
        long nameChanged = 5L & dirtyFlags;
        if ((dirtyFlags & 6L) != 0L) {
            // safeUnbox turns a null count into 0, so a missing count still produces a color
            // drawable instead of throwing on unboxing.
            ViewBindingAdapter.setBackground(paymentStatus, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(count)));
        }
        if (nameChanged != 0L) {
            TextViewBindingAdapter.setText(paymentStatus, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 29:
                setName((String) variable);
                return true;
            case 1:
                setCount((Integer) variable);
                return true;
        }
        return false;
    }
}
