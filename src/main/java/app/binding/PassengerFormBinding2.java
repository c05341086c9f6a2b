/*
 * Binds a passenger form to a Passenger and a PassengerFormModel, registered as observables at
 * local fields 0 and 1. Setting either object, or a change it reports, sets bit 1 (passenger) or
 * bit 2 (model) in mDirtyFlags, and invalidateAll sets bit 4. executeBindings takes and clears the
 * bits, then writes passenger text to five inputs under mask 5. Under mask 6 it fills the spinner
 * and sets two container visibilities. Validation keys are attached only on the full rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.valmetec.data.model.Passenger;
import com.mikepenz.iconics.view.IconicsImageView;
import com.tiper.MaterialSpinner;

import java.util.ArrayList;

import aircraft.svg.InputValidator;
import aircraft.svg.ViewBindings;
import app.booking.ui2.PassengerFormModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class PassengerFormBinding2 extends PassengerFormBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 marks every bit pending until the constructor ends with invalidateAll, which leaves only
     * bit 4.
     */
    public long mDirtyFlags = -1L;
    /**
     * Visible only when the model's BIRTDATE validate call returns true; hidden when it returns
     * false or when there is no model.
     */
    public final LinearLayout birthDateContainer;
    /**
     * Same rule as birthDateContainer, driven by the IDNUMBER check.
     */
    public final LinearLayout idNumberContainer;

    // Maps view ids to their index in the bindings array.
    static {
        sViewsWithIds.put(2131361916, 9);
        sViewsWithIds.put(2131363117, 10);
        sViewsWithIds.put(2131363114, 11);
        sViewsWithIds.put(2131362453, 12);
        sViewsWithIds.put(2131361931, 13);
        sViewsWithIds.put(2131362214, 14);
        sViewsWithIds.put(2131362405, 15);
        sViewsWithIds.put(2131361928, 16);
        sViewsWithIds.put(2131362898, 17);
        sViewsWithIds.put(2131362813, 18);
        sViewsWithIds.put(2131362404, 19);
        sViewsWithIds.put(2131361929, 20);
        sViewsWithIds.put(2131362025, 21);
    }

    public PassengerFormBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 22-slot array, with slots 9 to 21 coming from the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes masks 5, 6 and 4, so a full rebind runs every write block.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 routes to the Passenger handler and field 1 to the model handler; any other id
        // returns false and no rebind is scheduled.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return this.onPassengerErrorsChanged((PassengerFormModel) object, fieldId);
        }
        return this.onPassengerChanged((Passenger) object, fieldId);
    }

    @Override
    public void setPassenger(Passenger passenger) {
        // Local field 0 must match the id onFieldChange routes to onPassengerChanged.
        this.updateRegistration(0, passenger);
        // updateRegistration runs first and also detaches the listener from any previously
        // registered passenger.
        this.mPassenger = passenger;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // 18 is the same variable id that setVariable maps to setPassenger.
        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PassengerFormModel passengerFormModel) {
        // Local field 1 must match the id onFieldChange routes to onPassengerErrorsChanged.
        this.updateRegistration(1, passengerFormModel);
        this.mViewModel = passengerFormModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    public final boolean onPassengerChanged(Passenger passenger, int fieldId) {
        // Only fieldId 0 from the Passenger sets bit 1; any other property id returns false and
        // schedules no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onPassengerErrorsChanged(PassengerFormModel passengerFormModel, int fieldId) {
        // A fieldId 0 notification from the model sets bit 2, so spinner items, the selection and
        // both validation checks are evaluated again on the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            // Copy-and-clear under the lock means a change arriving mid-pass sets fresh bits for
            // another pass.
            dirtyFlagsLocal = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Passenger passenger = this.mPassenger;
        PassengerFormModel passengerFormModel = this.mViewModel;
        // Assigned only when a model exists, so without one the spinner receives a null list.
        ArrayList<String> listTitleOptions = null;
        String stringBirthDate;
        String stringLastName;
        String stringFirstName;
        String stringIdNumber;
        String stringFullName;
        // Passenger values are read only under bit 1 or 4 with a non-null passenger. The null
        // defaults reach the inputs only when mask 5 is set and the passenger itself is null.
        if ((dirtyFlagsLocal & 5L) != 0L && passenger != null) {
            stringBirthDate = passenger.getBirthday();
            stringLastName = passenger.getLastName();
            stringFirstName = passenger.getFirstName();
            stringIdNumber = passenger.getIdNumber();
            stringFullName = passenger.getFullName();
        } else {
            stringFullName = null;
            stringBirthDate = null;
            stringLastName = null;
            stringFirstName = null;
            stringIdNumber = null;
        }
        long dirtyFlagsViewModel = dirtyFlagsLocal & 6L;
        int visibilityIdNumber;
        String stringTitleLabel;
        int visibilityBirthDate;
        if (dirtyFlagsViewModel != 0L) {
            boolean booLidNumberVisible;
            boolean booLbirthDateVisible;
            if (passengerFormModel != null) {
                listTitleOptions = passengerFormModel.getTitleOptions();
                stringTitleLabel = passengerFormModel.getTitleText();
                // A true result makes its container visible (0). A false result or a null model
                // hides it (8).
                booLidNumberVisible = passengerFormModel.validate(InputValidator.PassengerField.IDNUMBER);
                booLbirthDateVisible = passengerFormModel.validate(InputValidator.PassengerField.BIRTDATE);
            } else {
                stringTitleLabel = null;
                booLidNumberVisible = false;
                booLbirthDateVisible = false;
            }
            if (dirtyFlagsViewModel != 0L) {
                // These higher bits stay in the local copy only; the write blocks test bits 1, 2
                // and 4.
                dirtyFlagsLocal |= booLidNumberVisible ? 16L : 8L;
            }
            if ((dirtyFlagsLocal & 6L) != 0L) {
                dirtyFlagsLocal |= booLbirthDateVisible ? 64L : 32L;
            }
            visibilityIdNumber = booLidNumberVisible ? 0 : 8;
            visibilityBirthDate = booLbirthDateVisible ? 0 : 8;
        } else {
            // Unused defaults: with bits 2 and 4 clear, the mask-6 write block does not run.
            stringTitleLabel = null;
            visibilityBirthDate = 0;
            visibilityIdNumber = 0;
        }
        // Each input gets its validation key once. The key matches the passenger value written
        // into that input below: for example, firstNameInput gets "birthDate" and the birthday,
        // and emailInput gets "required|idNumber" and the id number.
        if ((dirtyFlagsLocal & 4L) != 0L) {
            ViewBindings.bindInputValidation(this.firstNameInput, "birthDate");
            ViewBindings.bindInputValidation(this.lastNameInput, "firstName");
            ViewBindings.bindAutoCompleteValidation(this.titleInput, "fullName");
            ViewBindings.bindInputValidation(this.emailInput, "required|idNumber");
            ViewBindings.bindAutoCompleteValidation(this.genderInput, "lastName");
        }
        if ((dirtyFlagsLocal & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.firstNameInput, stringBirthDate);
            TextViewBindingAdapter.setText(this.lastNameInput, stringFirstName);
            TextViewBindingAdapter.setText(this.titleInput, stringFullName);
            TextViewBindingAdapter.setText(this.emailInput, stringIdNumber);
            TextViewBindingAdapter.setText(this.genderInput, stringLastName);
        }
        if ((dirtyFlagsLocal & 6L) != 0L) {
            // The item list is replaced before the selection is applied. With a null model the
            // spinner gets a null list, a null label and a null model.
            ViewBindings.setSpinnerItems(this.spinner, listTitleOptions);
            ViewBindings.selectSpinnerItem(this.spinner, stringTitleLabel);
            ViewBindings.bindSpinnerSelection(this.spinner, passengerFormModel);
            this.birthDateContainer.setVisibility(visibilityBirthDate);
            this.idNumberContainer.setVisibility(visibilityIdNumber);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public PassengerFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed as the local field count covers the two observable slots, the Passenger and
        // the model.
        super(bindingComponent, root, 2, (AppBarLayout) bindings[9], (LinearLayout) bindings[16],
                (LinearLayout) bindings[20], (LinearLayout) bindings[13], (Button) bindings[21],
                (CoordinatorLayout) bindings[0], (TextView) bindings[14], (HorizontalScrollView) bindings[19],
                (HorizontalScrollView) bindings[15], (TextInputEditText) bindings[6], (IconicsImageView) bindings[12],
                (TextInputEditText) bindings[4], (AutoCompleteTextView) bindings[2], (MaterialSpinner) bindings[1],
                (TextInputEditText) bindings[8], (AutoCompleteTextView) bindings[3], (TextView) bindings[18],
                (LinearLayout) bindings[17], (Toolbar) bindings[11], (CollapsingToolbarLayout) bindings[10]);
        // Clearing tags removes the markers that mapBindings used to locate these views.
        this.coordinator.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.titleInput.setTag(null);
        this.spinner.setTag(null);
        this.emailInput.setTag(null);
        this.genderInput.setTag(null);
        this.birthDateContainer = (LinearLayout) bindings[5];
        this.birthDateContainer.setTag(null);
        this.idNumberContainer = (LinearLayout) bindings[7];
        this.idNumberContainer.setTag(null);
        setRootTag(root);
        // invalidateAll() runs last, so the first rebind sees both containers assigned.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 18 and 38 are accepted; any other returns false.
        switch (variableId) {
            case 18:
                setPassenger((Passenger) variable);
                return true;
            case 38:
                setViewModel((PassengerFormModel) variable);
                return true;
        }
        return false;
    }
}
