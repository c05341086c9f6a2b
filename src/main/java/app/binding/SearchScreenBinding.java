/*
 * Abstract data-binding holder for a search screen. The constructor stores the views it receives:
 * a collapsing app bar with its toolbar, a search input and icon, a results RecyclerView, an
 * empty-state text view and a shimmer placeholder. There are no variables or methods, so any
 * behaviour comes from subclasses and from the ViewDataBinding superclass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchScreenBinding extends ViewDataBinding {
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.widget.EditText searchInput;
    @NonNull
    public final android.widget.ImageView searchIcon;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView resultsList;
    @NonNull
    public final com.mikepenz.iconics.view.IconicsTextView emptyText;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

    /**
     * The parameters arrive in a different order from the field declarations: emptyText comes
     * first here but is declared near the end. Each value is matched to its field by name, so
     * calling code must follow this parameter order.
     */
    public SearchScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, com.mikepenz.iconics.view.IconicsTextView emptyText, com.google.android.material.appbar.AppBarLayout appBar, android.widget.EditText searchInput, android.widget.ImageView searchIcon, androidx.recyclerview.widget.RecyclerView resultsList, com.facebook.shimmer.ShimmerFrameLayout shimmerLayout, androidx.appcompat.widget.Toolbar toolbar, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.appBar = appBar;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.resultsList = resultsList;
        this.shimmerLayout = shimmerLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }
}
