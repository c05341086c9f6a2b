/*
 * Abstract binding for a row with a text view and a content layout. It holds two nullable
 * variables; subclasses implement their setters, and the getters here return the stored fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LabeledItemBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;
    public final TextView paymentStatus;
    public Integer mCount;
    public String mName;

    /**
     * The argument order is paymentStatus first, then contentLayout.
     */
    public LabeledItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView paymentStatus, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.paymentStatus = paymentStatus;
        this.contentLayout = contentLayout;
    }

    public abstract void setCount(Integer count);

    public abstract void setName(String name);

    @Nullable
    public Integer getCount() {
        // Returns the field as stored, which is null if it was never assigned.
        return mCount;
    }

    @Nullable
    public String getName() {
        return mName;
    }
}
