/*
 * Declares one bindable TourSubInfo variable with a getter that returns the stored field and an
 * abstract setter, leaving views and binding logic to subclasses. The getter returns null until a
 * value is stored.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.TourSubInfo;

public abstract class ViewModelBinding extends ViewDataBinding {
    // variables
    @Bindable
    public TourSubInfo mViewModel;

    public ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable TourSubInfo ViewModel);

    @Nullable
    public TourSubInfo getViewModel() {
        return mViewModel;
    }
}
