/*
 * Wraps a layout whose root holds a single RecyclerView and exposes no bindable variables. The
 * binding only keeps a dirty flag, which invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerLayoutBinding2 extends RecyclerListBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sparseIds;
    public final RelativeLayout root1;
    public long dirtyFlags = -1L;

    public RecyclerLayoutBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a two-slot array: slot 0 is the root layout and slot 1 the list view
        // passed to the superclass.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sparseIds));
    }

    public RecyclerLayoutBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (RecyclerView) objects[1]);
        this.root1 = (RelativeLayout) objects[0];
        this.root1.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sparseIds = new SparseIntArray();
        sparseIds.put(2131362803, 1);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Keeps hasPendingBindings true until the next executeBindings pass.
            this.dirtyFlags = 1L;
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
    public void executeBindings() {
        // Clearing the flag is the whole pass, since there are no views to update.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is reported as not applied.
        return false;
    }
}
