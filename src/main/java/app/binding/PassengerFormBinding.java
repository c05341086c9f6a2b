/*
 * Holds the views of a passenger details form inside a collapsing app bar (name, email, title and
 * gender inputs, a spinner, an avatar, two horizontal scrollers and a submit button) together with
 * two bindable variables, a PassengerFormModel and a Passenger. The constructor stores each view
 * once in a final public field. The variables are set through abstract setters that a subclass
 * implements and are read back through getters that return the fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.booking.ui2.PassengerFormModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.valmetec.data.model.Passenger;
import com.mikepenz.iconics.view.IconicsImageView;
import com.tiper.MaterialSpinner;

public abstract class PassengerFormBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final LinearLayout ratingLayout;

    @NonNull
    public final LinearLayout contactLayout;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final HorizontalScrollView scrollLeft;

    @NonNull
    public final HorizontalScrollView scrollRight;

    @NonNull
    public final TextInputEditText firstNameInput;

    @NonNull
    public final IconicsImageView avatarImage;

    @NonNull
    public final TextInputEditText lastNameInput;

    /**
     * An AutoCompleteTextView rather than a plain edit text, so this input can offer suggestions
     * from an adapter.
     */
    @NonNull
    public final AutoCompleteTextView titleInput;

    @NonNull
    public final MaterialSpinner spinner;

    @NonNull
    public final TextInputEditText emailInput;

    /**
     * Also an AutoCompleteTextView, for the same suggestion behaviour.
     */
    @NonNull
    public final AutoCompleteTextView genderInput;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Holds the view model.
     */
    public PassengerFormModel mViewModel;

    /**
     * Holds the passenger.
     */
    public Passenger mPassenger;

    /**
     * Views are matched by position: swapping two arguments of the same type, such as the three
     * TextInputEditText inputs or the two AutoCompleteTextViews, still compiles but puts each view
     * in the wrong field.
     */
    public PassengerFormBinding(
            Object bindingComponent,
            @NonNull View root,
            int fieldCount,
            @NonNull AppBarLayout appBar,
            @NonNull LinearLayout detailsLayout,
            @NonNull LinearLayout ratingLayout,
            @NonNull LinearLayout contactLayout,
            @NonNull Button submitButton,
            @NonNull CoordinatorLayout coordinator,
            @NonNull TextView titleView,
            @NonNull HorizontalScrollView scrollLeft,
            @NonNull HorizontalScrollView scrollRight,
            @NonNull TextInputEditText firstNameInput,
            @NonNull IconicsImageView avatarImage,
            @NonNull TextInputEditText lastNameInput,
            @NonNull AutoCompleteTextView titleInput,
            @NonNull MaterialSpinner spinner,
            @NonNull TextInputEditText emailInput,
            @NonNull AutoCompleteTextView genderInput,
            @NonNull TextView hintView,
            @NonNull LinearLayout footerLayout,
            @NonNull Toolbar toolbar,
            @NonNull CollapsingToolbarLayout collapsingToolbar
    ) {
        // fieldCount is handed to ViewDataBinding, which uses it for the number of observable
        // fields the subclass registers.
        super(bindingComponent, root, fieldCount);
        this.appBar = appBar;
        this.detailsLayout = detailsLayout;
        this.ratingLayout = ratingLayout;
        this.contactLayout = contactLayout;
        this.submitButton = submitButton;
        this.coordinator = coordinator;
        this.titleView = titleView;
        this.scrollLeft = scrollLeft;
        this.scrollRight = scrollRight;
        this.firstNameInput = firstNameInput;
        this.avatarImage = avatarImage;
        this.lastNameInput = lastNameInput;
        this.titleInput = titleInput;
        this.spinner = spinner;
        this.emailInput = emailInput;
        this.genderInput = genderInput;
        this.hintView = hintView;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }

    /**
     * Abstract, so the subclass decides how a new view model is stored and what rebinding it
     * triggers; null is allowed by the annotation.
     */
    public abstract void setViewModel(@Nullable PassengerFormModel viewModel);

    /**
     * Same contract as setViewModel, for the passenger variable; null is allowed.
     */
    public abstract void setPassenger(@Nullable Passenger passenger);

    @Nullable
    public PassengerFormModel getViewModel() {
        // Returns the field as last assigned, which stays null until a subclass setter or a direct
        // write to the public field stores a value.
        return mViewModel;
    }

    @Nullable
    public Passenger getPassenger() {
        // Like getViewModel, returns the stored field unchanged and may be null.
        return mPassenger;
    }
}
