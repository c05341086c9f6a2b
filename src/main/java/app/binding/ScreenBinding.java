/*
 * Abstract base for a flight history search screen. It keeps references to the app bar, toolbar,
 * search buttons, input field, spinner, radio group, score view, list, empty view and loading
 * view, plus the current view model. Subclasses look up the views, pass them through the
 * constructor and implement setViewModel; getViewModel returns the stored field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.ui2.FlightHistoryViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.valmetec.util.AspectRatioImageView;
import com.valmetec.util.helper.ArcProgress;
import com.tiper.MaterialSpinner;

public abstract class ScreenBinding extends ViewDataBinding {

    /**
     * Public and not final; getViewModel returns it, so it reflects a model only if the subclass's
     * setViewModel assigns it here.
     */
    public FlightHistoryViewModel mViewModel;
    public final AspectRatioImageView airlineLogo;
    public final AppBarLayout appBar;
    public final Button openSearchButton;
    public final Button searchButton;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView iconImage;
    public final RadioGroup radioGroup;
    public final MaterialSpinner daysSpinner;
    public final LinearLayout metaLayout;
    public final LinearLayout emptyView;
    public final RecyclerView recyclerView;
    public final View inputLayout;
    public final ArcProgress scoreView;
    public final ShimmerFrameLayout loadingView;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextInputEditText flightNumberInput;

    /**
     * The argument order differs from the field order: view2 comes right after openSearchButton and is
     * stored as inputLayout. Subclasses must pass views in exactly this sequence. Several views share
     * a type (two Buttons, two LinearLayouts), so a swap still compiles.
     */
    public ScreenBinding(Object bindingComponent, View view, int localFieldCount, AspectRatioImageView airlineLogo, AppBarLayout appBar, Button openSearchButton, View view2, Button searchButton, CoordinatorLayout coordinatorLayout, ImageView iconImage,
                         MaterialSpinner daysSpinner, LinearLayout metaLayout, LinearLayout emptyView, RadioGroup radioGroup, RecyclerView recyclerView, ArcProgress scoreView, ShimmerFrameLayout loadingView, Toolbar toolbar,
                         CollapsingToolbarLayout collapsingToolbar, TextInputEditText flightNumberInput) {
        // localFieldCount tells ViewDataBinding how many observable local fields the subclass
        // tracks.
        super(bindingComponent, view, localFieldCount);
        this.airlineLogo = airlineLogo;
        this.appBar = appBar;
        this.openSearchButton = openSearchButton;
        this.inputLayout = view2;
        this.searchButton = searchButton;
        this.coordinatorLayout = coordinatorLayout;
        this.iconImage = iconImage;
        this.daysSpinner = daysSpinner;
        this.metaLayout = metaLayout;
        this.emptyView = emptyView;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.scoreView = scoreView;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.flightNumberInput = flightNumberInput;
    }

    /**
     * Implementations receive the model to bind; this base class never assigns mViewModel itself.
     */
    public abstract void setViewModel(FlightHistoryViewModel viewModel);

    /**
     * Null until a model has been stored in mViewModel.
     */
    @Nullable
    public FlightHistoryViewModel getViewModel() {
        return mViewModel;
    }
}
