/*
 * Binds one passenger row to an observable Passenger, showing its icon, name, seat and add-on
 * details and switching views by its validated and add-on flags. setPassenger registers the
 * passenger as local field 0, so a whole-object change reported through onFieldChange marks it
 * dirty again; both paths set bit 0x1 and request a rebind. executeBindings clears the pending
 * bits and applies all values in one block whenever bit 0x1 or the 0x4 bit from invalidateAll is
 * set.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import aircraft.svg.ViewBindings;
import com.mikepenz.iconics.typeface.IIcon;

import com.valmetec.data.model.Passenger;
import com.mikepenz.iconics.view.IconicsImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PassengerItemBinding extends PassengerBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only one untagged view is looked up by id; it lands in slot 8, the card passed to the
     * superclass constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362746, 8);
    }
    /**
     * 0x1 means the passenger changed and 0x4 a full rebind; the start value -1 keeps bindings
     * pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final IconicsImageView ivPassenger;
    @NonNull
    public final TextView tvSeat;
    @NonNull
    public final IconicsImageView tvSeat2;
    @NonNull
    public final TextView tvServiceRG;
    @NonNull
    public final TextView tvServiceRG2;

    public PassengerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array: slots 0 to 7 from tagged views and slot 8 from the
        // sViewsWithIds table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set; the 0x5 mask in executeBindings includes it, so a full
                // invalidation applies every passenger value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the Passenger registered by setPassenger.
                return onPassengerChanged((com.valmetec.data.model.Passenger) object, fieldId);
        }
        return false;
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
    }

    @Override
    public void setPassenger(@Nullable com.valmetec.data.model.Passenger Passenger) {
        // Registering first makes the binding observe the new passenger in place of the previous
        // one, so changes to a replaced passenger no longer trigger rebinds.
        updateRegistration(0, Passenger);
        this.mPassenger = Passenger;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR id of the passenger variable
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public final boolean onPassengerChanged(com.valmetec.data.model.Passenger Passenger, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the pending bits under the lock, so a change that arrives during the
            // view updates starts another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Passenger passenger = this.mPassenger;
        // These defaults stand for a null passenger: no icon, null texts and false flags, which
        // still produce definite visibilities below.
        IIcon passengerGetPaxIcon = null;
        Spanned passengerGetAddonDetail = null;
        java.lang.String passengerGetFullNameDetail = null;
        java.lang.String passengerGetSeatInfo = null;
        boolean passengerIsValidated = false;
        boolean passengerGetIsShowAddon = false;
        int passengerIsValidatedViewVISIBLEViewGONE = 0;
        int passengerIsValidatedViewGONEViewVISIBLE = 0;
        int passengerGetIsShowAddonViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x5L) != 0) {
                if (passenger != null) {
                    // read passenger.getPaxIcon()
                    passengerGetPaxIcon = passenger.getPaxIcon();
                    // read passenger.getIsShowAddon()
                    passengerGetIsShowAddon = passenger.getIsShowAddon();
                    // read passenger.getAddonDetail()
                    passengerGetAddonDetail = passenger.getAddonDetail();
                    // read passenger.getFullNameDetail()
                    passengerGetFullNameDetail = passenger.getFullNameDetail();
                    // read passenger.isValidated()
                    passengerIsValidated = passenger.isValidated();
                    // read passenger.getSeatInfo()
                    passengerGetSeatInfo = passenger.getSeatInfo();
                }
            // These branch bits go only into the local copy; the view updates test only the 0x5
            // mask.
            if ((dirtyFlags & 0x5L) != 0) {
                if (passengerGetIsShowAddon) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (passengerIsValidated) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // read passenger.getIsShowAddon() ? View.VISIBLE : View.GONE
                passengerGetIsShowAddonViewVISIBLEViewGONE = ((passengerGetIsShowAddon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read passenger.isValidated() ? View.VISIBLE : View.GONE
                passengerIsValidatedViewVISIBLEViewGONE = ((passengerIsValidated) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read passenger.isValidated() ? View.GONE : View.VISIBLE
                passengerIsValidatedViewGONEViewVISIBLE = ((passengerIsValidated) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null passenger the false flags give tvSeat2 GONE, tvServiceRG VISIBLE and
            // container GONE; a validated passenger swaps the first two, so isValidated true shows
            // tvSeat2 and hides tvServiceRG.
            ViewBindings.setIconValue(this.ivPassenger, passengerGetPaxIcon);
            TextViewBindingAdapter.setText(this.tvSeat, passengerGetSeatInfo);
            this.tvSeat2.setVisibility(passengerIsValidatedViewVISIBLEViewGONE);
            this.tvServiceRG.setVisibility(passengerIsValidatedViewGONEViewVISIBLE);
            // The add-on detail is a Spanned, so any styling spans in it reach the view along with
            // the text.
            TextViewBindingAdapter.setText(this.tvServiceRG2, passengerGetAddonDetail);
            this.container.setVisibility(passengerGetIsShowAddonViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.nameText, passengerGetFullNameDetail);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the -1 start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public PassengerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views held in its own fields, from slots 6, 2 and the
        // id-mapped slot 8, plus a local-field count of 1 for the passenger.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivPassenger = (IconicsImageView) bindings[1];
        this.ivPassenger.setTag(null);
        this.tvSeat = (TextView) bindings[3];
        this.tvSeat.setTag(null);
        this.tvSeat2 = (IconicsImageView) bindings[4];
        this.tvSeat2.setTag(null);
        this.tvServiceRG = (TextView) bindings[5];
        this.tvServiceRG.setTag(null);
        this.tvServiceRG2 = (TextView) bindings[7];
        this.tvServiceRG2.setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // invalidateAll comes after every view field is assigned and the root is tagged, so the
        // first pass can touch all of them.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 18:
                // The cast throws ClassCastException for a value of another type; variable ids
                // other than 18 return false.
                setPassenger((com.valmetec.data.model.Passenger) variable);
                return true;
        }
        return false;
    }
}
