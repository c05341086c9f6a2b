/*
 * Holds the views of a user profile layout and the User shown in it, for a subclass to bind. The
 * constructor takes each view already resolved and stores it in a final field, and getUser returns
 * the mUser field that the abstract setUser is left to fill.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.valmetec.data.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserProfileBinding extends ViewDataBinding {

    /**
     * Null until an implementation of setUser writes it; getUser returns exactly this field.
     */
    @Bindable
    public User mUser;

    public final AppBarLayout appBar;
    public final Button saveButton;
    public final CoordinatorLayout coordinator;
    public final ImageView headerImage;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText phoneInput;
    public final AutoCompleteTextView countryInput;
    public final EditText addressInput;
    public final CircleImageView profileImage;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Thirteen views arrive in parameter order and go one to one into the final fields;
     * _localFieldCount tells ViewDataBinding how many observable local fields the subclass can
     * register.
     */
    public UserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppBarLayout appBar,
                              Button saveButton,
                              CoordinatorLayout coordinator,
                              ImageView headerImage,
                              TextInputEditText nameInput,
                              TextInputEditText emailInput,
                              TextInputEditText phoneInput,
                              AutoCompleteTextView countryInput,
                              EditText addressInput,
                              CircleImageView profileImage,
                              TextView titleText,
                              Toolbar toolbar,
                              CollapsingToolbarLayout collapsingToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.saveButton = saveButton;
        this.coordinator = coordinator;
        this.headerImage = headerImage;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.countryInput = countryInput;
        this.addressInput = addressInput;
        this.profileImage = profileImage;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
    }

    @Nullable
    public User getUser() {
        return mUser;
    }

    /**
     * getUser reads mUser, so an implementation must store the new user there for the getter to
     * return it.
     */
    public abstract void setUser(@Nullable User user);

}
