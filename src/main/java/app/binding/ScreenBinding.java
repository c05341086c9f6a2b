package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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

/**
 * Abstract base holding the views of this screen. The concrete subclass supplies setViewModel and
 * the dirty tracking.
 */
public abstract class ScreenBinding extends ViewDataBinding {

    public FlightHistoryViewModel viewModel;
    public final AspectRatioImageView coverImage;
    public final AppBarLayout appBar;
    public final Button backButton;
    public final Button actionButton;
    public final CoordinatorLayout coordinatorLayout;
    public final ImageView iconImage;
    public final RadioGroup radioGroup;
    public final MaterialSpinner spinner;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final RecyclerView resultsList;
    public final View divider;
    public final ArcProgress progress;
    public final ShimmerFrameLayout shimmerLayout;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextInputEditText searchInput;

    /**
     * The argument order differs from the field order: view2 comes right after backButton and is
     * stored as divider. Subclasses must pass views in exactly this sequence. Several views share
     * a type (two Buttons, two LinearLayouts), so a swap still compiles.
     */
    public ScreenBinding(Object bindingComponent, View view, int localFieldCount, AspectRatioImageView coverImage, AppBarLayout appBar, Button backButton, View view2, Button actionButton, CoordinatorLayout coordinatorLayout, ImageView iconImage,
                         MaterialSpinner spinner, LinearLayout headerLayout, LinearLayout footerLayout, RadioGroup radioGroup, RecyclerView resultsList, ArcProgress progress, ShimmerFrameLayout shimmerLayout, Toolbar toolbar,
                         CollapsingToolbarLayout collapsingToolbar, TextInputEditText searchInput) {
        // localFieldCount is the number of observable local fields the subclass registers.
        super(bindingComponent, view, localFieldCount);
        this.coverImage = coverImage;
        this.appBar = appBar;
        this.backButton = backButton;
        this.divider = view2;
        this.actionButton = actionButton;
        this.coordinatorLayout = coordinatorLayout;
        this.iconImage = iconImage;
        this.spinner = spinner;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.radioGroup = radioGroup;
        this.resultsList = resultsList;
        this.progress = progress;
        this.shimmerLayout = shimmerLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.searchInput = searchInput;
    }

    /**
     * Concrete layouts decide which views the view model drives.
     */
    public abstract void setViewModel(FlightHistoryViewModel viewModel);
}
