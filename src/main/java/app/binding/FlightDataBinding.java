/*
 * Renders one FareData as a card. The outbound flight and, for round trips, the return flight go
 * to two included TripDurationBinding rows; the description goes to a title that hides when
 * absent, and the total price, formatted by AppUtils.formatPriceVnd, goes to a value text. The
 * card's tag receives the fare data id. setFlight, invalidateAll and changes of either row set
 * bits in mDirtyFlags. executeBindings copies and clears them under the lock, recomputes every
 * value when bit 4 or 8 is set, and always runs both rows' pending bindings afterwards.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.flight.model.Flight;
import app.flight.model.FareData;

import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.datvemaybay.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FlightDataBinding extends FlightCardBinding {
  // Included layouts
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Null because every bound view here is reached by binding tag or by include, not by id lookup.
   */
  public static final SparseIntArray sViewsWithIds;
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  /**
   * Bit 1 is a departure-row change, bit 2 a return-row change, bit 4 a new flight and bit 8 a
   * full refresh; -1 holds until the constructor's invalidateAll sets 8.
   */
  public long mDirtyFlags = -1L;

  public FlightDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root card, the container, the title, the value, the divider and the two
    // included rows.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 8;
    }
    departureItem.invalidateAll();
    returnItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDeparture((TripDurationBinding) object, fieldId);
      case 1 :
        return onChangeReturn((TripDurationBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void setFlight(@Nullable FareData flight) {
    this.mFlight = flight;
    synchronized(this) {
      mDirtyFlags |= 4;
    }
    // 39 is the id that setVariable routes to this setter.
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  private boolean onChangeDeparture(TripDurationBinding Departure, int fieldId) {
    // Bits 1 and 2 lie outside mask 12, so a row change only causes a pass that re-executes the
    // rows themselves.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeReturn(TripDurationBinding Return, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 2;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelSubtitleVISIBLEViewGONE = 0;
    // Names are kept as they stand: viewModelId later holds totalPrice and viewModelAmount holds
    // fareDataId.
    java.lang.Integer viewModelAmount = null;
    boolean viewModelSubtitleNotEmpty = false;
    int viewModelReturnVisibility = 0;
    boolean viewModelHasReturnDate = false;
    int amountInt = 0;
    java.lang.Integer viewModelId = null;
    Flight viewModelReturnFlight = null;
    Flight viewModelOutboundFlight = null;
    FareData flight = mFlight;
    java.lang.String flightTotalPriceFormatDecimalVnd = null;
    java.lang.String viewModelSubtitle = null;

    if ((dirtyFlags & 12) != 0) {


      // A null flight leaves every value at its default: null trips, no description, null ids and
      // false flags, which hides the title, divider and return row.
      if ((flight) != (null)) {
        // read flight.takeReturnFlight()
        viewModelReturnFlight = flight.takeReturnFlight();
        // read flight.hasDescription()
        viewModelSubtitleNotEmpty = flight.hasDescription();
        // read flight.description
        viewModelSubtitle = flight.getDescription();
        // read flight.totalPrice
        viewModelId = flight.getTotalPrice();
        // read flight.fareDataId
        viewModelAmount = flight.getFareDataId();
        // read flight.isRoundTrip()
        viewModelHasReturnDate = flight.isRoundTrip();
        // read flight.takeOutboundFlight()
        viewModelOutboundFlight = flight.takeOutboundFlight();
      }
      if((dirtyFlags & 12) != 0) {
        if(viewModelSubtitleNotEmpty) {
          dirtyFlags |= 128;
        }
        else {
          dirtyFlags |= 64;
        }
      }


      // read flight.hasDescription() ? View.VISIBLE : View.GONE
      viewModelSubtitleVISIBLEViewGONE = viewModelSubtitleNotEmpty ? View.VISIBLE : View.GONE;

      // read ViewDataBinding.safeUnbox(flight.totalPrice)
      amountInt = ViewDataBinding.safeUnbox(viewModelId);
      if((dirtyFlags & 12) != 0) {
        if(viewModelHasReturnDate) {
          dirtyFlags |= 32;
        }
        else {
          dirtyFlags |= 16;
        }
      }


      // read AppUtils.formatPriceVnd(amountInt)
      flightTotalPriceFormatDecimalVnd = AppUtils.formatPriceVnd(amountInt);
      // read flight.isRoundTrip() ? View.VISIBLE : View.GONE
      viewModelReturnVisibility = viewModelHasReturnDate ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 12) != 0) {

      // The card tag carries the fare data id, or null when the flight or its id is null.
      this.card.setTag(viewModelAmount);
      this.departureItem.setTrip(viewModelOutboundFlight);
      this.divider.setVisibility(viewModelReturnVisibility);
      this.titleView.setVisibility(viewModelSubtitleVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.titleView, viewModelSubtitle);
      this.returnItem.setTrip(viewModelReturnFlight);
      this.returnItem.getRoot().setVisibility(viewModelReturnVisibility);
    }
    if ((dirtyFlags & 12) != 0) {

      TextViewBindingAdapter.setText(this.valueView, flightTotalPriceFormatDecimalVnd);
    }
    // The rows run their own pending bindings after receiving new trips, so both update in this
    // same pass.
    ViewDataBinding.executeBindingsOn(this.departureItem);
    ViewDataBinding.executeBindingsOn(this.returnItem);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (departureItem.hasPendingBindings()) {
      return true;
    }
    if (returnItem.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Slot 1, the container, includes flight_data_item twice; those bindings land in slots 5 and 6
    // and serve as departureItem and returnItem.
    sIncludes.setIncludes(
        1,
        new String[] {"flight_data_item", "flight_data_item"},
        new int[] {5, 6},
        new int[] {R.layout.flight_data_item, R.layout.flight_data_item});
    sViewsWithIds = null;
  }

  public FlightDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // 2 observed local fields match the two row slots handled in onFieldChange.
    super(bindingComponent, root, 2
        , (TripDurationBinding) bindings[5]
        , (CardView) bindings[0]
        , (TripDurationBinding) bindings[6]
        );
    // Both rows are linked as child bindings, so hasPendingBindings and executeBindings reach
    // them.
    setContainedBinding(departureItem);
    this.card.setTag(null);
    this.container = (LinearLayout) bindings[1];
    this.container.setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    this.valueView = (TextView) bindings[3];
    this.valueView.setTag(null);
    this.divider = (View) bindings[4];
    this.divider.setTag(null);
    setContainedBinding(returnItem);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 39:
        setFlight((FareData) variable);
        return true;
    }
    return false;
  }
}
