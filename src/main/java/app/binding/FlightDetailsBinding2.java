/*
 * Shows a fare's outbound and return flights in two nested expandable card bindings, and hides
 * leftLayout when the fare is not a round trip. setModel marks bit 4, and invalidateAll marks bit
 * 8 and invalidates both cards. Changes from the two cards arrive through onFieldChange as bits 1
 * and 2. executeBindings hands each card its flight and sets the visibility, then runs both cards'
 * pending bindings in the same pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.flight.model.FareData;
import app.flight.model.Flight;

public class FlightDetailsBinding2 extends TwoPaneBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public long dirtyFlags = -1L;

    public FlightDetailsBinding2(DataBindingComponent bindingComponent, View view) {
        // The 7 is the size of the view array; slots 3 and 4 hold the two card bindings created
        // for the included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public FlightDetailsBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 2, (ExpandableCardBinding) objects[3], (ExpandableCardBinding) objects[4], (LinearLayout) objects[2], (LinearLayout) objects[5], (TextView) objects[6]);
        this.leftContainer = (LinearLayout) objects[0];
        this.leftContainer.setTag(null);
        this.rightContainer = (LinearLayout) objects[1];
        this.rightContainer.setTag(null);
        setContainedBinding(leftPane);
        setContainedBinding(rightPane);
        this.leftLayout.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    static {
        sIncludes = new IncludedLayouts(7);
        // The views in slots 1 and 2 each include the same flight detail item layout, bound into
        // slots 3 and 4.
        sIncludes.setIncludes(1, new String[]{"widget_flight_detail_item"}, new int[]{3}, new int[]{2131558822});
        sIncludes.setIncludes(2, new String[]{"widget_flight_detail_item"}, new int[]{4}, new int[]{2131558822});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362934, 5);
        sViewsWithIds.put(2131363254, 6);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        // The cards are invalidated with this binding, so the executeBindingsOn calls at the end
        // redraw them too.
        leftPane.invalidateAll();
        rightPane.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either card also counts, because their views are refreshed only when
        // this binding executes.
        if (leftPane.hasPendingBindings()) {
            return true;
        }
        if (rightPane.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeReturnItem((ExpandableCardBinding) object, fieldId);
            }
            case 1: {
                return this.onChangeOutboundItem((ExpandableCardBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setModel(FareData model) {
        this.mModel = model;
        synchronized (this) {
            // Bit 4 lies inside 0xC, the only mask executeBindings tests, so a new model updates
            // both cards and the visibility.
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    public final boolean onChangeOutboundItem(ExpandableCardBinding view, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Only fieldId 0 sets a bit and returns true. Bits 1 and 2 lie outside 0xC, so a
                // card change leads only to the executeBindingsOn calls.
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeReturnItem(ExpandableCardBinding view, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Flight flight2 = null;
        Flight retrievePage = null;
        int visibility = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean roundTrip = false;
        final FareData model = this.mModel;
        if ((0xCL & dirtyFlags) != 0x0L) {
            if (model != null) {
                retrievePage = model.takeReturnFlight();
                // A null model leaves roundTrip false and both flights null, so both cards receive
                // null and leftLayout is hidden.
                roundTrip = model.isRoundTrip();
                flight2 = model.takeOutboundFlight();
            }
            if ((dirtyFlags & 0xCL) != 0x0L) {
                if (roundTrip) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // 0 is View.VISIBLE and 8 is View.GONE. Example: a round-trip fare gives 0 and a
            // visible leftLayout, and a one-way fare gives 8.
            if (roundTrip) {
                visibility = 0;
            } else {
                visibility = 8;
            }
        }
        if ((0xCL & dirtyFlags) != 0x0L) {
            // The outbound flight goes to leftPane and the return flight to rightPane.
            leftPane.setViewModel(flight2);
            rightPane.setViewModel(retrievePage);
            leftLayout.setVisibility(visibility);
        }
        ViewDataBinding.executeBindingsOn(leftPane);
        ViewDataBinding.executeBindingsOn(rightPane);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 39:
                setModel((FareData) variable);
                return true;
        }
        return false;
    }
}
