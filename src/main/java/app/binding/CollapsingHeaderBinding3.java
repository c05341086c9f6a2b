/*
 * Holds typed references to the views of a screen built around a coordinator, an app bar with a
 * collapsing toolbar and backdrop image, a progress bar and two linear containers, plus the
 * binding of an embedded control group. A concrete subclass locates the views and hands them all
 * to the single constructor, which stores each in a final public field, so callers use the views
 * directly with no lookups at run time.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Views of a collapsing-header screen. mapControls is the binding of an included layout, not a view,
 * so its views are reached through that binding.
 */
public abstract class CollapsingHeaderBinding3 extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ImageView backdropImage;

    @NonNull
    public final TextGroupBinding mapControls;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final LinearLayout tripContainer;

    /**
     * Every view argument is required to be non-null and is stored as given; fieldCount is passed
     * on to ViewDataBinding to say how many observable fields the subclass tracks.
     */
    public CollapsingHeaderBinding3(
            Object bindingComponent, @NonNull View root, int fieldCount,
            @NonNull AppBarLayout appBar,
            @NonNull CoordinatorLayout coordinator,
            @NonNull ImageView backdropImage,
            @NonNull TextGroupBinding mapControls,
            @NonNull ProgressBar progressBar,
            @NonNull LinearLayout contentLayout,
            @NonNull Toolbar toolbar,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull LinearLayout tripContainer
    ) {
        // Java requires the base constructor to run first, so root and the binding component reach
        // ViewDataBinding before any view field below is assigned.
        super(bindingComponent, root, fieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.backdropImage = backdropImage;
        this.mapControls = mapControls;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.tripContainer = tripContainer;
    }

}
