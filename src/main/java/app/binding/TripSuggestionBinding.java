/*
 * Binds one suggested-trip card to a SuggestTrip: the origin and destination names, their bases,
 * and the departure date formatted as day/month/year. setSuggestTrip stores the trip and sets bit
 * 0, and invalidateAll sets bit 1. executeBindings writes all five texts whenever either bit is
 * set. Nothing is observed, so a change inside an already set SuggestTrip does not show until the
 * trip is set again or everything is invalidated.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.BusStation;
import com.valmetec.data.model.SuggestTrip;
import com.valmetec.datvemaybay.AppUtils;

import java.util.Date;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TripSuggestionBinding extends BaseSuggestTripBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final CardView cardView;
    public final TextView originNameView;
    public final TextView destinationNameView;
    public final TextView originBaseView;
    public final TextView destinationBaseView;
    public final TextView departureDateView;
    // bit 0: suggestTrip, bit 1: invalidate all
    public long mDirtyFlags = -1L;

    public TripSuggestionBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots are used: the card root at 0 and the five text views at 1 to 5. No id table is
        // needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public TripSuggestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered.
        super(bindingComponent, root, 0);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.originNameView = (TextView) bindings[1];
        this.originNameView.setTag(null);
        this.destinationNameView = (TextView) bindings[2];
        this.destinationNameView.setTag(null);
        this.originBaseView = (TextView) bindings[3];
        this.originBaseView.setTag(null);
        this.destinationBaseView = (TextView) bindings[4];
        this.destinationBaseView.setTag(null);
        this.departureDateView = (TextView) bindings[5];
        this.departureDateView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSuggestTrip(SuggestTrip suggestTrip) {
        // The trip is stored before bit 0 is set, so the pass this triggers reads the new trip.
        this.mSuggestTrip = suggestTrip;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 35 is the id that setVariable dispatches to this setter.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since no fields are registered.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setSuggestTrip during the pass
            // sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String suggestTripGetOriginBase = null;
        String suggestTripGetDepatureDateGetValueAppUtilsFormatDateSuggestTripGetDepatureDateDdSlashMmSlashYyyy = null;
        BusStation suggestTripGetDestination = null;
        BusStation suggestTripGetOrigin = null;
        String suggestTripGetDestinationBase = null;
        SuggestTrip suggestTrip = this.mSuggestTrip;
        String suggestTripGetOriginName = null;
        String suggestTripGetDestinationName = null;

        // Mask 0x3 covers bit 0 (trip set) and bit 1 (full invalidation), and either bit rewrites
        // every view.
        long declaredDirtyFlags = dirtyFlags & 0x3L;
        if (declaredDirtyFlags != 0) {
            // The date is passed to AppUtils.formatDate with the day/month/year pattern below,
            // including when it is null.
            Date suggestTripGetDepatureDate = null;
            // A null trip leaves the origin, destination and date null, so every text is written
            // from null or from the formatter's result for a null date.
            if (suggestTrip != null) {
                // read suggestTrip.origin
                suggestTripGetOrigin = suggestTrip.getOrigin();
                // read suggestTrip.destination
                suggestTripGetDestination = suggestTrip.getDestination();
                // read suggestTrip.depatureDate
                suggestTripGetDepatureDate = suggestTrip.getDepatureDate();
            }

            // read AppUtils.formatDate(suggestTrip.depatureDate, "dd/MM/yyyy")
            suggestTripGetDepatureDateGetValueAppUtilsFormatDateSuggestTripGetDepatureDateDdSlashMmSlashYyyy = AppUtils.formatDate(suggestTripGetDepatureDate
                    , "dd/MM/yyyy");

            // A missing station leaves both its name and its base null.
            if (suggestTripGetOrigin != null) {
                // read suggestTrip.origin.name
                suggestTripGetOriginName = suggestTripGetOrigin.getName();
                // read suggestTrip.origin.base
                suggestTripGetOriginBase = suggestTripGetOrigin.getBase();
            }
            if (suggestTripGetDestination != null) {
                // read suggestTrip.destination.name
                suggestTripGetDestinationName = suggestTripGetDestination.getName();
                // read suggestTrip.destination.base
                suggestTripGetDestinationBase = suggestTripGetDestination.getBase();
            }
        }
        // The texts are written in this second check of the same mask, after all reads have
        // finished.
        if (declaredDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.departureDateView, suggestTripGetDepatureDateGetValueAppUtilsFormatDateSuggestTripGetDepatureDateDdSlashMmSlashYyyy);
            TextViewBindingAdapter.setText(this.destinationBaseView, suggestTripGetDestinationBase);
            TextViewBindingAdapter.setText(this.destinationNameView, suggestTripGetDestinationName);
            TextViewBindingAdapter.setText(this.originBaseView, suggestTripGetOriginBase);
            TextViewBindingAdapter.setText(this.originNameView, suggestTripGetOriginName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only id 35 is accepted, and the cast throws ClassCastException for any value that is
            // not a SuggestTrip. Other ids return false.
            case 35:
                setSuggestTrip((SuggestTrip) variable);
                return true;
        }
        return false;
    }
}
