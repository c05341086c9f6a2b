/*
 * Abstract binding holder for a layout whose only view is one TextView, which the constructor
 * stores.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
    public final TextView textView;

    public SingleTextBinding(Object argObj, View root, int localFieldCount, TextView target) {
        super(argObj, root, localFieldCount);
        textView = target;
    }
}
