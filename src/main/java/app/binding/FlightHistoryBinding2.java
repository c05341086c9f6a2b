/*
 * Binds a flight-history screen to a FlightHistoryViewModel. The view model's period options and
 * default period fill the days spinner. The meta of its flight-history LiveData fills the flight
 * text and four score counters. Setting the view model, or a change to the observed LiveData, only
 * sets bits in mDirtyFlags and requests a rebind. executeBindings later copies and clears those
 * bits under the lock, reads the values and pushes them to the views. The LiveData is registered
 * again as local field 0 on each pass that has a dirty bit, so a swapped view model also swaps the
 * observed source.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.valmetec.data.model.FScore;
import com.valmetec.data.model.FlightHistory;
import com.valmetec.data.model.FlightHistoryMeta;
import aircraft.svg.ViewBindings;
import com.valmetec.util.AspectRatioImageView;
import com.valmetec.util.helper.ArcProgress;
import com.tiper.MaterialSpinner;

import java.util.ArrayList;

import app.booking.ui2.FlightHistoryViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * ScreenBinding receives the views shared with its declaration through the super constructor. This
 * class adds the five text views, the score layout and the ten included title rows.
 */
public class FlightHistoryBinding2 extends ScreenBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slots listed here run from 18 to 32, which is why mapBindings is given an array size of
     * 33.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The first value is a view id and the second is the array slot that view lands in. A slot
        // must stay below 33 and must match the cast the constructor applies to it; for example,
        // slot 30 is cast to RadioGroup.
        sViewsWithIds.put(2131361916, 18);
        sViewsWithIds.put(2131363117, 19);
        sViewsWithIds.put(2131362391, 20);
        sViewsWithIds.put(2131363114, 21);
        sViewsWithIds.put(2131363235, 22);
        sViewsWithIds.put(2131361995, 23);
        sViewsWithIds.put(2131362604, 24);
        sViewsWithIds.put(2131361896, 25);
        sViewsWithIds.put(2131362866, 26);
        sViewsWithIds.put(2131362930, 27);
        sViewsWithIds.put(2131362803, 28);
        sViewsWithIds.put(2131362700, 29);
        sViewsWithIds.put(vn.wellaren.core.R.id.radio, 30);
        sViewsWithIds.put(2131361982, 31);
        sViewsWithIds.put(2131362023, 32);
    }

    // bit 0: flightHistory, bit 1: viewModel, bit 2: invalidate all
    public long mDirtyFlags = -1L;
    /**
     * These text views sit at slots 2 to 6 and are the only views whose text executeBindings
     * writes.
     */
    public final TextView flightView;
    public final TextView totalScoreView;
    public final TextView greenScoreView;
    public final TextView yellowScoreView;
    public final TextView redScoreView;
    public final LinearLayout scoreLayout;
    /**
     * Each title row is bound with TitleRowBinding.bind on its slot view, or left null when that
     * slot is empty, so callers must null-check these fields.
     */
    public final TitleRowBinding firstItemInclude;
    public final TitleRowBinding tenthItemInclude;
    public final TitleRowBinding secondItemInclude;
    public final TitleRowBinding thirdItemInclude;
    public final TitleRowBinding fourthItemInclude;
    public final TitleRowBinding fifthItemInclude;
    public final TitleRowBinding sixthItemInclude;
    public final TitleRowBinding seventhItemInclude;
    public final TitleRowBinding eighthItemInclude;
    public final TitleRowBinding ninthItemInclude;

    /**
     * Looks up the views with mapBindings using 33 slots, with the root at slot 0, then delegates
     * to the array constructor.
     */
    public FlightHistoryBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    public FlightHistoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the local field count: one observable slot, index 0, used for
        // the flight-history LiveData.
        super(bindingComponent, root, 1
                , (AspectRatioImageView) bindings[25]
                , (AppBarLayout) bindings[18]
                , (Button) bindings[31]
                , (View) bindings[23]
                , (Button) bindings[32]
                , (CoordinatorLayout) bindings[0]
                , (ImageView) bindings[20]
                , (MaterialSpinner) bindings[1]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[29]
                , (RadioGroup) bindings[30]
                , (RecyclerView) bindings[28]
                , (ArcProgress) bindings[26]
                , (ShimmerFrameLayout) bindings[27]
                , (Toolbar) bindings[21]
                , (CollapsingToolbarLayout) bindings[19]
                , (TextInputEditText) bindings[22]
        );
        // Tags on the bound views are cleared once their slots are resolved.
        this.coordinatorLayout.setTag(null);
        this.daysSpinner.setTag(null);
        this.flightView = (TextView) bindings[2];
        this.flightView.setTag(null);
        this.totalScoreView = (TextView) bindings[3];
        this.totalScoreView.setTag(null);
        this.greenScoreView = (TextView) bindings[4];
        this.greenScoreView.setTag(null);
        this.yellowScoreView = (TextView) bindings[5];
        this.yellowScoreView.setTag(null);
        this.redScoreView = (TextView) bindings[6];
        this.redScoreView.setTag(null);
        this.scoreLayout = (LinearLayout) bindings[7];
        this.scoreLayout.setTag(null);
        // included layouts are optional and may be missing from the bindings array
        this.firstItemInclude = bindings[8] != null ? TitleRowBinding.bind((View) bindings[8]) : null;
        this.tenthItemInclude = bindings[17] != null ? TitleRowBinding.bind((View) bindings[17]) : null;
        this.secondItemInclude = bindings[9] != null ? TitleRowBinding.bind((View) bindings[9]) : null;
        this.thirdItemInclude = bindings[10] != null ? TitleRowBinding.bind((View) bindings[10]) : null;
        this.fourthItemInclude = bindings[11] != null ? TitleRowBinding.bind((View) bindings[11]) : null;
        this.fifthItemInclude = bindings[12] != null ? TitleRowBinding.bind((View) bindings[12]) : null;
        this.sixthItemInclude = bindings[13] != null ? TitleRowBinding.bind((View) bindings[13]) : null;
        this.seventhItemInclude = bindings[14] != null ? TitleRowBinding.bind((View) bindings[14]) : null;
        this.eighthItemInclude = bindings[15] != null ? TitleRowBinding.bind((View) bindings[15]) : null;
        this.ninthItemInclude = bindings[16] != null ? TitleRowBinding.bind((View) bindings[16]) : null;
        // setRootTag links the root view to this binding so it can be looked up from the view
        // later.
        setRootTag(root);
        // Until this call mDirtyFlags holds -1, so hasPendingBindings reports true. This call sets
        // it to 4 and schedules the first pass, which writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is bit 2 alone. Because executeBindings tests the masks 0x7 and 0x6, this single
            // bit triggers both the spinner update and the text update.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(FlightHistoryViewModel viewModel) {
        // The view model is stored before bit 1 is set, so the pass that the bit triggers reads
        // this view model.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 marks both the spinner inputs and the LiveData source as stale. For example,
            // flags at 0 become 2, and 2 & 0x6 is nonzero, so the spinner is refilled.
            mDirtyFlags |= 0x2L;
        }
        // 38 is the same id that setVariable dispatches to this setter.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, by updateLiveDataRegistration in executeBindings. Any
        // other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeFlightHistoryLiveData((LiveData<FlightHistory>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeFlightHistoryLiveData(LiveData<FlightHistory> flightHistoryLiveData, int fieldId) {
        // Only fieldId 0 sets bit 0 and returns true. Any other id leaves the flags alone and
        // returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0 alone refreshes the text views but not the spinner, because 1 & 0x6 is
                    // 0.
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
            // The flags are copied and reset under the lock, so a change that arrives during the
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String flightHistoryLiveDataGetValueGetMetaGetTotalInt = null;
        String flightHistoryLiveDataGetValueGetMetaGetGreenGetTotalInt = null;
        String flightHistoryLiveDataGetValueGetMetaGetFlight = null;
        String flightHistoryLiveDataGetValueGetMetaGetRedGetTotalInt = null;
        String flightHistoryLiveDataGetValueGetMetaGetYellowGetTotalInt = null;
        ArrayList<String> viewModelGetPeriodOptions = null;
        FlightHistoryViewModel viewModel = this.mViewModel;
        String viewModelGetDefaultPeriod = null;

        // 0x7 covers all three bits, so any cause of a rebind re-reads the LiveData chain.
        long declaredDirtyFlags = dirtyFlags & 0x7L;
        if (declaredDirtyFlags != 0) {

            // The spinner inputs are read only when the view model was set or everything was
            // invalidated (bit 1 or bit 2), not on a LiveData value change.
            boolean dynamicDeclared = (dirtyFlags & 0x6L) != 0;
            if (dynamicDeclared) {
                if (viewModel != null) {
                    // read viewModel.periodOptions
                    viewModelGetPeriodOptions = viewModel.getPeriodOptions();
                    // read viewModel.defaultPeriod
                    viewModelGetDefaultPeriod = viewModel.getDefaultPeriod();
                }
            }

            // read viewModel.flightHistory
            LiveData<FlightHistory> flightHistoryLiveData = null;
            // A null view model gives a null LiveData, which leaves every value below at its null
            // or zero default.
            if (viewModel != null) {
                flightHistoryLiveData = viewModel.getFlightHistory();
            }
            // Registering on each pass keeps the observer on whichever LiveData the current view
            // model returns. Passing null drops the earlier registration.
            updateLiveDataRegistration(0, flightHistoryLiveData);

            FlightHistory flightHistoryLiveDataGetValue = null;
            if (flightHistoryLiveData != null) {
                // read viewModel.flightHistory.getValue()
                flightHistoryLiveDataGetValue = flightHistoryLiveData.getValue();
            }

            FlightHistoryMeta flightHistoryLiveDataGetValueGetMeta = null;
            if (flightHistoryLiveDataGetValue != null) {
                // read viewModel.flightHistory.getValue().getMeta()
                flightHistoryLiveDataGetValueGetMeta = flightHistoryLiveDataGetValue.getMeta();
            }

            FScore flightHistoryLiveDataGetValueGetMetaGetGreen = null;
            FScore flightHistoryLiveDataGetValueGetMetaGetYellow = null;
            FScore flightHistoryLiveDataGetValueGetMetaGetRed = null;
            // Missing meta leaves the total at 0, so the score views show "0" rather than staying
            // blank. Only the flight text stays null.
            int flightHistoryLiveDataGetValueGetMetaGetTotal = 0;
            if (flightHistoryLiveDataGetValueGetMeta != null) {
                // read viewModel.flightHistory.getValue().getMeta().green
                flightHistoryLiveDataGetValueGetMetaGetGreen = flightHistoryLiveDataGetValueGetMeta.getGreen();
                // read viewModel.flightHistory.getValue().getMeta().flight
                flightHistoryLiveDataGetValueGetMetaGetFlight = flightHistoryLiveDataGetValueGetMeta.getFlight();
                // read viewModel.flightHistory.getValue().getMeta().yellow
                flightHistoryLiveDataGetValueGetMetaGetYellow = flightHistoryLiveDataGetValueGetMeta.getYellow();
                // read viewModel.flightHistory.getValue().getMeta().red
                flightHistoryLiveDataGetValueGetMetaGetRed = flightHistoryLiveDataGetValueGetMeta.getRed();
                // read viewModel.flightHistory.getValue().getMeta().total
                flightHistoryLiveDataGetValueGetMetaGetTotal = flightHistoryLiveDataGetValueGetMeta.getTotal();
            }

            // A missing colour score counts as 0. For example, meta with green 5 and no red shows
            // "5" and "0".
            int flightHistoryLiveDataGetValueGetMetaGetGreenGetTotal = flightHistoryLiveDataGetValueGetMetaGetGreen != null ? flightHistoryLiveDataGetValueGetMetaGetGreen.getTotal() : 0;
            int flightHistoryLiveDataGetValueGetMetaGetYellowGetTotal = flightHistoryLiveDataGetValueGetMetaGetYellow != null ? flightHistoryLiveDataGetValueGetMetaGetYellow.getTotal() : 0;
            int flightHistoryLiveDataGetValueGetMetaGetRedGetTotal = flightHistoryLiveDataGetValueGetMetaGetRed != null ? flightHistoryLiveDataGetValueGetMetaGetRed.getTotal() : 0;

            // Concatenating with an empty string turns the int into its decimal text, so 12
            // becomes "12".
            flightHistoryLiveDataGetValueGetMetaGetTotalInt = ("") + (flightHistoryLiveDataGetValueGetMetaGetTotal);
            flightHistoryLiveDataGetValueGetMetaGetGreenGetTotalInt = ("") + (flightHistoryLiveDataGetValueGetMetaGetGreenGetTotal);
            flightHistoryLiveDataGetValueGetMetaGetYellowGetTotalInt = ("") + (flightHistoryLiveDataGetValueGetMetaGetYellowGetTotal);
            flightHistoryLiveDataGetValueGetMetaGetRedGetTotalInt = ("") + (flightHistoryLiveDataGetValueGetMetaGetRedGetTotal);
        }
        // This check uses the same 0x6 mask as the read above, so the spinner is written only in
        // passes where its inputs were read.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindings.setSpinnerItems(this.daysSpinner, viewModelGetPeriodOptions);
            ViewBindings.selectSpinnerItem(this.daysSpinner, viewModelGetDefaultPeriod);
        }
        if (declaredDirtyFlags != 0) {
            // All five texts are written on every pass with any dirty bit, including a pass caused
            // only by a LiveData change.
            TextViewBindingAdapter.setText(this.flightView, flightHistoryLiveDataGetValueGetMetaGetFlight);
            TextViewBindingAdapter.setText(this.totalScoreView, flightHistoryLiveDataGetValueGetMetaGetTotalInt);
            TextViewBindingAdapter.setText(this.greenScoreView, flightHistoryLiveDataGetValueGetMetaGetGreenGetTotalInt);
            TextViewBindingAdapter.setText(this.yellowScoreView, flightHistoryLiveDataGetValueGetMetaGetYellowGetTotalInt);
            TextViewBindingAdapter.setText(this.redScoreView, flightHistoryLiveDataGetValueGetMetaGetRedGetTotalInt);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 38 is accepted, and the cast throws ClassCastException for any
            // value that is not a FlightHistoryViewModel. Other ids return false.
            case 38:
                setViewModel((FlightHistoryViewModel) variable);
                return true;
        }
        return false;
    }
}
