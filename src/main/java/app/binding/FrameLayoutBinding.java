/*
 * Wraps a root view as a FrameLayout binding; bind throws NullPointerException for a null view and
 * ClassCastException if the view is not a FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameLayoutBinding  {
    public final FrameLayout rootView;
    public FrameLayoutBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }
    public static FrameLayoutBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FrameLayoutBinding((FrameLayout) rootView);
    }
}
