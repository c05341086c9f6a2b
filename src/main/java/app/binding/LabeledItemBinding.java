package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout with a title text and a content area. count and name are public and
 * stay null until set.
 */
public abstract class LabeledItemBinding extends ViewDataBinding {

    public final LinearLayout contentLayout;
    public final TextView titleText;
    public Integer count;
    public String name;

    public LabeledItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    public abstract void setCount(Integer count);

    public abstract void setName(String name);

}
