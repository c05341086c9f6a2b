/*
 * Abstract binding for a layout with a single LinearLayout root, with static bind helpers that
 * attach it to an existing view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBinding extends ViewDataBinding {

    public final LinearLayout root;

    public SingleLayoutBinding(Object component, View v, int layout, LinearLayout root) {
        super(component, v, layout);
        this.root = root;
    }

    public static SingleLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SingleLayoutBinding bind(View view, Object component) {
        // The result is cast, so the view must come from the fixed layout id this binding uses.
        return (SingleLayoutBinding) ViewDataBinding.bind(component, view, 2131558486);
    }
}
