/*
 * Binds a detail screen to a FlightWatchViewModel. It captures the views of the inflated layout
 * into fields, observes two LiveData values from the model (the watches data and an active flag),
 * and on each pass writes text, icons, colours, visibility and click listeners. setViewModel,
 * onFieldChange and invalidateAll each OR a bit into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the object lock and writes only the views
 * whose inputs changed. The two click listeners route through _internalCallbackOnClick to the
 * model's showPriceWarning.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.generated.callback.OnClickListener;
import com.bayvn.charts.ChartProgressBar;
import com.bayvn.charts.androidcharts.LineView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.valmetec.data.model.FlightWatches;
import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.util.HeightWrappingViewPager;
import com.mikepenz.iconics.view.IconicsImageView;
import com.mikepenz.iconics.typeface.IIcon;
import aircraft.svg.TimestampHolder;
import aircraft.svg.ViewBindings;
import app.booking.ui2.FlightWatchViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class WatchDetailBinding extends ChartScreenBinding
        implements OnClickListener.Listener {

    /**
     * Views without a binding tag are found by id: mapBindings stores each listed id's view at its
     * paired slot, 28 through 34, in the array the three-argument constructor reads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * With no IncludedLayouts given, mapBindings binds no included layouts itself; the four
     * included rows are bound by hand from slots 24 to 27 in the constructor.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        sViewsWithIds.put(2131361916, 28);
        sViewsWithIds.put(2131363117, 29);
        sViewsWithIds.put(2131363114, 30);
        sViewsWithIds.put(2131362350, 31);
        sViewsWithIds.put(2131363007, 32);
        sViewsWithIds.put(2131362930, 33);
        sViewsWithIds.put(2131363343, 34);
    }

    public final HorizontalScrollView rangeScroll;
    public final CardRowWithTitleBinding timeDepartInclude;
    public final HorizontalScrollView trendScroll;
    public final CardView roundTripCard;
    public final TextView tripDetailText;
    public final TextView tripDetailSubtext;
    public final RelativeLayout priceSection;
    public final LinearLayout headerLayout2;
    public final IconicsImageView priceDiffIcon;
    public final TextView rangeLabel;
    public final LinearLayout dateLayout;
    public final CardRowWithTitleBinding timeReturnInclude;
    public final CardRowWithTitleBinding dateDepartInclude;
    public final CardRowWithTitleBinding dateReturnInclude;
    public final TextView currentPriceText;
    public final TextView priceDiffText;
    public final LinearLayout footerLayout;
    public final TextView statusText;
    public final TextView dateDiffText;
    public final TextView tripDateText;
    public final View.OnClickListener onHeaderClickListener;
    public final View.OnClickListener onFooterClickListener;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 8, the full-refresh
     * bit. Bits 16/32, 64/128 and 256/512 are never stored here; executeBindings sets them only on
     * its local copy to record branches.
     */
    public long mDirtyFlags = -1L;

    public WatchDetailBinding(
            final DataBindingComponent bindingComponent, final View root) {
        // 35 is the length of the bindings array, so every slot the next constructor reads, 0 to
        // 34, exists in it.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    public WatchDetailBinding(
            final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The local field count is 2 because two LiveData objects are observed, at slots 0 and 1.
        // The other arguments are cast from fixed slots in the order the superclass constructor
        // declares.
        super(
                bindingComponent,
                root,
                2,
                (ChartProgressBar) bindings[11],
                (AppBarLayout) bindings[28],
                (CoordinatorLayout) bindings[0],
                (LineView) bindings[13],
                (LineView) bindings[18],
                (LinearLayout) bindings[31],
                (RelativeLayout) bindings[9],
                (AppCompatButton) bindings[23],
                (ShimmerFrameLayout) bindings[33],
                (Switch) bindings[32],
                (TabLayout) bindings[21],
                (Toolbar) bindings[30],
                (CollapsingToolbarLayout) bindings[29],
                (TextView) bindings[1],
                (HeightWrappingViewPager) bindings[34]);
        this.progressChart.setTag(null);
        this.coordinator.setTag(null);
        this.fareTrendChart.setTag(null);
        this.fareTrendChartRt.setTag(null);
        this.headerLayout.setTag(null);
        // Non-include slots are dereferenced without a null check, so each of these views must be
        // present in the inflated layout or construction throws.
        this.rangeScroll = (HorizontalScrollView) bindings[10];
        this.rangeScroll.setTag(null);
        this.trendScroll = (HorizontalScrollView) bindings[12];
        this.trendScroll.setTag(null);
        this.roundTripCard = (CardView) bindings[14];
        this.roundTripCard.setTag(null);
        this.tripDetailText = (TextView) bindings[15];
        this.tripDetailText.setTag(null);
        this.tripDetailSubtext = (TextView) bindings[16];
        this.tripDetailSubtext.setTag(null);
        this.priceSection = (RelativeLayout) bindings[17];
        this.priceSection.setTag(null);
        this.headerLayout2 = (LinearLayout) bindings[19];
        this.headerLayout2.setTag(null);
        this.priceDiffIcon = (IconicsImageView) bindings[2];
        this.priceDiffIcon.setTag(null);
        this.rangeLabel = (TextView) bindings[20];
        this.rangeLabel.setTag(null);
        this.dateLayout = (LinearLayout) bindings[22];
        this.dateLayout.setTag(null);
        // Included rows are optional: a missing slot leaves the field null instead of throwing, so
        // code that uses these four fields has to check for null.
        this.timeDepartInclude =
                bindings[24] != null ? CardRowWithTitleBinding.bind((View) bindings[24]) : null;
        this.timeReturnInclude =
                bindings[25] != null ? CardRowWithTitleBinding.bind((View) bindings[25]) : null;
        this.dateDepartInclude =
                bindings[26] != null ? CardRowWithTitleBinding.bind((View) bindings[26]) : null;
        this.dateReturnInclude =
                bindings[27] != null ? CardRowWithTitleBinding.bind((View) bindings[27]) : null;
        this.currentPriceText = (TextView) bindings[3];
        this.currentPriceText.setTag(null);
        this.priceDiffText = (TextView) bindings[4];
        this.priceDiffText.setTag(null);
        this.footerLayout = (LinearLayout) bindings[5];
        this.footerLayout.setTag(null);
        this.statusText = (TextView) bindings[6];
        this.statusText.setTag(null);
        this.dateDiffText = (TextView) bindings[7];
        this.dateDiffText.setTag(null);
        this.tripDateText = (TextView) bindings[8];
        this.tripDateText.setTag(null);
        this.actionButton.setTag(null);
        this.tabs.setTag(null);
        this.titleText.setTag(null);
        // Records this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);

        // These numbers are the sourceId values _internalCallbackOnClick switches on: 2 for the
        // header row and 1 for the footer row.
        this.onHeaderClickListener = new OnClickListener(this, 2);
        this.onFooterClickListener = new OnClickListener(this, 1);
        // Runs last so the first pass, with bit 8, sees every field and both listeners assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is set, yet executeBindings still recomputes everything, because each of
            // its masks (12, 13, 14 and 15) contains 8.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is waiting for executeBindings, which resets the field to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(
            final int localFieldId, final Object object, final int fieldId) {
        // localFieldId matches the index passed to updateLiveDataRegistration: 0 for the watches
        // LiveData and 1 for the active LiveData. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onWatchesChanged((LiveData<FlightWatches>) object, fieldId);
            case 1 :
                return onActiveChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onWatchesChanged(
            final LiveData<FlightWatches> Watches, final int fieldId) {
        // Only fieldId 0 marks bit 1. Returning true makes the data binding runtime request a
        // rebind; false means no change is recorded.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onActiveChanged(
            final LiveData<Boolean> Active, final int fieldId) {
        // Same rule as onWatchesChanged, but the bit raised is 2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(final FlightWatchViewModel Model) {
        // The model is stored before bit 4 is raised, so a pass that runs after requestRebind
        // reads the new model. 38 is the same id that setVariable accepts.
        this.mViewModel = Model;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Dirty bits 1, 2 and 4 track the watches data, the active flag and the view model.
        FlightWatchViewModel viewModel = this.mViewModel;
        FlightWatches watches;
        boolean isRange;
        boolean isTrend;
        String departureDateText;
        boolean active;
        String statusString;
        String tripDetail;
        boolean isRoundTrip;
        String pricesDiff;
        Boolean activeValue;
        String priceText;
        IIcon pricesDiffIcon;
        String dateDiffUpdate;
        String tripDetailShort;
        boolean hideDetails;
        LiveData<Boolean> viewModelActive;
        boolean showDetails;
        boolean showAction;
        int priceDiffIconColor;
        // 15 covers every input bit, so this block runs on any change. It re-registers slot 0 each
        // time, so the LiveData of a newly set model replaces the old observer, and null drops it.
        if ((dirtyFlags & 15L) != 0) {
            LiveData<FlightWatches> viewModelWatches;
            if (viewModel != null) {
                viewModelWatches = viewModel.getWatches();
            } else {
                viewModelWatches = null;
            }
            updateLiveDataRegistration(0, viewModelWatches);
            if (viewModelWatches != null) {
                watches = viewModelWatches.getValue();
            } else {
                watches = null;
            }
            // 13 combines the watches, model and full-refresh bits. Example: an active-only change
            // gives dirty 2, and 2 & 13 = 0, so the watch-derived locals stay null and the
            // matching view writes further down are skipped as well.
            long watchFlags = dirtyFlags & 13L;
            if (watchFlags != 0) {
                int currentPrice;
                String type;
                TimestampHolder departureDate;
                // With no watches, every value falls back to null, 0 or false, and the price
                // formatter still receives 0.
                if (watches != null) {
                    priceDiffIconColor = watches.getPriceDiffIconColor();
                    type = watches.getType();
                    currentPrice = watches.getCurrent_price();
                    tripDetail = watches.getTripDetail(true);
                    departureDate = watches.getDeparture_date();
                    isRoundTrip = watches.is_round_trip();
                    pricesDiff = watches.getPricesDiff();
                    pricesDiffIcon = watches.getPricesDiffIcon();
                    dateDiffUpdate = watches.getDateDiffUpdate();
                    tripDetailShort = watches.getTripDetail(false);
                } else {
                    departureDate = null;
                    type = null;
                    tripDetail = null;
                    pricesDiff = null;
                    pricesDiffIcon = null;
                    dateDiffUpdate = null;
                    tripDetailShort = null;
                    priceDiffIconColor = 0;
                    currentPrice = 0;
                    isRoundTrip = false;
                }
                // Bit 32 marks a round trip and later enables the return-date lookup; bit 16 marks
                // the one-way case.
                if (watchFlags != 0) {
                    if (isRoundTrip) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }
                // type chooses the scroll row: "RANGE" sets isRange, "TREND" sets isTrend, and any
                // other value or null sets neither.
                if (type != null) {
                    isRange = type.equals("RANGE");
                    isTrend = type.equals("TREND");
                } else {
                    isRange = false;
                    isTrend = false;
                }
                priceText = AppUtils.formatPriceVnd(currentPrice);
                if (viewModel != null) {
                    // departureDate may be null here and is passed to formatDate as is. The result
                    // fills both rangeLabel and tripDateText.
                    departureDateText = viewModel.formatDate(departureDate);
                } else {
                    departureDateText = null;
                }
            } else {
                departureDateText = null;
                priceText = null;
                tripDetail = null;
                pricesDiff = null;
                pricesDiffIcon = null;
                dateDiffUpdate = null;
                tripDetailShort = null;
                isRange = false;
                isTrend = false;
                priceDiffIconColor = 0;
                isRoundTrip = false;
            }
            // This flag comes from the watches object itself and is separate from the model's
            // active LiveData.
            if (watches != null) {
                active = watches.isActive();
            } else {
                active = false;
            }
            // 512 records an active watch, which below makes showDetails and showAction be re-read
            // from the active LiveData; 256 is the inactive case.
            if ((dirtyFlags & 15L) != 0) {
                if (active) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            // Mask 12 is the model and full-refresh bits, so the status text is fetched only when
            // the model itself changed.
            if ((dirtyFlags & 12L) != 0 && viewModel != null) {
                statusString = viewModel.getStatusText();
            } else {
                statusString = null;
            }
            // Mask 14 adds the active bit. Reading getActive here also registers slot 1, so later
            // changes to that LiveData reach onActiveChanged.
            if ((dirtyFlags & 14L) != 0) {
                if (viewModel != null) {
                    viewModelActive = viewModel.getActive();
                } else {
                    viewModelActive = null;
                }
                updateLiveDataRegistration(1, viewModelActive);
                if (viewModelActive != null) {
                    activeValue = viewModelActive.getValue();
                } else {
                    activeValue = null;
                }
                // safeUnbox turns a null Boolean into false, so an unset flag gives showDetails
                // false and hideDetails true. hideDetails is taken before the watch-active check
                // below changes showAction.
                showDetails = ViewDataBinding.safeUnbox(activeValue);
                showAction = !showDetails;
                hideDetails = ViewDataBinding.safeUnbox(showAction);
            } else {
                showDetails = false;
                showAction = false;
                viewModelActive = null;
                activeValue = null;
                hideDetails = false;
            }
        } else {
            pricesDiff = null;
            watches = null;
            pricesDiffIcon = null;
            dateDiffUpdate = null;
            departureDateText = null;
            viewModelActive = null;
            activeValue = null;
            priceText = null;
            tripDetailShort = null;
            statusString = null;
            tripDetail = null;
            isRoundTrip = false;
            isRange = false;
            isTrend = false;
            hideDetails = false;
            active = false;
            showDetails = false;
            showAction = false;
            priceDiffIconColor = 0;
        }
        // This block runs only for an active watch. It recomputes showDetails and showAction from
        // the active LiveData, falling back to the value read above when the model has none. As a
        // result, a watches-only change (bit 1), which skipped the mask-14 block, can still turn
        // showAction on.
        if ((dirtyFlags & 512L) != 0) {
            if (viewModel != null) {
                viewModelActive = viewModel.getActive();
            }
            updateLiveDataRegistration(1, viewModelActive);
            showDetails = ViewDataBinding.safeUnbox(viewModelActive != null ? viewModelActive.getValue() : activeValue);
            showAction = !showDetails;
        }
        String returnDateText;
        // Bit 32 is set only when watch data was processed and the trip is a round trip, so a
        // one-way watch never formats a return date.
        if ((dirtyFlags & 32L) != 0) {
            TimestampHolder returnDate = watches != null ? watches.getReturn_date() : null;
            if (viewModel != null) {
                returnDateText = viewModel.formatDate(returnDate);
            } else {
                returnDateText = null;
            }
        } else {
            returnDateText = null;
        }
        // Example: a one-way watch writes an empty string to tripDetailSubtext, and a round trip
        // writes the formatted return date. When bits 1, 4 and 8 are all clear the value is null,
        // and the write below is skipped.
        String returnDateLine = (dirtyFlags & 13L) != 0 ? !isRoundTrip ? "" : returnDateText : null;
        long activeFlags = dirtyFlags & 15L;
        if (activeFlags != 0) {
            // The action button needs both an active watch and a false active flag. Example: watch
            // active and flag null gives showAction true; an inactive watch forces false whatever
            // the LiveData holds.
            if (!active) {
                showAction = false;
            }
            if (activeFlags != 0) {
                dirtyFlags |= showAction ? 128L : 64L;
            }
        } else {
            showAction = false;
        }
        // The charts, tabs, header and price section depend only on the active flag and the model,
        // so a watches-only change leaves them as they were.
        if ((dirtyFlags & 14L) != 0) {
            ViewBindings.setVisible(this.progressChart, hideDetails);
            ViewBindings.setVisible(this.fareTrendChart, hideDetails);
            ViewBindings.setVisible(this.fareTrendChartRt, hideDetails);
            ViewBindings.setVisible(this.headerLayout, showDetails);
            ViewBindings.setVisible(this.priceSection, showDetails);
            ViewBindings.setVisible(this.tabs, hideDetails);
        }
        // The watch-derived text, icons and colours are written together. priceDiffIconColor
        // colours both the icon and priceDiffText, and it is 0 when there are no watches.
        if ((dirtyFlags & 13L) != 0) {

            ViewBindings.setVisible(this.rangeScroll, isRange);
            ViewBindings.setVisible(this.trendScroll, isTrend);
            ViewBindings.setVisible(this.roundTripCard, isRoundTrip);
            TextViewBindingAdapter.setText(this.tripDetailText, tripDetail);
            TextViewBindingAdapter.setText(this.tripDetailSubtext, returnDateLine);
            ViewBindings.setIconValue(this.priceDiffIcon, pricesDiffIcon);
            ViewBindings.setIconColor(this.priceDiffIcon, priceDiffIconColor);
            ViewBindings.setVisible(this.rangeLabel, isRange);
            TextViewBindingAdapter.setText(this.rangeLabel, departureDateText);
            this.priceDiffText.setTextColor(priceDiffIconColor);
            TextViewBindingAdapter.setText(this.currentPriceText, priceText);
            TextViewBindingAdapter.setText(this.priceDiffText, pricesDiff);
            TextViewBindingAdapter.setText(this.dateDiffText, dateDiffUpdate);
            TextViewBindingAdapter.setText(this.tripDateText, departureDateText);

            TextViewBindingAdapter.setText(this.titleText, tripDetailShort);
        }
        // Only bit 8 installs the listeners, so they are attached on the pass after construction
        // or after invalidateAll, not on data changes.
        if ((dirtyFlags & 8L) != 0) {
            this.headerLayout2.setOnClickListener(onHeaderClickListener);
            this.footerLayout.setOnClickListener(onFooterClickListener);
        }
        if ((dirtyFlags & 12L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusString);
        }
        // Written on any change, because showAction depends on both the watch and the active flag.
        if ((dirtyFlags & 15L) != 0) {
            ViewBindings.setVisible(this.actionButton, showAction);
        }
    }

    /**
     * Returns false on every call and reads no state.
     */
    public boolean hasPendingBindingsPlaceholderGuard() {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // sourceId 1 is the footer listener and 2 the header listener. Both call showPriceWarning
        // with the clicked view, and mViewModel is read at click time, so a click before any model
        // is set does nothing.
        if (sourceId == 1) {
            final FlightWatchViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.showPriceWarning(callbackArg_0);
            }
        }
        else if (sourceId == 2) {
            final FlightWatchViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                viewModel.showPriceWarning(callbackArg_0);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // A value of another type throws ClassCastException. Any other id returns false, so
            // the caller knows this binding does not take it.
            case 38:
                setViewModel((FlightWatchViewModel) variable);
                return true;
        }
        return false;
    }
}
