/*
 * Abstract data-binding base that holds a TourInfo view model in mViewModel; subclasses must
 * implement setViewModel, and getViewModel returns whatever mViewModel holds, which is null until
 * it is set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.TourInfo;

public abstract class DetailBinding extends ViewDataBinding {
    // variables
    public TourInfo mViewModel;

    public DetailBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(TourInfo viewModel);

    @Nullable
    public TourInfo getViewModel() {
        return mViewModel;
    }
}
