/*
 * Binds a three-button row to a TrainSortViewModel held in mSummary. The departure sort, duration
 * sort and availability filter supply the three button texts, and a LiveData<Integer> colour state
 * colours all three views. setSummary and the colour-state observer only set dirty bits.
 * executeBindings later writes the texts and colours, and attaches the click listeners on a full
 * invalidation. Each click passes through a generated OnClickListener to _internalCallbackOnClick
 * with a fixed source id, which hands the clicked view and the matching option back to the view
 * model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.booking.ui2.SortOption;
import app.booking.ui2.TrainSortViewModel;
import app.generated.callback.OnClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The class implements OnClickListener.Listener so that the three listener objects can call back
 * into this binding.
 */
public class FlightStatusButtonsBinding extends BaseSummaryBinding implements OnClickListener.Listener {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout rootLayout;
    /**
     * The listeners are created once in the constructor and reused. They hold no view model, so a
     * later setSummary needs no new listeners.
     */
    public final View.OnClickListener mCallbackClickTop;
    public final View.OnClickListener mCallbackClickMiddle;
    public final View.OnClickListener mCallbackClickBottom;
    // bit 0: colorState, bit 1: summary, bit 2: invalidate all
    public long mDirtyFlags = -1L;

    public FlightStatusButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots: the root layout at 0 and the three text views at 1 to 3.
        // No id table is used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public FlightStatusButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observable slot 0 for the colour-state LiveData.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // The second argument matches the sourceId cases in _internalCallbackOnClick: 3 is
        // availabilityFilter, 1 is departureSort and 2 is durationSort.
        mCallbackClickTop = new OnClickListener(this, 3);
        mCallbackClickMiddle = new OnClickListener(this, 1);
        mCallbackClickBottom = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is bit 2, the only bit that attaches the click listeners, so the call in the
            // constructor is what wires them.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value, including the initial -1, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSummary(TrainSortViewModel summary) {
        // Bit 1 re-reads the three option texts and registers the colour-state LiveData of the new
        // summary. The listeners are not attached again.
        this.mSummary = summary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 38 matches the id handled in setVariable.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the colour-state LiveData, is observed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLiveData((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelLiveData(LiveData<Integer> viewModelLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0 refreshes only the text colours, because the text block requires 0x6
                    // and the listener block requires 0x4.
                    mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change during the pass starts
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String summaryGetAvailabilityFilterGetButtonText = null;
        String summaryGetDepartureSortGetButtonText = null;
        int viewModelColorStateGetValue = 0;
        String summaryGetDurationSortGetButtonText = null;
        TrainSortViewModel summary = this.mSummary;

        long declaredDirtyFlags = dirtyFlags & 0x7L;
        if (declaredDirtyFlags != 0) {

            // The option texts are read only for a new summary or a full invalidation. A colour
            // change alone skips them.
            boolean dynamicDeclared = (dirtyFlags & 0x6L) != 0;
            if (dynamicDeclared) {
                SortOption summaryGetDepartureSort = null;
                SortOption summaryGetDurationSort = null;
                SortOption summaryGetAvailabilityFilter = null;
                if (summary != null) {
                    // read summary.departureSort
                    summaryGetDepartureSort = summary.getDepartureSort();
                    // read summary.durationSort
                    summaryGetDurationSort = summary.getDurationSort();
                    // read summary.availabilityFilter
                    summaryGetAvailabilityFilter = summary.getAvailabilityFilter();
                }

                // A null option leaves its button text null.
                if (summaryGetDepartureSort != null) {
                    // read summary.departureSort.buttonText
                    summaryGetDepartureSortGetButtonText = summaryGetDepartureSort.getButtonText();
                }
                if (summaryGetDurationSort != null) {
                    // read summary.durationSort.buttonText
                    summaryGetDurationSortGetButtonText = summaryGetDurationSort.getButtonText();
                }
                if (summaryGetAvailabilityFilter != null) {
                    // read summary.availabilityFilter.buttonText
                    summaryGetAvailabilityFilterGetButtonText = summaryGetAvailabilityFilter.getButtonText();
                }
            }

            // read summary.colorState
            LiveData<Integer> viewModelColorState = null;
            // With a null summary the LiveData stays null, and the registration below drops any
            // earlier observer.
            if (summary != null) {
                viewModelColorState = summary.getColorState();
            }
            updateLiveDataRegistration(0, viewModelColorState);

            Integer viewModelColorStateValue = null;
            if (viewModelColorState != null) {
                // read summary.colorState.getValue()
                viewModelColorStateValue = viewModelColorState.getValue();
            }

            // safeUnbox turns a null Integer into 0, so a missing or unset colour state gives
            // colour 0, which is fully transparent.
            viewModelColorStateGetValue = ViewDataBinding.safeUnbox(viewModelColorStateValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The button texts are written only in passes that read them, since the same 0x6 mask
            // guards both the read and the write.
            TextViewBindingAdapter.setText(this.subtitleText, summaryGetDurationSortGetButtonText);
            TextViewBindingAdapter.setText(this.titleText, summaryGetDepartureSortGetButtonText);
            TextViewBindingAdapter.setText(this.valueText, summaryGetAvailabilityFilterGetButtonText);
        }
        // Listeners are attached only on a full invalidation, not on each summary change. They
        // read this.mSummary when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.subtitleText.setOnClickListener(mCallbackClickBottom);
            this.titleText.setOnClickListener(mCallbackClickMiddle);
            this.valueText.setOnClickListener(mCallbackClickTop);
        }
        if (declaredDirtyFlags != 0) {
            // The colours are written on every pass with any dirty bit, so a colour-state change
            // alone updates all three views.
            this.subtitleText.setTextColor(viewModelColorStateGetValue);
            this.titleText.setTextColor(viewModelColorStateGetValue);
            this.valueText.setTextColor(viewModelColorStateGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case reads mSummary at click time, so a click after setSummary reaches the current
        // view model, and a click with a null summary does nothing. The clicked view is passed on
        // together with the option that the getter returns at that moment.
        switch (sourceId) {
            case 1: {
                TrainSortViewModel summary = this.mSummary;
                if (summary != null) {
                    summary.onOptionClicked(callbackArg_0, summary.getDepartureSort());
                }
                break;
            }
            case 2: {
                TrainSortViewModel summary = this.mSummary;
                if (summary != null) {
                    summary.onOptionClicked(callbackArg_0, summary.getDurationSort());
                }
                break;
            }
            case 3: {
                TrainSortViewModel summary = this.mSummary;
                if (summary != null) {
                    summary.onOptionClicked(callbackArg_0, summary.getAvailabilityFilter());
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 38 is accepted, and the cast throws ClassCastException for any value that is not
        // a TrainSortViewModel. Other ids return false.
        switch (variableId) {
            case 38:
                setSummary((TrainSortViewModel) variable);
                return true;
        }
        return false;
    }
}
