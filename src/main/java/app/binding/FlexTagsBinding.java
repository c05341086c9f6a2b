/*
 * Abstract data-binding holder for a layout with a wrapping tag container, a title text and a
 * content row. Subclasses supply the binding logic, and the static factories inflate the layout
 * and cast the result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexTagsBinding extends ViewDataBinding {

    public final FlexboxLayout tagsLayout;

    public final TextView titleText;

    public final LinearLayout contentLayout;

    public FlexTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FlexboxLayout tagsLayout, LinearLayout contentLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagsLayout = tagsLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    /**
     * Delegates with the app's default binding component, so callers that have none can still
     * inflate.
     */
    public static FlexTagsBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlexTagsBinding inflateInternal(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The fixed resource id picks which layout is inflated. The cast holds only if that
        // layout's binding class extends this one.
        return (FlexTagsBinding) ViewDataBinding.inflateInternal(inflater, 2131558803, root, attachToRoot, component);
    }
}
