/*
 * Abstract data-binding holder with a single TourPlan variable. setViewModel is left to a
 * subclass, and getViewModel returns the mViewModel field as it stands.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.TourPlan;

public abstract class ListItemBinding extends ViewDataBinding {
    public TourPlan mViewModel;

    public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable TourPlan viewModel);

    @Nullable
    public TourPlan getViewModel() {
        return mViewModel;
    }
}
