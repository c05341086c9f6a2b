/*
 * Binds the account_settings layout: holds final references to its views and to a nested
 * StationPointsBinding2, plus a bindable BusBookingViewModel slot. Instances are made by the
 * static inflate methods, which pass the layout id to inflateInternal and cast the result to this
 * type. A concrete subclass implements setSettings. Callers reach views through the public fields,
 * push a view model with setSettings, and read it back with getSettings, which returns null until
 * a model has been set.
 */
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

public abstract class AccountSettingsBinding extends ViewDataBinding {

    /**
     * Views are matched by position, not by name. The three contact EditTexts sit next to each
     * other, and so do several TextViews, so swapping two same-typed arguments still compiles but
     * wires the wrong view; call sites must keep this order.
     */
    public AccountSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
                                    ,AppBarLayout appBar
                                    ,AppCompatButton btnBook
                                    ,AppCompatButton btnApplyVoucher
                                    ,StationPointsBinding2 summary
                                    ,CardView cardA
                                    ,CoordinatorLayout coordinatorLayout
                                    ,View divider
                                    ,LinearLayout layoutA
                                    ,CardView cardRoute
                                    ,TextView textA
                                    ,TextView textB
                                    ,TextView textC
                                    ,TextView textD
                                    ,Toolbar toolbar
                                    ,CollapsingToolbarLayout collapsingToolbar
                                    ,EditText txtContactEmail
                                    ,EditText txtContactName
                                    ,EditText txtContactPhone
                                    ,TextView textE
                                    ,TextView textF
                                    ,LinearLayout layoutB
                                    ,EditText txtVoucherCode
                                    ,TextView textG
                                    ,LinearLayout layoutC
                                   ) {
        // Java requires the super call first; _localFieldCount tells the base class how many
        // observable local fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final, so it can be assigned only here; the references are fixed for the
        // life of the binding.
        this.appBar = appBar;
        this.btnBook = btnBook;
        this.btnApplyVoucher = btnApplyVoucher;
        // summary is a nested binding, not a view, so its own views are reached through it.
        this.summary = summary;
        this.cardA = cardA;
        this.coordinatorLayout = coordinatorLayout;
        this.divider = divider;
        this.layoutA = layoutA;
        this.cardRoute = cardRoute;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.txtContactEmail = txtContactEmail;
        this.txtContactName = txtContactName;
        this.txtContactPhone = txtContactPhone;
        this.textE = textE;
        this.textF = textF;
        this.layoutB = layoutB;
        this.txtVoucherCode = txtVoucherCode;
        this.textG = textG;
        this.layoutC = layoutC;
    }
    public final AppBarLayout appBar;
    public final AppCompatButton btnBook;
    public final AppCompatButton btnApplyVoucher;
    public final StationPointsBinding2 summary;
    public final CardView cardA;
    public final CoordinatorLayout coordinatorLayout;
    public final View divider;
    public final LinearLayout layoutA;
    public final CardView cardRoute;
    public final TextView textA;
    public final TextView textB;
    public final TextView textC;
    public final TextView textD;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final EditText txtContactEmail;
    public final EditText txtContactName;
    public final EditText txtContactPhone;
    public final TextView textE;
    public final TextView textF;
    public final LinearLayout layoutB;
    public final EditText txtVoucherCode;
    public final TextView textG;
    public final LinearLayout layoutC;
    /**
     * The concrete setSettings writes this field and getSettings reads it, so it is null until
     * setSettings has run.
     */
    @Bindable
    public BusBookingViewModel mSettings;
    @NonNull
    public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is valid only because inflateInternal returns the binding built for
        // R.layout.account_settings; pairing this class with another layout id would fail here
        // with a ClassCastException.
        return (AccountSettingsBinding)inflateInternal(inflater, R.layout.account_settings, root, attachToRoot, component);
    }
    /**
     * The concrete subclass implements this and decides how the new model reaches the views.
     */
    public abstract void setSettings(@Nullable BusBookingViewModel settings);

    @Nullable
    public BusBookingViewModel getSettings() {
        // Returns the stored model as is, with no copy and no null check.
        return mSettings;
    }
}
