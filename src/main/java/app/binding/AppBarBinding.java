/*
 * Holds typed references to an app bar layout's views for data binding. The constructor passes the
 * root view and its third argument on to ViewDataBinding and stores five views in final public
 * fields, which callers then read directly.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class AppBarBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Callers must pass the toolbar before the collapsing toolbar, which is not the order the
     * fields are declared in.
     */
    public AppBarBinding(Object obj, View view, int i10, AppBarLayout appBarLayout,
                            CoordinatorLayout coordinatorLayout, FrameLayout frameLayout,
                            Toolbar toolbar, CollapsingToolbarLayout collapsingtoolbarlayout) {
        super(obj, view, i10);
        this.appBar = appBarLayout;
        this.coordinator = coordinatorLayout;
        this.container = frameLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingtoolbarlayout;
    }
}
