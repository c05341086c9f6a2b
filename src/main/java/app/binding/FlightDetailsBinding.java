/*
 * Holds typed references to every view of the flight_details layout, from the collapsing app bar
 * and toolbar to the fare and baggage flexboxes, the shimmer placeholder and the footer button. It
 * declares no variables, so a concrete subclass supplies any binding logic. Callers obtain an
 * instance through the static inflate methods, which inflate R.layout.flight_details and cast the
 * result to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valmetec.datvemaybay.R;
import androidx.databinding.DataBindingComponent;

public abstract class FlightDetailsBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final Button button;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final NestedScrollView nestedScroll;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final FlexboxLayout fareFlexbox;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final LinearLayout tagContainer;
    @NonNull
    public final FlexboxLayout baggageFlexbox;
    @NonNull
    public final TextView departureText;
    @NonNull
    public final TextView arrivalText;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Views arrive in parameter order, which differs from the field declaration order, so a
     * subclass must pass them in exactly this sequence; each is stored once in a final field as
     * given.
     */
    public FlightDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, FrameLayout frameContainer, LinearLayout headerLayout, Button button, LinearLayout footerLayout, CoordinatorLayout coordinatorLayout, TextView titleText, TextView subtitleText, TextView priceText, NestedScrollView nestedScroll, TextView noteText, LinearLayout tagContainer, FlexboxLayout fareFlexbox, FlexboxLayout baggageFlexbox, TextView departureText, TextView arrivalText, TextView durationText, ShimmerFrameLayout shimmerLayout, Toolbar toolbar, CollapsingToolbarLayout collapsingToolbar) {
        // The base class receives the binding component, the root and the local field count; the
        // count sizes its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.frameContainer = frameContainer;
        this.headerLayout = headerLayout;
        this.button = button;
        this.footerLayout = footerLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.nestedScroll = nestedScroll;
        this.noteText = noteText;
        this.tagContainer = tagContainer;
        this.fareFlexbox = fareFlexbox;
        this.baggageFlexbox = baggageFlexbox;
        this.departureText = departureText;
        this.arrivalText = arrivalText;
        this.durationText = durationText;
        this.shimmerLayout = shimmerLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }

    /**
     * Shortcut that inflates with the app-wide default binding component from DataBindingUtil;
     * root and attachToRoot behave as for LayoutInflater.inflate.
     */
    @NonNull
    public static FlightDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.flight_details through ViewDataBinding.inflateInternal with an explicit
     * component. The cast holds only because that layout produces a FlightDetailsBinding, so
     * pointing it at another layout would fail at runtime with a ClassCastException.
     */
    @NonNull
    @Deprecated
    public static FlightDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FlightDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.flight_details, root, attachToRoot, component);
    }
}
