/*
 * Binds a screen layout with a collapsing app bar, a list, a shimmer placeholder, a floating
 * action menu, one included dialog layout and ten included trip-item layouts. The two-argument
 * constructor has ViewDataBinding.mapBindings gather 30 views into an array. The three-argument
 * constructor splits that array between HomeBinding and its own fields. setViewModel sets bit 1 of
 * mDirtyFlags and requests a rebind. executeBindings then reads the model and writes the action
 * button text and the visibility of the frame at slot 3. Every read and write of mDirtyFlags
 * happens inside synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.booking.ui2.FlightBookingViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class MainScreenBinding3 extends HomeBinding {
    /**
     * Null, so mapBindings gets no include table. The included layouts are bound by hand in the
     * constructor from their raw views instead.
     */
    public static final IncludedLayouts sIncludes;
    /**
     * Maps view IDs to slots in the bindings array. Slots 16 to 29 are views found only by ID.
     * Slots 0 to 15 are reached through layout tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView1;
    public final LottieDialogBinding mboundView15;
    public final LinearLayout mboundView2;
    public final TripItemBinding mboundView5;
    public final TripItemBinding mboundView14;
    public final TripItemBinding mboundView6;
    public final TripItemBinding mboundView7;
    public final TripItemBinding mboundView8;
    public final TripItemBinding mboundView9;
    public final TripItemBinding mboundView10;
    public final TripItemBinding mboundView11;
    public final TripItemBinding mboundView12;
    public final TripItemBinding mboundView13;
    public final FrameLayout mboundView3;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each slot here must match a cast in the three-argument constructor. For example, slot 16
        // becomes the AppBarLayout and slot 23 the FloatingActionMenu.
        sparseIntArray.put(2131361916, 16);
        sViewsWithIds.put(2131363117, 17);
        sViewsWithIds.put(2131363114, 18);
        sViewsWithIds.put(2131362930, 19);
        sViewsWithIds.put(2131362803, 20);
        sViewsWithIds.put(2131361954, 21);
        sViewsWithIds.put(2131361967, 22);
        sViewsWithIds.put(2131362329, 23);
        sViewsWithIds.put(2131362323, 24);
        sViewsWithIds.put(2131362320, 25);
        sViewsWithIds.put(2131362321, 26);
        sViewsWithIds.put(2131362318, 27);
        sViewsWithIds.put(2131362319, 28);
        sViewsWithIds.put(2131362322, 29);
    }

    public MainScreenBinding3(DataBindingComponent bindingComponent, View root) {
        // 30 is the length of the bindings array, one entry per slot 0 to 29. It must stay one
        // above the highest slot used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    public MainScreenBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must follow HomeBinding's constructor parameters. Slot 0 is the root
        // CoordinatorLayout and slot 4 the AppCompatButton.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[16], (View) bindings[21], (LinearLayout) bindings[22], (AppCompatButton) bindings[4], (CoordinatorLayout) bindings[0], (FloatingActionButton) bindings[27], (FloatingActionButton) bindings[28], (FloatingActionButton) bindings[25], (FloatingActionButton) bindings[26], (FloatingActionButton) bindings[29], (FloatingActionButton) bindings[24], (FloatingActionMenu) bindings[23], (RecyclerView) bindings[20], (ShimmerFrameLayout) bindings[19], (Toolbar) bindings[18], (CollapsingToolbarLayout) bindings[17]);
        // Resets the tag of each captured view to null once it has been picked up from the array.
        this.actionButton.setTag((Object) null);
        this.actionButton.setTag((Object) null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        // A slot may be null. The ternary then leaves the field null instead of calling bind,
        // which would throw on a null root.
        this.mboundView15 = (bindings[15] != null ? LottieDialogBinding.bind((View) bindings[15]) : null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView5 = (bindings[5] != null ? TripItemBinding.bind((View) bindings[5]) : null);
        this.mboundView14 = (bindings[14] != null ? TripItemBinding.bind((View) bindings[14]) : null);
        this.mboundView6 = (bindings[6] != null ? TripItemBinding.bind((View) bindings[6]) : null);
        this.mboundView7 = (bindings[7] != null ? TripItemBinding.bind((View) bindings[7]) : null);
        this.mboundView8 = (bindings[8] != null ? TripItemBinding.bind((View) bindings[8]) : null);
        this.mboundView9 = (bindings[9] != null ? TripItemBinding.bind((View) bindings[9]) : null);
        this.mboundView10 = (bindings[10] != null ? TripItemBinding.bind((View) bindings[10]) : null);
        this.mboundView11 = (bindings[11] != null ? TripItemBinding.bind((View) bindings[11]) : null);
        this.mboundView12 = (bindings[12] != null ? TripItemBinding.bind((View) bindings[12]) : null);
        this.mboundView13 = (bindings[13] != null ? TripItemBinding.bind((View) bindings[13]) : null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag((Object) null);
        // setRootTag links the root view to this binding. invalidateAll must come last, after
        // every field is set, because it schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2 means "rebind everything". executeBindings masks with 3, so bit 1 (view
            // model) or bit 2 each triggers the writes.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setViewModel or invalidateAll until the next executeBindings clears
            // the flags.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(FlightBookingViewModel booking) {
        // The model is stored before the flag is raised, so a rebind sees the new value.
        // notifyPropertyChanged(38) uses the same ID that setVariable accepts.
        this.mViewModel = booking;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so no change
        // is ever handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        int progressVisibility;
        boolean hasBooking;
        String paymentButtonText;
        long dirtyFlags;
        synchronized (this) {
            // Copy-and-clear under the lock. A setViewModel arriving while this method runs sets a
            // fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FlightBookingViewModel modelTrip = this.mViewModel;
        long dirtyFlags2 = dirtyFlags & 3;
        String str = null;
        if (dirtyFlags2 != 0) {
            // With a null model, hasBooking is false and the button text is null.
            if (modelTrip != null) {
                hasBooking = modelTrip.hasBookingRecord();
            } else {
                hasBooking = false;
            }
            if (dirtyFlags2 != 0) {
                dirtyFlags |= hasBooking ? 8 : 4;
            }
            if (modelTrip != null) {
                paymentButtonText = modelTrip.getPaymentButtonText();
            } else {
                paymentButtonText = null;
            }
            // 0 and 8 are View.VISIBLE and View.GONE. For example, hasBookingRecord() true shows
            // the frame at slot 3, and false removes it from layout.
            if (hasBooking) {
                progressVisibility = 0;
            } else {
                progressVisibility = 8;
            }
            str = paymentButtonText;
        } else {
            // Only reached when neither bit 1 nor bit 2 is set. The write block below is then
            // skipped, so this value is never applied.
            progressVisibility = 0;
        }
        // Views are written only when bit 1 or bit 2 was set. Other bits alone change nothing.
        if ((3 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, str);
            this.mboundView3.setVisibility(progressVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 38 is the only variable ID this layout accepts. Any other ID returns false so the
            // caller knows the variable does not belong here.
            case 38:
                setViewModel((FlightBookingViewModel) variable);
                return true;
        }
        return false;
    }
}
