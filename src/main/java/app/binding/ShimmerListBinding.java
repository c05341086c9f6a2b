/*
 * Declares the typed views of a list screen: a title, a header, a content frame, flex tag rows, a
 * recycler list, an empty-state text and a shimmer placeholder. The static inflate methods create
 * that layout and return its binding. The class is abstract and holds no binding logic of its own;
 * it only stores the views passed to its constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingComponent;

public abstract class ShimmerListBinding extends ViewDataBinding {
    public final Button actionButton;
    public final LinearLayout bottomLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout contentFrame;
    public final LinearLayout headerLayout;
    public final TextView titleView;

    /**
     * Each view parameter is stored in the final field of the same name. Callers must follow this
     * parameter order, not the order in which the fields are declared.
     */
    public ShimmerListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleView
            , FrameLayout contentFrame
            , LinearLayout headerLayout
            , Button actionButton
            , LinearLayout bottomLayout
            , CoordinatorLayout coordinatorLayout
            , TextView summaryView
            , NestedScrollView scrollView
            , TextView footerView
            , LinearLayout tagsLayout
            , FlexboxLayout firstFlexLayout
            , FlexboxLayout secondFlexLayout
            , TextView headerTextView
            , RecyclerView itemsRecyclerView
            , TextView emptyView
            , ShimmerFrameLayout shimmerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentFrame = contentFrame;
        this.headerLayout = headerLayout;
        this.actionButton = actionButton;
        this.bottomLayout = bottomLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.summaryView = summaryView;
        this.scrollView = scrollView;
        this.footerView = footerView;
        this.tagsLayout = tagsLayout;
        this.firstFlexLayout = firstFlexLayout;
        this.secondFlexLayout = secondFlexLayout;
        this.headerTextView = headerTextView;
        this.itemsRecyclerView = itemsRecyclerView;
        this.emptyView = emptyView;
        this.shimmerLayout = shimmerLayout;
    }

    public final TextView emptyView;
    public final TextView footerView;
    public final FlexboxLayout firstFlexLayout;
    public final TextView headerTextView;
    public final RecyclerView itemsRecyclerView;
    public final NestedScrollView scrollView;
    public final FlexboxLayout secondFlexLayout;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView summaryView;
    public final LinearLayout tagsLayout;

    public static ShimmerListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Delegates to the four-argument form with the default DataBindingComponent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShimmerListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object component) {
        // inflateInternal inflates the layout with the given resource id into parent, attaching it
        // only when attachToParent is true. The returned binding is cast to this type.
        return (ShimmerListBinding) ViewDataBinding.inflateInternal(inflater, 2131558559, parent, attachToParent, component);
    }
}
