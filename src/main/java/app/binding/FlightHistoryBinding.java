/*
 * Binds a FlightHistoryViewModel to a flight history screen: a period spinner fed from the view
 * model, and five text views fed from the metadata of the view model's FlightHistory LiveData.
 * Setting the view model, or an update from the observed LiveData, sets bits in dirtyFlags and
 * requests a rebind. executeBindings() then takes and clears those bits under the lock and uses
 * masks to pick which views to refresh. Ten optional title rows are wrapped with TitleRowBinding
 * when their views exist.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.ui2.FlightHistoryViewModel;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.valmetec.data.model.FScore;
import com.valmetec.data.model.FlightHistory;
import com.valmetec.data.model.FlightHistoryMeta;
import com.valmetec.util.AspectRatioImageView;
import com.valmetec.util.helper.ArcProgress;
import com.tiper.MaterialSpinner;

import java.util.ArrayList;
import androidx.databinding.adapters.TextViewBindingAdapter;
import aircraft.svg.ViewBindings;

public class FlightHistoryBinding extends ScreenBinding {
    /**
     * No layouts are included, so mapBindings handles only tagged views and the id map below.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views without a binding tag are found by id. These entries fill slots 18 to 32, the
        // highest of the 33 slots.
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

    /**
     * Each row field is null when its slot held no view in the inflated layout.
     */
    @Nullable
    public final TitleRowBinding rowBinding1;
    @Nullable
    public final TitleRowBinding rowBinding2;
    @Nullable
    public final TitleRowBinding rowBinding3;
    @Nullable
    public final TitleRowBinding rowBinding4;
    @Nullable
    public final TitleRowBinding rowBinding5;
    @Nullable
    public final TitleRowBinding rowBinding6;
    @Nullable
    public final TitleRowBinding rowBinding7;
    @Nullable
    public final TitleRowBinding rowBinding8;
    @Nullable
    public final TitleRowBinding rowBinding9;
    @Nullable
    public final TitleRowBinding rowBinding10;
    @NonNull
    public final TextView flightNumberText;
    @NonNull
    public final TextView totalScoreText;
    @NonNull
    public final TextView greenScoreText;
    @NonNull
    public final TextView yellowScoreText;
    @NonNull
    public final TextView redScoreText;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Bit 1 means the history changed, bit 2 means the view model was set, and bit 4 means a full
     * rebind. executeBindings() clears all bits on each pass.
     */
    public long dirtyFlags;

    public FlightHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 slots give indices 0 to 32, which the next constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    public FlightHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 1 gives ViewDataBinding a single observer slot, used for the
        // history LiveData.
        super(bindingComponent, root, 1
            , (AspectRatioImageView) bindings[25], (AppBarLayout) bindings[18]
            , (Button) bindings[31], (View) bindings[23], (Button) bindings[32]
            , (CoordinatorLayout) bindings[0], (ImageView) bindings[20]
            , (MaterialSpinner) bindings[1], (LinearLayout) bindings[24]
            , (LinearLayout) bindings[29], (RadioGroup) bindings[30]
            , (RecyclerView) bindings[28], (ArcProgress) bindings[26]
            , (ShimmerFrameLayout) bindings[27], (Toolbar) bindings[21]
            , (CollapsingToolbarLayout) bindings[19], (TextInputEditText) bindings[22]
        );

        // invalidateAll() below overwrites this with 4. The -1 only covers the moment before that call.
        this.dirtyFlags = -1L;
        this.coordinatorLayout.setTag(null);
        this.daysSpinner.setTag(null);
        this.flightNumberText = (TextView) bindings[2];
        this.flightNumberText.setTag(null);
        this.totalScoreText = (TextView) bindings[3];
        this.totalScoreText.setTag(null);
        this.greenScoreText = (TextView) bindings[4];
        this.greenScoreText.setTag(null);
        this.yellowScoreText = (TextView) bindings[5];
        this.yellowScoreText.setTag(null);
        this.redScoreText = (TextView) bindings[6];
        this.redScoreText.setTag(null);
        this.contentLayout = (LinearLayout) bindings[7];
        this.contentLayout.setTag(null);
        this.rowBinding1 = bindings[8] != null ? TitleRowBinding.bind((View) bindings[8]) : null;
        // rowBinding2 reads slot 17, while rowBinding3 to rowBinding10 read slots 9 to 16, so
        // field order does not follow slot order.
        this.rowBinding2 = bindings[17] != null ? TitleRowBinding.bind((View) bindings[17]) : null;
        this.rowBinding3 = bindings[9] != null ? TitleRowBinding.bind((View) bindings[9]) : null;
        this.rowBinding4 = bindings[10] != null ? TitleRowBinding.bind((View) bindings[10]) : null;
        this.rowBinding5 = bindings[11] != null ? TitleRowBinding.bind((View) bindings[11]) : null;
        this.rowBinding6 = bindings[12] != null ? TitleRowBinding.bind((View) bindings[12]) : null;
        this.rowBinding7 = bindings[13] != null ? TitleRowBinding.bind((View) bindings[13]) : null;
        this.rowBinding8 = bindings[14] != null ? TitleRowBinding.bind((View) bindings[14]) : null;
        this.rowBinding9 = bindings[15] != null ? TitleRowBinding.bind((View) bindings[15]) : null;
        this.rowBinding10 = bindings[16] != null ? TitleRowBinding.bind((View) bindings[16]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit. It passes both masks in executeBindings(), so the spinner and all texts
            // are redone.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered field. The cast relies on it holding the history
                // LiveData registered in executeBindings().
                return onHistoryChanged((LiveData<FlightHistory>) obj, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(@Nullable FlightHistoryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * A LiveData update arrives with fieldId 0, the data binding id for a change to the whole
     * observable. It sets bit 1, and returning true makes the framework request a rebind. Any
     * other field id is ignored and returns false.
     */
    public final boolean onHistoryChanged(LiveData<FlightHistory> _history, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String string1 = null;
        String string2 = null;
        String string4 = null;
        String string5 = null;
        String string6 = null;
        int integer1 = 0;
        ArrayList<String> periodOptions = null;
        String defaultPeriod = null;
        int integer2 = 0;
        int integer3 = 0;
        FlightHistoryViewModel viewModel = this.mViewModel;
        // Mask 7 matches any of the three bits, so every pass with work recomputes the texts and
        // the LiveData registration.
        long derivedState0 = dirtyFlags & 7;
        if (derivedState0 != 0) {
            {
                // Spinner data is read only for bits 2 or 4. On a pass with bit 1 alone,
                // periodOptions and defaultPeriod stay null, but the spinner block below is
                // skipped as well.
                long derivedState1 = dirtyFlags & 6;
                if (derivedState1 != 0 && viewModel != null) {
                    {
                        periodOptions = viewModel.getPeriodOptions();
                        defaultPeriod = viewModel.getDefaultPeriod();
                    }
                }

                LiveData<FlightHistory> _history = viewModel != null ? viewModel.getFlightHistory() : null;
                // Slot 0 is re-registered on every pass. A view model returning a different
                // LiveData moves the observer to it, and a null view model leaves nothing
                // observed.
                updateLiveDataRegistration(0, _history);

                // Each step of the chain tolerates null. With no view model, no value or no meta,
                // the scores stay 0 and the flight text stays null.
                FlightHistory flightHistory = _history != null ? _history.getValue() : null;
                FlightHistoryMeta meta = flightHistory != null ? flightHistory.getMeta() : null;

                FScore greenScore = null;
                String greenFlight = null;
                FScore yellowScore = null;
                FScore redScore = null;
                int totalScore = 0;
                int greenScoreInt = 0;
                int yellowScoreInt = 0;
                int redScoreInt = 0;

                if (meta != null) {
                    {
                        greenScore = meta.getGreen();
                        greenFlight = meta.getFlight();
                        yellowScore = meta.getYellow();
                        redScore = meta.getRed();
                        // totalScore comes from the meta's own total, not from adding the three
                        // colour totals.
                        totalScore = meta.getTotal();
                    }
                }

                if (greenScore != null)
                    greenScoreInt = greenScore.getTotal();

                if (yellowScore != null)
                    yellowScoreInt = yellowScore.getTotal();

                if (redScore != null)
                    redScoreInt = redScore.getTotal();

                // integer1 holds red, integer2 green and integer3 yellow. string4, string5 and
                // string6 turn them into green, yellow and red text in that order. For example,
                // green 5, yellow 2, red 1 and total 8 give the texts 5, 2, 1 and 8.
                integer1 = redScoreInt;
                integer2 = greenScoreInt;
                integer3 = yellowScoreInt;
                string1 = greenFlight;
                // With no meta, totalScore is 0, so the total text reads 0 rather than empty.
                string2 = "" + totalScore;
                string4 = String.valueOf(integer2);
                string5 = String.valueOf(integer3);
                string6 = String.valueOf(integer1);
            }
        }

        long derivedState2 = dirtyFlags & 6;
        // The spinner is touched only when the view model was set or a full rebind was requested,
        // so a history update alone leaves the spinner as it is.
        if (derivedState2 != 0) {
            {
                ViewBindings.setSpinnerItems(this.daysSpinner, periodOptions);
                ViewBindings.selectSpinnerItem(this.daysSpinner, defaultPeriod);
            }
        }

        // All five texts are written on any dirty pass, after the spinner.
        if (derivedState0 != 0) {
            {
                TextViewBindingAdapter.setText(this.flightNumberText, string1);
                TextViewBindingAdapter.setText(this.totalScoreText, string2);
                TextViewBindingAdapter.setText(this.greenScoreText, string4);
                TextViewBindingAdapter.setText(this.yellowScoreText, string5);
                TextViewBindingAdapter.setText(this.redScoreText, string6);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 38 is accepted. Its value is cast to FlightHistoryViewModel, so any
        // other type throws ClassCastException, and all other ids return false.
        switch (variableId) {
            case 38:
                setViewModel((FlightHistoryViewModel) variable);
                return true;
        }
        return false;
    }
}
