package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.R;
import app.booking.ui2.BusBookingViewModel;

/**
 * Base for the account_settings layout. It holds the layout's views and one BusBookingViewModel
 * variable named settings, and inflate creates it from that layout.
 */
public abstract class AccountSettingsBinding extends ViewDataBinding {

    public AccountSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
                                    ,AppBarLayout appBar
                                    ,AppCompatButton buttonA
                                    ,AppCompatButton buttonB
                                    ,StationPointsBinding2 stationPoints
                                    ,CardView cardA
                                    ,CoordinatorLayout coordinatorLayout
                                    ,View divider
                                    ,LinearLayout layoutA
                                    ,CardView cardB
                                    ,TextView textA
                                    ,TextView textB
                                    ,TextView textC
                                    ,TextView textD
                                    ,Toolbar toolbar
                                    ,CollapsingToolbarLayout collapsingToolbar
                                    ,EditText editA
                                    ,EditText editB
                                    ,EditText editC
                                    ,TextView textE
                                    ,TextView textF
                                    ,LinearLayout layoutB
                                    ,EditText editD
                                    ,TextView textG
                                    ,LinearLayout layoutC
                                   ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.buttonA = buttonA;
        this.buttonB = buttonB;
        // stationPoints is a nested binding, not a view, so its own views are reached through it.
        this.stationPoints = stationPoints;
        this.cardA = cardA;
        this.coordinatorLayout = coordinatorLayout;
        this.divider = divider;
        this.layoutA = layoutA;
        this.cardB = cardB;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.editA = editA;
        this.editB = editB;
        this.editC = editC;
        this.textE = textE;
        this.textF = textF;
        this.layoutB = layoutB;
        this.editD = editD;
        this.textG = textG;
        this.layoutC = layoutC;
    }
    public final AppBarLayout appBar;
    public final AppCompatButton buttonA;
    public final AppCompatButton buttonB;
    public final StationPointsBinding2 stationPoints;
    public final CardView cardA;
    public final CoordinatorLayout coordinatorLayout;
    public final View divider;
    public final LinearLayout layoutA;
    public final CardView cardB;
    public final TextView textA;
    public final TextView textB;
    public final TextView textC;
    public final TextView textD;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final EditText editA;
    public final EditText editB;
    public final EditText editC;
    public final TextView textE;
    public final TextView textF;
    public final LinearLayout layoutB;
    public final EditText editD;
    public final TextView textG;
    public final LinearLayout layoutC;
    @Bindable
    public BusBookingViewModel mSettings;
    @NonNull
    public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil. That component is null unless one has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only because R.layout.account_settings is the layout this class binds.
     * Pointing this call at another layout fails with a ClassCastException.
     */
    @Deprecated
    @NonNull
    public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AccountSettingsBinding)inflateInternal(inflater, R.layout.account_settings, root, attachToRoot, component);
    }
    /**
     * Null is accepted here. What the views show in that case is up to the subclass.
     */
    public abstract void setSettings(@Nullable BusBookingViewModel settings);
}
