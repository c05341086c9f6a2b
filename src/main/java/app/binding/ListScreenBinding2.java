/*
 * Binds a TrainSortViewModel to a list screen whose layout includes a summary sub-binding.
 * mapBindings fills a 25-slot array from the root, the superclass receives most views by index,
 * and the constructor adds a summary container and eleven optional title rows. setViewModel stores
 * the model and sets a dirty bit. executeBindings passes the model on to the included binding and
 * runs that binding's pending work on every pass, while the include's own changes reach this
 * binding through onFieldChange.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.booking.ui2.TrainSortViewModel;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ListScreenBinding2 extends SearchResultsBinding {

    /**
     * 25 matches the size of the bindings array passed to mapBindings below.
     */
    public static final IncludedLayouts sIncludes =
            new IncludedLayouts(25);

    public static final SparseIntArray sViewIds;

    static {

        // The view at index 2 includes one layout, widget_filter_button, whose binding lands at
        // index 14 and is cast to BaseSummaryBinding for the superclass.
        sIncludes.setIncludes(2,
                new String[]{"widget_filter_button"}, new int[]{14}, new int[]{2131558821});

        // Assigns each listed view id its slot, 15 to 24, in the bindings array.
        sViewIds = new SparseIntArray();

        sViewIds.put(2131361916, 15);

        sViewIds.put(2131363117, 16);

        sViewIds.put(2131363114, 17);

        sViewIds.put(2131362485, 18);

        sViewIds.put(2131362803, 19);

        sViewIds.put(2131362930, 20);

        sViewIds.put(2131362700, 21);

        sViewIds.put(vn.wellaren.core.R.id.radio, 22);

        sViewIds.put(2131362002, 23);

        sViewIds.put(2131362000, 24);
    }

    /**
     * -1 keeps the binding dirty until the first executeBindings().
     */
    public long mDirtyFlags = -1L;

    public final LinearLayout containerSummary4;

    public final TitleRowBinding optionButton1;

    public final TitleRowBinding optionButton2;

    public final TitleRowBinding optionButton3;

    public final TitleRowBinding optionButton4;

    public final TitleRowBinding optionButton5;

    public final TitleRowBinding optionButton6;

    public final TitleRowBinding optionButton7;

    public final TitleRowBinding optionButton8;

    public final TitleRowBinding optionButton9;

    public final TitleRowBinding optionButton10;

    public final TitleRowBinding optionButton11;

    public ListScreenBinding2(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewIds));
    }

    public ListScreenBinding2(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {

        // A local field count of 1 gives this binding one observed slot, which onFieldChange sees
        // as local field 0.
        super(bindingComponent, root, 1,

                (AppBarLayout) bindings[15], (LinearLayout) bindings[2]
                , (Button) bindings[24], (Button) bindings[23]

                , (CoordinatorLayout) bindings[0], (BaseSummaryBinding) bindings[14]
                , (LinearLayout) bindings[18], (LinearLayout) bindings[21]

                , (RadioGroup) bindings[22], (RecyclerView) bindings[19]
                , (ShimmerFrameLayout) bindings[20], (Toolbar) bindings[17]

                , (CollapsingToolbarLayout) bindings[16]

        );

        this.contentLayout.setTag(null);

        this.coordinatorLayout.setTag(null);

        // Registers the include as a contained binding, so its changes reach onFieldChange.
        setContainedBinding(this.includedLayout);

        this.containerSummary4 = (LinearLayout) bindings[1];
        this.containerSummary4.setTag(null);

        // Each title row is bound only when its slot holds a view; otherwise the field stays null,
        // so callers must check for null. Slots run from 3 to 13, and rows 2 and 3 come from slots
        // 12 and 13.
        this.optionButton1 = bindings[3] != null ? TitleRowBinding.bind(
                (View) bindings[3]) : null;

        this.optionButton2 = bindings[12] != null ? TitleRowBinding.bind(
                (View) bindings[12]) : null;

        this.optionButton3 = bindings[13] != null ? TitleRowBinding.bind(
                (View) bindings[13]) : null;

        this.optionButton4 = bindings[4] != null ? TitleRowBinding.bind(
                (View) bindings[4]) : null;

        this.optionButton5 = bindings[5] != null ? TitleRowBinding.bind(
                (View) bindings[5]) : null;

        this.optionButton6 = bindings[6] != null ? TitleRowBinding.bind(
                (View) bindings[6]) : null;

        this.optionButton7 = bindings[7] != null ? TitleRowBinding.bind(
                (View) bindings[7]) : null;

        this.optionButton8 = bindings[8] != null ? TitleRowBinding.bind(
                (View) bindings[8]) : null;

        this.optionButton9 = bindings[9] != null ? TitleRowBinding.bind(
                (View) bindings[9]) : null;

        this.optionButton10 = bindings[10] != null ? TitleRowBinding.bind(
                (View) bindings[10]) : null;

        this.optionButton11 = bindings[11] != null ? TitleRowBinding.bind(
                (View) bindings[11]) : null;

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidating the include as well makes its next execution a full refresh.
        this.includedLayout.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the include counts as pending here, because executeBindings runs it.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TrainSortViewModel ViewModel) {
        this.mViewModel = ViewModel;

        synchronized (this) {
            // The bit is ORed, so other pending bits survive until the next executeBindings().
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id that setVariable accepts.
        notifyPropertyChanged(
                38);

        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include registered in the constructor; any other id is ignored.
        switch (localFieldId) {

            case 0:

                return onFilterButtonChanged(
                        (BaseSummaryBinding) object, fieldId);

        }
        return false;
    }

    public final boolean onFilterButtonChanged(BaseSummaryBinding FilterButton, int fieldId) {

        // Only fieldId 0 marks this binding dirty; any other field id returns false and leaves the
        // flags alone.
        if (fieldId == 0) {

            synchronized (this) {
                // executeBindings() never tests 0x1. A pass triggered only by this bit skips setSummary and just
                // re-executes the include.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // May be null, and is then passed to setSummary as null.
        TrainSortViewModel viewModel = this.mViewModel;

        // 0x2: view model changed, 0x4: everything invalidated
        if ((dirtyFlags & 0x6L) != 0) {

            // After construction the flags hold 0x4 from invalidateAll, so the first pass already
            // hands the current, possibly null, model to the summary; a later setViewModel adds
            // 0x2 with the same effect.
            this.includedLayout.setSummary(viewModel);
        }
        // Runs on every pass whatever the flags, so the include's own pending changes are applied
        // along with this binding.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 38:
                // The unchecked cast throws ClassCastException for a value that is not a
                // TrainSortViewModel.
                setViewModel((TrainSortViewModel) variable);
                return true;
        }
        return false;
    }
}
