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

/**
 * Abstract base exposing the content views. The concrete binding is whatever class the layout in
 * inflate resolves to.
 */
public abstract class ContentBinding extends ViewDataBinding {

    public final FrameLayout view_content;
    public final LinearLayout layout_content;
    public final Button button_action;
    public final LinearLayout layout_actions;
    public final CoordinatorLayout coordinatorLayout;
    public final NestedScrollView scrollView;
    public final LinearLayout linearLayout;
    public final ShimmerFrameLayout shimmerLayout;

    public ContentBinding(Object component, View v, int layout, FrameLayout view_content, LinearLayout layout_content, Button button_action, LinearLayout layout_actions, CoordinatorLayout coordinatorLayout, NestedScrollView scrollView, LinearLayout linearLayout, ShimmerFrameLayout shimmerLayout) {
        super(component, v, layout);
        this.view_content = view_content;
        this.layout_content = layout_content;
        this.button_action = button_action;
        this.layout_actions = layout_actions;
        this.coordinatorLayout = coordinatorLayout;
        this.scrollView = scrollView;
        this.linearLayout = linearLayout;
        this.shimmerLayout = shimmerLayout;
    }

    /**
     * Uses the default component. attachToRoot follows LayoutInflater: when it is true the
     * inflated view is added to root.
     */
    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only while this layout resolves to a ContentBinding subclass. Otherwise
        // it throws ClassCastException.
        return (ContentBinding) ViewDataBinding.inflateInternal(inflater, 2131558558, root, attachToRoot, component);
    }
}
