/*
 * Binds a Train to a card row by filling text views with the trip name, the departure weekday and
 * date, the train number, times, length, duration and remaining seat count, and it makes the seat
 * views bold when seats remain. setTrain and setViewModel set dirty bits and request a rebind.
 * executeBindings recomputes every text when the train bit or the invalidate bit is set, and it
 * attaches the click listener only on the invalidate bit. A click on the inner linear layout sends
 * the current train to the SeatClassNavigator, if one is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.callback.OnClickListener;
import com.valmetec.data.model.Train;
import com.valmetec.datvemaybay.AppUtils;
import aircraft.svg.ViewBindings;

import java.util.Date;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TripInfoBindingImpl extends TrainItemBinding implements OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slot 12, passed to the parent as a LinearLayout, is in this table; the other slots
        // of the thirteen are not.
        sViewsWithIds.put(2131362486, 12);
    }

    // views
    public final android.widget.TextView mboundView1;
    public final android.widget.TextView mboundView10;
    public final android.widget.TextView mboundView11;
    public final android.widget.TextView mboundView2;
    public final android.widget.LinearLayout mboundView3;
    public final android.widget.TextView mboundView5;
    /**
     * Created in the constructor with source ID 1; clicks on it call _internalCallbackOnClick on
     * this binding.
     */
    public final android.view.View.OnClickListener mCallback23;

    public TripInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public TripInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent fields are filled by position from slots 0, 12, 6, 4, 8, 7 and 9; executeBindings
        // writes to five of these TextViews by field name, so this order decides which view shows
        // which value.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
        );
        this.cardView.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.nameView.setTag(null);
        this.numberView.setTag(null);
        this.departureView.setTag(null);
        this.arrivalView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so that the first executeBindings, which sees bit 0x8, has a
        // listener to attach.
        mCallback23 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops pending 0x1 or 0x2 bits; the texts still rebind
            // because 0x8 lies inside the 0xa mask and also triggers the listener attach.
            mDirtyFlags = 0x8L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(app.seat.SeatClassNavigator ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // ID 9 is the one setVariable routes to this setter; bit 0x1 lies outside the 0xa mask, so
        // a view model change alone rebinds no text and only affects later clicks.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setTrain(com.valmetec.data.model.Train Train) {
        this.mTrain = Train;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setCallback(app.adapter.TrainAdapter.TrainViewHolder Callback) {
        // Stored without a dirty bit or a rebind request; neither executeBindings nor the click
        // handler reads it.
        this.mCallback = Callback;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so setter calls made while the views
            // are updating mark a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Train train = this.mTrain;
        Date arrivalDateTime = null;
        String tripName = null;
        // Nonzero when the train changed (0x2) or after invalidateAll (0x8); for example, flags
        // 0x3 give 0x3 & 0xa = 0x2.
        long trainDirty = dirtyFlags & 0xaL;
        String tripLength;
        String trainNumber;
        String remainSeatText;
        boolean hasRemainSeat;
        String arrivalDate;
        String departureTime;
        String departureDayAndDate;
        String duration;
        String arrivalTime;
        if (trainDirty != 0) {
            int remainSeat;
            Date departureDateTime;
            if (train != null) {
                remainSeat = train.getRemainSeat();
                trainNumber = train.getTrainNumber();
                arrivalDateTime = train.getArrivalDateTime();
                tripLength = train.getTripLength();
                departureDateTime = train.getDepartureDateTime();
                tripName = train.getTripName();
                duration = train.getDuration();
            } else {
                duration = null;
                trainNumber = null;
                tripLength = null;
                departureDateTime = null;
                tripName = null;
                remainSeat = 0;
            }
            // String concatenation turns the count into decimal text, so 12 becomes "12"; only a
            // positive count marks seats as remaining.
            remainSeatText = "" + remainSeat;
            if (remainSeat > 0) {
                hasRemainSeat = true;
            } else {
                hasRemainSeat = false;
            }
            arrivalDate = AppUtils.formatDate(arrivalDateTime, "dd/MM");
            arrivalTime = AppUtils.formatDate(arrivalDateTime, "HH:mm");
            departureTime = AppUtils.formatDate(departureDateTime, "HH:mm");
            String departureDate = AppUtils.formatDate(departureDateTime, "dd/MM");
            String departureDay = AppUtils.getVietnameseWeekday(departureDateTime);
            if (trainDirty != 0) {
                // records which remain-seat branch was taken
                dirtyFlags |= hasRemainSeat ? 32L : 16L;
            }
            String departureDayPrefix = departureDay + ", ";
            // Joins weekday and date with a comma and a space.
            departureDayAndDate = departureDayPrefix + departureDate;
        } else {
            arrivalTime = null;
            remainSeatText = null;
            arrivalDate = null;
            departureDayAndDate = null;
            duration = null;
            departureTime = null;
            trainNumber = null;
            tripLength = null;
            hasRemainSeat = false;
        }
        // mboundView11 only has its boldness set here, not its text.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, tripName);
            ViewBindings.setBold(this.mboundView10, hasRemainSeat);
            TextViewBindingAdapter.setText(this.mboundView10, remainSeatText);
            ViewBindings.setBold(this.mboundView11, hasRemainSeat);
            TextViewBindingAdapter.setText(this.mboundView2, departureDayAndDate);
            TextViewBindingAdapter.setText(this.mboundView5, trainNumber);
            TextViewBindingAdapter.setText(this.nameView, arrivalTime);
            TextViewBindingAdapter.setText(this.numberView, departureTime);
            TextViewBindingAdapter.setText(this.departureView, tripLength);
            TextViewBindingAdapter.setText(this.arrivalView, arrivalDate);
            TextViewBindingAdapter.setText(this.priceView, duration);
        }
        // The listener is set only when the invalidate bit is present, not on every train change;
        // the same mCallback23 object is reused each time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView3.setOnClickListener(mCallback23);
        }
    }

    // Hands the bound train to the navigator when the row is clicked
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Fields are read at click time, so the latest view model and train from the setters are
        // used; sourceId and the clicked view are ignored.
        app.seat.SeatClassNavigator viewModel = mViewModel;
        com.valmetec.data.model.Train train = this.mTrain;
        boolean viewModelJavaLangObjectNull = false;


        if (viewModel != null) {
            viewModelJavaLangObjectNull = true;
        }
        // With no view model the click does nothing; a null train is still passed to selectTrain.
        if (viewModelJavaLangObjectNull) {


            viewModel.selectTrain(train);
        }
    }

    // dirty flags: 0x1 view model, 0x2 train, 0x8 initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // IDs 9 and 33 match the notifyPropertyChanged calls in the two setters; any other ID
        // returns false, and a value of the wrong type throws ClassCastException.
        switch (variableId) {
            case 9:
                setViewModel((app.seat.SeatClassNavigator) variable);
                return true;
            case 33:
                setTrain((com.valmetec.data.model.Train) variable);
                return true;
        }
        return false;
    }
}
