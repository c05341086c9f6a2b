/*
 * Holds the views of a table screen: an app bar with a collapsing toolbar, two buttons, a radio
 * group, a shimmer placeholder, a TableView, and title and subtitle texts. Every field is final,
 * annotated non-null and assigned once in the constructor. No variable or rebinding logic lives
 * here.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.evrencoskun.tableview.TableView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class TableScreenBinding2 extends ViewDataBinding {

    // views
    @NonNull
        public final AppBarLayout appBar;
    @NonNull
        public final Button leftButton;
    @NonNull
        public final Button rightButton;
    @NonNull
        public final CoordinatorLayout coordinatorLayout;
        @NonNull
        public final LinearLayout contentLayout;
        @NonNull
        public final RadioGroup filterGroup;
        @NonNull
        public final ShimmerFrameLayout shimmerLayout;
        @NonNull
        public final TableView tableView;
        @NonNull
        public final Toolbar toolbar;
        @NonNull
        public final CollapsingToolbarLayout collapsingToolbar;
        @NonNull
        public final TextView titleView;
        @NonNull
        public final TextView subtitleView;

    /**
     * Takes the views in a fixed order that subclasses must follow. The two Buttons share a type,
     * as do the two TextViews, so swapping either pair would compile and attach the wrong view to
     * each field.
     */
    public TableScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
    , Button leftButton
        , Button rightButton
    , CoordinatorLayout coordinatorLayout
            , LinearLayout contentLayout
          , RadioGroup  filterGroup
            , ShimmerFrameLayout shimmerLayout
            , TableView tableView
            , Toolbar toolbar
            , CollapsingToolbarLayout collapsingToolbar
            , TextView titleView
            , TextView subtitleView
        ) {
        // Base construction must come before field assignment. _localFieldCount sets how many
        // observable sources the base class will hold listeners for.
        super(_bindingComponent, _root, _localFieldCount);
            this.appBar = appBar;
        this.leftButton = leftButton;
            this.rightButton = rightButton;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.filterGroup = filterGroup;
        this.shimmerLayout = shimmerLayout;
        this.tableView = tableView;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;

    }

}
