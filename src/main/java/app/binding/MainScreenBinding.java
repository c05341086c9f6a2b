/*
 * Abstract data-binding holder for a screen with a collapsing app bar, tabs, a shimmer
 * placeholder, a results RecyclerView, several container layouts and an action button. The
 * constructor only stores the views it is given. The two static inflate methods build an instance
 * from a layout resource, and the three-argument form simply forwards to the four-argument form
 * with the default binding component from DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainScreenBinding extends ViewDataBinding {
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView resultsList;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final LinearLayout footerContainer;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final FrameLayout frame;

    /**
     * The third argument, layoutId, is passed straight to the superclass as its third parameter.
     * The Button arrives as button and is stored as actionButton, and the arguments come in a
     * different order from the field declarations.
     */
    public MainScreenBinding(Object component, @NonNull View root, int layoutId, @NonNull com.google.android.material.appbar.AppBarLayout appBar, @NonNull FrameLayout frame, @NonNull LinearLayout headerContainer, @NonNull Button button, @NonNull LinearLayout footerContainer, @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinator, @NonNull LinearLayout bottomContainer, @NonNull RecyclerView resultsList, @NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerLayout, @NonNull com.google.android.material.tabs.TabLayout tabLayout, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar) {

        super(component, root, layoutId);
        this.appBar = appBar;
        this.frame = frame;
        this.headerContainer = headerContainer;
        this.actionButton = button;
        this.footerContainer = footerContainer;
        this.coordinator = coordinator;
        this.bottomContainer = bottomContainer;
        this.resultsList = resultsList;
        this.shimmerLayout = shimmerLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }

    /**
     * Uses the app-wide default binding component, which DataBindingUtil.getDefaultComponent
     * returns, and may be null if none was set.
     */
    public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {

        // inflateInternal inflates the given layout resource and returns its binding. The cast
        // throws ClassCastException if that layout's binding class is not a MainScreenBinding.
        return (MainScreenBinding) ViewDataBinding.inflateInternal(inflater, 2131558537, root, attachToRoot, component);
    }
}
