/*
 * Keeps a list row's contact name and "#"-prefixed id text in step with a Booking. setBooking or
 * invalidateAll sets a dirty bit and asks for a rebind. executeBindings later takes the bits and
 * clears them under the lock, reads the booking once and writes both TextViews. The constructor
 * sorts the inflated views, hands the ones it does not bind to the parent class, and ends with
 * invalidateAll so the first pass always runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.valmetec.data.model.Booking;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Shows a Booking's contact name and id. Dirty bits: 0x1 a new booking was set, 0x2 the full
 * refresh set by invalidateAll(); mask 0x3 covers both.
 */
public class BookingItemBinding2 extends BookingItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once in the static block. mapBindings looks up each key here and stores the matching
     * view in the bindings slot given by the value, here slots 3 to 7 of the 8.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131361992, 3);
        sViewsWithIds.put(2131362102, 4);
        sViewsWithIds.put(2131361993, 5);
        sViewsWithIds.put(2131361988, 6);
        sViewsWithIds.put(2131362027, 7);
    }

    /**
     * Starts as -1L with every bit set. The constructor's invalidateAll replaces it with 0x2, and
     * each executeBindings pass resets it to 0.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView contactNameText;
    public final TextView bookingIdText;

    public BookingItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public BookingItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[7]
                , (CardView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker that let mapBindings find this view.
        this.rootLayout.setTag(null);
        this.contactNameText = (TextView) bindings[1];
        this.contactNameText.setTag(null);
        this.bookingIdText = (TextView) bindings[2];
        this.bookingIdText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags rather than OR-ing into them. 0x2 alone is enough, because any bit
        // in mask 0x3 makes executeBindings reread the whole booking.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the 0x1 that setBooking leaves before its
        // rebind has run.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable field is registered, so there is never a change to report. The booking is
        // only read when the binding is dirty.
        return false;
    }

    @Override
    public void setBooking(Booking booking) {
        this.mBooking = booking;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The views are only refreshed on the next executeBindings(); this call only marks the binding dirty.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setBooking that arrives during this
        // pass sets a bit in the cleared field and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String concatIdGetId = null;
        String bookingContactName = null;
        Booking booking = this.mBooking;
        // Example: a booking with id "A12" and contact name "N" gives contactNameText "N" and
        // bookingIdText "#A12".
        if ((dirtyFlags & 0x3L) != 0) {
            if (booking != null) {
                concatIdGetId = booking.getId();
                bookingContactName = booking.getContact_name();
            }

            concatIdGetId = ("#") + (concatIdGetId);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.contactNameText, bookingContactName);
            TextViewBindingAdapter.setText(this.bookingIdText, concatIdGetId);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 2 is accepted, and its value must be a Booking or the cast throws
        // ClassCastException. Any other id returns false, so the caller knows the value was not
        // used.
        switch (variableId) {
            case 2:
                setBooking((Booking) variable);
                return true;
        }
        return false;
    }
}
