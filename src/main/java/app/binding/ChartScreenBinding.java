/*
 * Holds final references to the views of a chart screen, plus a FlightWatchViewModel slot. The
 * views include a progress chart, two fare trend line views, the app bar and collapsing toolbar,
 * tabs, a height-wrapping view pager, a shimmer loading layout and a few controls. Subclasses pass
 * these views positionally to the constructor, which stores each one in its matching field, and
 * they also supply setViewModel; getViewModel just returns mViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bayvn.charts.ChartProgressBar;
import com.bayvn.charts.androidcharts.LineView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valmetec.util.HeightWrappingViewPager;

import app.booking.ui2.FlightWatchViewModel;

public abstract class ChartScreenBinding extends ViewDataBinding {

    /**
     * fareTrendChart and fareTrendChartRt share a type, as do several layouts. Swapping positional
     * arguments compiles but wires the wrong view, so subclasses must pass views in exactly this
     * order.
     */
    public ChartScreenBinding(Object dataBindingComponent, View root, int fieldCount,
                              ChartProgressBar progressChart,
                              AppBarLayout appBar,
                              CoordinatorLayout coordinator,
                              LineView fareTrendChart,
                              LineView fareTrendChartRt,
                              LinearLayout contentLayout,
                              RelativeLayout headerLayout,
                              AppCompatButton actionButton,
                              ShimmerFrameLayout shimmerLayout,
                              Switch toggleSwitch,
                              TabLayout tabs,
                              Toolbar toolbar,
                              CollapsingToolbarLayout collapsingToolbar,
                              TextView titleText,
                              HeightWrappingViewPager viewpager) {
        // ViewDataBinding receives the first three arguments unchanged; this call has to come
        // before any of the field assignments below.
        super(dataBindingComponent, root, fieldCount);
        // Each view is stored once into a final field with no null check, so a null argument stays
        // null and any later call on that field throws a NullPointerException.
        this.progressChart = progressChart;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.fareTrendChart = fareTrendChart;
        this.fareTrendChartRt = fareTrendChartRt;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.actionButton = actionButton;
        this.shimmerLayout = shimmerLayout;
        this.toggleSwitch = toggleSwitch;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.titleText = titleText;
        this.viewpager = viewpager;
    }

    /**
     * These public final fields give callers direct access to each view without a lookup, and they
     * cannot be reassigned after construction.
     */
    public final ChartProgressBar progressChart;
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final LineView fareTrendChart;
    public final LineView fareTrendChartRt;
    public final LinearLayout contentLayout;
    public final RelativeLayout headerLayout;
    public final AppCompatButton actionButton;
    public final ShimmerFrameLayout shimmerLayout;
    public final Switch toggleSwitch;
    public final TabLayout tabs;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView titleText;
    public final HeightWrappingViewPager viewpager;

    /**
     * setViewModel is abstract, so this field is written only if a subclass does so; until then
     * getViewModel yields null.
     */
    public FlightWatchViewModel mViewModel;
    public abstract void setViewModel(FlightWatchViewModel viewModel);

    @Nullable
    public FlightWatchViewModel getViewModel() {
        return mViewModel;
    }
}
