/*
 * View binding for a RelativeLayout with three required child views. bind looks them up under the
 * root and returns a binding, or throws when one is missing.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import butterknife.R;

public final class ToolbarItemBinding {
    public final View centerView;
    public final View leftView;

    public final RelativeLayout rootView;

    public final View titleView;

    public ToolbarItemBinding(RelativeLayout rootView2, View leftView2, View centerView2, View titleView2) {
        this.rootView = rootView2;
        this.leftView = leftView2;
        this.centerView = centerView2;
        this.titleView = titleView2;
    }

    /**
     * Each id is recorded before its lookup, so the exception names the first missing child. The
     * lookups run left, center, then title. The root is cast to RelativeLayout only after all
     * three are found, so a root of another type throws ClassCastException only then.
     */
    public static ToolbarItemBinding bind(View rootView2) {
        int id = 2131363000;
        View leftView2 = ViewBindings.findChildViewById(rootView2, 2131363000);
        if (leftView2 != null) {
            id = 2131363089;
            View centerView2 = ViewBindings.findChildViewById(rootView2, 2131363089);
            if (centerView2 != null) {
                id = R.id.title;
                View titleView2 = ViewBindings.findChildViewById(rootView2, R.id.title);
                if (titleView2 != null) {
                    return new ToolbarItemBinding((RelativeLayout) rootView2, leftView2, centerView2, titleView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
