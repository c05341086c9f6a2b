/*
 * Abstract data-binding holder for an add-on row layout: it keeps final references to three group
 * containers and five text views, plus two bound variables, an add-on and a quantity. Callers
 * create it with inflate, which goes through the deprecated inflateInternal using the default
 * binding component. The setters are abstract, and the getters read back mAddOn and mQuantity.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.AddOnInfo;

public abstract class AddOnBinding extends ViewDataBinding {
    public final LinearLayout adultContainer;

    public final LinearLayout childContainer;

    public final LinearLayout olderContainer;

    public final TextView titleView;

    public final TextView priceView;

    public final TextView descriptionView;

    public final TextView totalView;

    public final TextView noteView;

    /**
     * Last bound add-on, read back by getAddOn; null until something assigns it.
     */
    public AddOnInfo mAddOn;

    /**
     * Boxed Integer, so getQuantity returns null rather than 0 until a quantity is assigned.
     */
    public Integer mQuantity;

    public AddOnBinding(Object argObj, View root, int localFieldCount, LinearLayout adultContainer, LinearLayout childContainer, LinearLayout olderContainer, TextView titleView, TextView priceView, TextView descriptionView, TextView totalView, TextView noteView) {
        super(argObj, root, localFieldCount);
        this.adultContainer = adultContainer;
        this.childContainer = childContainer;
        this.olderContainer = olderContainer;
        this.titleView = titleView;
        this.priceView = priceView;
        this.descriptionView = descriptionView;
        this.totalView = totalView;
        this.noteView = noteView;
    }

    @Deprecated
    public static AddOnBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object argObj) {
        // Inflates the fixed layout resource and casts the result; the cast only succeeds if that
        // layout's generated binding is a subclass of this type.
        return (AddOnBinding) ViewDataBinding.inflateInternal(inflater, 2131558633, parent, attachToParent, argObj);
    }

    public static AddOnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Uses the default DataBindingComponent registered with DataBindingUtil, so any custom
        // binding adapters come from there.
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setAddOn(AddOnInfo item);

    public abstract void setQuantity(Integer qty);

    @Nullable
    public AddOnInfo getAddOn() {
        return mAddOn;
    }

    @Nullable
    public Integer getQuantity() {
        return mQuantity;
    }
}
