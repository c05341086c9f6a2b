/*
 * Connects a User to a profile form in both directions. setUser, or setVariable with id 36,
 * registers the user as observed field 0, stores it and marks dirty bit 0; a change the user
 * reports through onFieldChange marks the same bit. executeBindings takes and clears the flags
 * under the lock, reads the user's strings and point text, attaches validation rules and text
 * watchers only when bit 1 is set, and writes text into the inputs when either bit is set. Each
 * watcher calls a listener that copies its input's text back into the user.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;


import com.valmetec.data.model.Point;
import com.valmetec.data.model.User;

import androidx.databinding.adapters.TextViewBindingAdapter;
import aircraft.svg.ViewBindings;

public class UserProfileBinding2 extends UserProfileBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 to 12 of the 13-slot bindings array; slots 0 to 5 are not listed,
     * so they are found by their tags, which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Copies the text of nameInput into the user's birth day; the edit is dropped while no user is
     * set.
     */
    public InverseBindingListener birthDayListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String birthDay = TextViewBindingAdapter.getTextString(nameInput);
            User user = mUser;
            boolean userJavaLangObjectNull = (user != null);
            if (userJavaLangObjectNull) {
                user.setBirthDay(birthDay);
            }
        }
    };

    /**
     * Copies the text of phoneInput into the user's phone number, skipped when the user is null.
     */
    public InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phone = TextViewBindingAdapter.getTextString(phoneInput);
            User user = mUser;
            boolean userJavaLangObjectNull = (user != null);
            if (userJavaLangObjectNull) {
                user.setPhoneNumber(phone);
            }
        }
    };

    /**
     * Copies the text of emailInput into the user's email, skipped when the user is null.
     */
    public InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String email = TextViewBindingAdapter.getTextString(emailInput);
            User user = mUser;
            boolean userJavaLangObjectNull = (user != null);
            if (userJavaLangObjectNull) {
                user.setUserEmail(email);
            }
        }
    };

    /**
     * Copies the text of countryInput into the user name; executeBindings fills countryInput from
     * the same field, so the round trip stays on one property.
     */
    public InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String name = TextViewBindingAdapter.getTextString(countryInput);
            User user = mUser;
            boolean userJavaLangObjectNull = (user != null);
            if (userJavaLangObjectNull) {
                user.setUserName(name);
            }
        }
    };

    // bit 0: user changed, bit 1: full rebind
    public long mDirtyFlags = -1L;

    public UserProfileBinding2(@NonNull DataBindingComponent bindingComponent,
                               @NonNull View root) {
        // Thirteen slots, one for each view passed to the parent constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public UserProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 reserves the single observed slot 0 that setUser registers the user
        // in.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[6]
                , (android.widget.Button) bindings[12]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (android.widget.ImageView) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (android.widget.AutoCompleteTextView) bindings[2]
                , (android.widget.EditText) bindings[11]
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[10]
                , (android.widget.TextView) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[9]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
        );

        // Clears the binding tags that mapBindings used to find these views.
        coordinator.setTag(null);
        nameInput.setTag(null);
        phoneInput.setTag(null);
        emailInput.setTag(null);
        countryInput.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending user bit is replaced; bit 1 alone still enters
            // every block of executeBindings, e.g. 0x2 & 0x3 = 0x2, which is not 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only registered slot, so every other id falls through to
                // false.
                boolean userFlag = onChangeUser((User) object, fieldId);
                return userFlag;
        }
        return false;
    }

    @Override
    public void setUser(@Nullable User user) {
        // Replaces whatever was observed in slot 0 with the new user, so later changes inside that
        // user arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, user);
        this.mUser = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 36 is the same id that setVariable routes to setUser, so observers of this binding hear
        // about the new user.
        notifyPropertyChanged(36);
        // Schedules executeBindings rather than running it now, so several setUser calls before
        // the pass are applied together.
        super.requestRebind();
    }

    public final boolean onChangeUser(User user, int fieldId) {
        // Only fieldId 0 marks the user dirty; any other field id returns false and leaves the
        // flags unchanged, so it causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flag;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving during the pass sets a
            // fresh bit and leads to another rebind instead of being lost.
            flag = mDirtyFlags;
            mDirtyFlags = 0;
        }

        User user = mUser;
        String userName = null;
        String birthDay = null;
        String userPhone = null;
        String userEmail = null;
        Point point = null;
        String pointText = null;

        if ((flag & 0x3L) != 0) {
            // With a null user every string and the point stay null, so the text block later
            // passes null to all five setText calls.
            if (user != null) {
                userName = user.getUserName();
                userEmail = user.getUserEmail();
                userPhone = user.getPhoneNumber();
                point = user.getPoint();
                birthDay = user.getBirthDay();
            }

            if (point != null) {
                pointText = point.getText();
            }
        }

        // validation rules and text watchers are attached only on a full rebind
        if ((flag & 0x2L) != 0) {
            // Reached only when bit 1 is set: after a plain setUser the flag is 0x1, and 0x1 & 0x2
            // = 0, so the rules and watchers from the first pass are left in place.
            ViewBindings.bindInputValidation(nameInput, "birthDate");
            // Null before, on and after callbacks leave only the inverse listener reacting to
            // edits.
            TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, birthDayListener);
            ViewBindings.bindInputValidation(phoneInput, "phone");
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, phoneListener);
            ViewBindings.bindInputValidation(emailInput, "required|email");
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, emailListener);
            ViewBindings.bindAutoCompleteValidation(countryInput, "fullName");
            TextViewBindingAdapter.setTextWatcher(countryInput, null, null, null, nameListener);
        }

        if ((flag & 0x3L) != 0) {
            // Each input is filled from the same user field its listener writes back: nameInput
            // holds the birth day and countryInput the user name.
            TextViewBindingAdapter.setText(nameInput, birthDay);
            TextViewBindingAdapter.setText(phoneInput, userPhone);
            TextViewBindingAdapter.setText(emailInput, userEmail);
            TextViewBindingAdapter.setText(countryInput, userName);
            TextViewBindingAdapter.setText(titleText, pointText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains, for example from construction (0x2) until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361916, 6);
        sViewsWithIds.put(2131363117, 7);
        sViewsWithIds.put(2131362391, 8);
        sViewsWithIds.put(2131363114, 9);
        sViewsWithIds.put(2131362774, 10);
        sViewsWithIds.put(2131362697, 11);
        sViewsWithIds.put(2131362021, 12);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 36 is accepted; a non-User object makes the cast throw ClassCastException, and
        // false for other ids tells the caller this binding does not hold that variable.
        switch (variableId) {
            case 36:
                setUser((User) variable);
                return true;
        }
        return false;
    }
}
