/*
 * Abstract base for a binding with one SuggestTrip variable. Subclasses implement the setter, and
 * the getter reads the stored field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.SuggestTrip;

public abstract class BaseSuggestTripBinding extends ViewDataBinding {
    @Bindable
    public SuggestTrip mSuggestTrip;

    public BaseSuggestTripBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSuggestTrip(@Nullable SuggestTrip suggestTrip);

    @Nullable
    public SuggestTrip getSuggestTrip() {
        return mSuggestTrip;
    }
}
