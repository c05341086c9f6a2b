/*
 * Holds typed references to a titled block's views for a data-binding layout: a flexbox container,
 * its enclosing linear layout and a title text view. The data-binding runtime builds a concrete
 * subclass that finds these views and passes them to the constructor. Callers get an instance
 * through the three-argument inflate, which hands over to the four-argument one with the default
 * binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Base for train_seat_view_layout: a titled block whose flexbox holds one train compartment's
 * seats.
 */
public abstract class BaseFlexInfoBinding extends ViewDataBinding {
    @NonNull
    public final FlexboxLayout container;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Each view is stored once in a final field, without checks; the field count goes to
     * ViewDataBinding unchanged.
     */
    public BaseFlexInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FlexboxLayout container, LinearLayout rootLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static BaseFlexInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component that DataBindingUtil holds as the app-wide default, so most callers
        // never pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BaseFlexInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed layout resource and returns the binding the runtime
        // made for it, as this base type.
        return ViewDataBinding.inflateInternal(inflater, 2131558806, root, attachToRoot, component);
    }
}
