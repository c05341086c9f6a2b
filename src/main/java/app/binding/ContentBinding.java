/*
 * Abstract base holding eight views of a screen: a frame, a content list, an action button, an
 * add-on container, a scrolling area and a loading shimmer. Its static helpers inflate the fixed
 * layout through the data binding runtime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ContentBinding extends ViewDataBinding {

    public final FrameLayout frameRoot;
    public final LinearLayout contentLayout;
    public final Button actionButton;
    public final LinearLayout addOnContainer;
    public final CoordinatorLayout coordinatorLayout;
    public final NestedScrollView scrollView;
    public final LinearLayout listLayout;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Only stores the views, which subclasses must pass in this order; the int named layout is
     * forwarded to ViewDataBinding as its local field count.
     */
    public ContentBinding(Object component, View v, int layout, FrameLayout frameRoot, LinearLayout contentLayout, Button actionButton, LinearLayout addOnContainer, CoordinatorLayout coordinatorLayout, NestedScrollView scrollView, LinearLayout listLayout, ShimmerFrameLayout shimmerLayout) {
        super(component, v, layout);
        this.frameRoot = frameRoot;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.addOnContainer = addOnContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.scrollView = scrollView;
        this.listLayout = listLayout;
        this.shimmerLayout = shimmerLayout;
    }

    /**
     * Uses the app-wide default DataBindingComponent.
     */
    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The result is cast to ContentBinding, so the fixed layout must map to a subclass of it.
        return (ContentBinding) ViewDataBinding.inflateInternal(inflater, 2131558558, root, attachToRoot, component);
    }
}
