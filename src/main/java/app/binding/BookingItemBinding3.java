/*
 * Binds a BookingDetails view model to one booking list item whose single layout serves flight,
 * train and bus bookings. The constructors take views out of the inflated root through mapBindings
 * and the sViewsWithIds index table, then call invalidateAll so that the first executeBindings
 * pass fills every view. setViewModel, or setVariable with id 38, stores the model in mItem, sets
 * bit 0x1 of mDirtyFlags and schedules a rebind. executeBindings reads and clears those bits under
 * the lock, derives texts, visibilities and drawables from the model, and writes them all to the
 * views in one pass. The model's isGeneric() chooses flight data over train data for each column,
 * and the BUS type switches on the bus row.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.valmetec.data.model.Booking;
import com.valmetec.data.model.BookingBus;
import com.valmetec.data.model.BookingTrain;
import com.valmetec.data.model.BookingV2;
import com.valmetec.data.model.BusSeatFare;
import com.valmetec.data.model.Flight;
import com.valmetec.data.model.TrainSeatFare;
import com.valmetec.datvemaybay.AppUtils;
import com.valmetec.datvemaybay.R;

import aircraft.svg.ViewBindings;
import app.booking.ui2.BookingDetails;

import java.util.Date;

public class BookingItemBinding3 extends TripSummaryBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Gives the views that have an id but take no bound value the slots 25 to 32 of the bindings
   * array, after the slots 0 to 24 that hold the bound views the constructor reads.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.edit_booking_error_layout, 25);
    sViewsWithIds.put(butterknife.R.id.title, 26);
    sViewsWithIds.put(vn.wellaren.core.R.id.content, 27);
    sViewsWithIds.put(R.id.separator, 28);
    sViewsWithIds.put(R.id.arrival_layout, 29);
    sViewsWithIds.put(R.id.time_line, 30);
    sViewsWithIds.put(R.id.departure_layout, 31);
    sViewsWithIds.put(R.id.dot_line, 32);
  }

  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
  public long mDirtyFlags = -1L;

  /**
   * These views are held by this class itself rather than the parent; the constructor fills each
   * one from a fixed bindings slot.
   */
  public final TextView idText;
  public final ImageView departureAirlineLogo;
  public final ImageView departureProviderLogo;
  public final LinearLayout returnFlightLayout;
  public final ImageView returnAirlineLogo;
  public final ImageView returnProviderLogo;
  public final TextView busOriginText;
  public final TextView busPickupTimeText;
  public final TextView busDestinationText;
  public final TextView busArrivalTimeText;
  public final LinearLayout nonBusLayout;

  /**
   * mapBindings walks the inflated root and returns an array of 33 slots, indexes 0 to 32, which
   * covers every index the next constructor reads.
   */
  public BookingItemBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
  }

  /**
   * Passes 22 views to the parent in the order its constructor expects, then stores the other 11
   * here, so together all 33 slots are used; a slot index that does not match the layout would
   * fail the cast.
   */
  public BookingItemBinding3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (LinearLayout) bindings[29]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[27]
        , (TextView) bindings[31]
        , (ImageView) bindings[32]
        , (TextView) bindings[25]
        , (TextView) bindings[2]
        , (LinearLayout) bindings[30]
        , (View) bindings[28]
        , (LinearLayout) bindings[26]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[17]
        , (TextView) bindings[16]
        , (LinearLayout) bindings[15]
        , (TextView) bindings[23]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[22]
        , (TextView) bindings[21]
        , (TextView) bindings[24]
        );
    // Each view that later receives a value has its tag cleared once it has been found; the
    // id-only views at slots 25 to 32 are left as they are.
    this.verifyBook.setTag(null);
    this.contentLayout.setTag(null);
    this.idText = (TextView) bindings[1];
    this.idText.setTag(null);
    this.departureAirlineLogo = (ImageView) bindings[11];
    this.departureAirlineLogo.setTag(null);
    this.departureProviderLogo = (ImageView) bindings[12];
    this.departureProviderLogo.setTag(null);
    this.returnFlightLayout = (LinearLayout) bindings[18];
    this.returnFlightLayout.setTag(null);
    this.returnAirlineLogo = (ImageView) bindings[19];
    this.returnAirlineLogo.setTag(null);
    this.returnProviderLogo = (ImageView) bindings[20];
    this.returnProviderLogo.setTag(null);
    this.busOriginText = (TextView) bindings[4];
    this.busOriginText.setTag(null);
    this.busPickupTimeText = (TextView) bindings[5];
    this.busPickupTimeText.setTag(null);
    this.busDestinationText = (TextView) bindings[6];
    this.busDestinationText.setTag(null);
    this.busArrivalTimeText = (TextView) bindings[7];
    this.busArrivalTimeText.setTag(null);
    this.nonBusLayout = (LinearLayout) bindings[8];
    this.nonBusLayout.setTag(null);
    this.detailText.setTag(null);
    this.labelText.setTag(null);
    this.valueText.setTag(null);
    this.infoText.setTag(null);
    this.noteText.setTag(null);
    this.layoutViewItem.setTag(null);
    this.summaryText.setTag(null);
    this.summaryValueText.setTag(null);
    this.footerText.setTag(null);
    this.footerValueText.setTag(null);
    this.statusText.setTag(null);
    this.statusValueText.setTag(null);
    // invalidateAll has to come after every field is assigned, because the bind pass it schedules
    // touches all of these views.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Assigning 2L replaces any earlier bits rather than adding to them; any bit inside 0x3 makes
    // executeBindings recompute and rewrite every view.
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Stays true until executeBindings copies the flags and sets them to zero.
    synchronized(this) {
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
  public void setViewModel(BookingDetails viewModel) {
    this.mItem = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared together under the lock, so a setViewModel call during the
    // pass sets new bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    BookingDetails viewModel = this.mItem;
    // Every output starts at false or null, so a null model blanks all texts and passes false to
    // every setVisible call except nonBusLayout's, since notBus ends up true.
    boolean showReturnFlight = false;
    Booking viewModelBooking = null;
    Flight flightReturn = null;
    Flight flightDeparture = null;
    boolean notBus = false;
    TrainSeatFare trainDeparture = null;
    TrainSeatFare trainReturn = null;
    String bookingIdText = null;
    Drawable departureProviderDrawable = null;
    Drawable returnProviderDrawable = null;
    String passengerSummary = null;
    String bookingStatus = null;
    String returnLogoUrl = null;
    String departureLogoUrl = null;
    boolean viewModelGeneric = false;
    boolean isBus = false;
    boolean isRoundTrip = false;
    String bookingStatusText = null;
    String price = null;
    boolean notGeneric = false;

    // Both 0x1 (model replaced) and 0x2 (invalidateAll) lead here; every value below depends on
    // the model.
    if ((dirtyFlags & 0x3L) != 0) {
        BookingV2 bookingV2 = null;
        int totalPrice = 0;
        BookingTrain trainBooking = null;
        Booking.BookingType type = null;

        // With a null model, type stays null, so isBus is false and notBus is true further down.
        if (viewModel != null) {
            // read viewModel.bookingV2
            bookingV2 = viewModel.getBookingV2();
            // read viewModel.totalPrice
            totalPrice = viewModel.getTotalPrice();
            // read viewModel.booking
            viewModelBooking = viewModel.getBooking();
            // read viewModel.passengerSummary
            passengerSummary = viewModel.getPassengerSummary();
            // read viewModel.isGeneric()
            viewModelGeneric = viewModel.isGeneric();
            // read viewModel.trainBooking
            trainBooking = viewModel.getTrainBooking();
            // read viewModel.type
            type = viewModel.getType();
        }
        // The higher bits live only in this local copy; they mark which branch of each later
        // choice has to be computed. Generic marks the flight side (0x20 departure time, 0x200
        // return departure, 0x800 arrival, 0x2000 origin, 0x200000 destination, 0x800000 return
        // arrival); otherwise the matching train side is marked (0x10, 0x100, 0x400, 0x1000,
        // 0x100000, 0x400000).
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModelGeneric) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x400000L;
            }
        }

        // Flight legs come from bookingV2; when it is null both legs stay null and their formatted
        // times fall back to whatever formatDate returns for null.
        if (bookingV2 != null) {
            // read viewModel.bookingV2.return
            flightReturn = bookingV2.getReturn_f();
            // read viewModel.bookingV2.departure
            flightDeparture = bookingV2.getDeparture_f();
        }

        // read AppUtils.formatPriceVnd(viewModel.totalPrice)
        price = AppUtils.formatPriceVnd(totalPrice);

        // read viewModel.isGeneric() == false
        notGeneric = !viewModelGeneric;

        // read viewModel.type == BookingType.BUS
        isBus = type == Booking.BookingType.BUS;
        // read viewModel.type != BookingType.BUS
        notBus = type != Booking.BookingType.BUS;
        // A BUS booking marks the four bus values (0x80 destination, 0x8000 arrival time, 0x20000
        // origin, 0x2000000 pickup time), which together form the 0x2028080 mask tested below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (isBus) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x1000000L;
            }
        }

        String bookingId = null;
        // Status, id and round-trip come from the plain booking; a null booking leaves isRoundTrip
        // false, which hides layoutViewItem and returnFlightLayout.
        if (viewModelBooking != null) {
            // read viewModel.booking.status_text
            bookingStatusText = viewModelBooking.getStatus_text();
            // read viewModel.booking.id
            bookingId = viewModelBooking.getId();
            // read viewModel.booking.status
            bookingStatus = viewModelBooking.getStatus();
            // read viewModel.booking.is_round_trip
            isRoundTrip = viewModelBooking.is_round_trip();
        }
        // A round trip sets 0x8, which is what lets the later generic check run; a one-way booking
        // never reaches it.
        if ((dirtyFlags & 0x3L) != 0) {
            if (isRoundTrip) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // Train legs come from trainBooking and feed the non-generic columns as well as the
        // provider logos.
        if (trainBooking != null) {
            // read viewModel.trainBooking.departure
            trainDeparture = trainBooking.getDeparture_f();
            // read viewModel.trainBooking.return
            trainReturn = trainBooking.getReturn_f();
        }

        // Airline logo URLs exist only on flight legs; for train bookings they stay null and the
        // train provider logo is used instead.
        if (flightReturn != null) {
            returnLogoUrl = flightReturn.getAirlinesLogo();
        }
        if (flightDeparture != null) {
            departureLogoUrl = flightDeparture.getAirlinesLogo();
        }

        // Prefixes the booking id with "#", so an id of "A12" is shown as "#A12".
        bookingIdText = "#" + bookingId;
        // Missing train legs pass a null provider name to getProviderLogo.
        String trainDepartureProvider = trainDeparture != null ? trainDeparture.getProvider() : null;
        String trainReturnProvider = trainReturn != null ? trainReturn.getProvider() : null;
        // Both provider drawables are requested on every pass, but the image views only show when
        // notGeneric is true.
        if (viewModel != null) {
            departureProviderDrawable = viewModel.getProviderLogo(trainDepartureProvider);
            returnProviderDrawable = viewModel.getProviderLogo(trainReturnProvider);
        }
    }

    // Reads the booking origin only when 0x2000 is set, meaning a generic booking; for others it
    // is replaced by the train origin in the merge step.
    String originName = (dirtyFlags & 0x2000L) != 0 && viewModelBooking != null ? viewModelBooking.getOrigin_name() : null;
    String busArrivalTime = null;
    String busOriginName = null;
    String busDestinationName = null;
    String busPickupTime = null;
    // Runs only when at least one bus bit is set, and those bits come only from the isBus branch,
    // so the bus booking is read only for BUS bookings.
    if ((dirtyFlags & 0x2028080L) != 0) {
        BookingBus busBooking = null;
        if (viewModel != null) {
            // read viewModel.busBooking
            busBooking = viewModel.getBusBooking();
        }
        BusSeatFare busDeparture = null;
        if (busBooking != null) {
            // read viewModel.busBooking.departure
            busDeparture = busBooking.getDeparture_f();
        }
        if ((dirtyFlags & 0x2000000L) != 0) {
            // Both bus times use the "HH:mm dd/MM" pattern, so 14:05 on 3 March is shown as "14:05
            // 03/03".
            busPickupTime = AppUtils.formatDate(busDeparture != null ? busDeparture.getPickupDate() : null, "HH:mm dd/MM");
        }
        if ((dirtyFlags & 0x80L) != 0 && busDeparture != null) {
            busDestinationName = busDeparture.getDestinationName();
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            busArrivalTime = AppUtils.formatDate(busDeparture != null ? busDeparture.getArrivalDateTime() : null, "HH:mm dd/MM");
        }
        if ((dirtyFlags & 0x20000L) != 0 && busDeparture != null) {
            busOriginName = busDeparture.getOriginName();
        }
    }

    String departureTime = null;
    // The flight departure time is computed only for generic bookings; the merge step swaps in the
    // train value otherwise.
    if ((dirtyFlags & 0x20L) != 0) {
        Date departureDate = flightDeparture != null ? flightDeparture.getDepartureDate() : null;
        departureTime = AppUtils.formatDate(departureDate, "HH:mm dd/MM");
    }
    String trainDepartureTime = null;
    // The train departure time is computed only for non-generic bookings and takes the place of
    // departureTime at the merge step.
    if ((dirtyFlags & 0x10L) != 0) {
        Date departureDateTime = trainDeparture != null ? trainDeparture.getDepartureDateTime() : null;
        trainDepartureTime = AppUtils.formatDate(departureDateTime, "HH:mm dd/MM");
    }
    // The booking's destination name is read only for generic bookings and is chosen against the
    // train destination at the merge step.
    String flightDestinationName = (dirtyFlags & 0x200000L) != 0 && viewModelBooking != null ? viewModelBooking.getDestination_name() : null;

    boolean genericRoundTrip = false;
    // Only for round trips: it reads isGeneric() again, so genericRoundTrip is true just for a
    // generic round trip and false for every one-way booking.
    if ((dirtyFlags & 0x8L) != 0) {
        if (viewModel != null) {
            genericRoundTrip = viewModel.isGeneric();
        }
        dirtyFlags |= genericRoundTrip ? 0x80000L : 0x40000L;
    }

    String arrivalTime = null;
    // The flight arrival of the departure leg, for generic bookings only.
    if ((dirtyFlags & 0x800L) != 0) {
        Date arriverDate = flightDeparture != null ? flightDeparture.getArriverDate() : null;
        arrivalTime = AppUtils.formatDate(arriverDate, "HH:mm dd/MM");
    }
    String flightReturnDepartureTime = null;
    if ((dirtyFlags & 0x200L) != 0) {
        Date departureDate = flightReturn != null ? flightReturn.getDepartureDate() : null;
        flightReturnDepartureTime = AppUtils.formatDate(departureDate, "HH:mm dd/MM");
    }
    // The train destination is read from the departure leg, for non-generic bookings only.
    String trainDestinationName = (dirtyFlags & 0x100000L) != 0 && trainDeparture != null ? trainDeparture.getDestinationName() : null;
    String trainReturnArrivalTime = null;
    // The train return arrival time is the non-generic choice for returnArrivalTime.
    if ((dirtyFlags & 0x400000L) != 0) {
        Date arrivalDateTime = trainReturn != null ? trainReturn.getArrivalDateTime() : null;
        trainReturnArrivalTime = AppUtils.formatDate(arrivalDateTime, "HH:mm dd/MM");
    }
    String trainOriginName = null;
    if ((dirtyFlags & 0x1000L) != 0 && trainDeparture != null) {
        trainOriginName = trainDeparture.getOriginName();
    }
    String trainArrivalTime = null;
    // The train arrival of the departure leg replaces arrivalTime when the booking is not generic.
    if ((dirtyFlags & 0x400L) != 0) {
        Date arrivalDateTime = trainDeparture != null ? trainDeparture.getArrivalDateTime() : null;
        trainArrivalTime = AppUtils.formatDate(arrivalDateTime, "HH:mm dd/MM");
    }
    String returnDepartureTime = null;
    // The train return departure time is kept unless the booking is generic, in which case the
    // flight value replaces it.
    if ((dirtyFlags & 0x100L) != 0) {
        Date departureDateTime = trainReturn != null ? trainReturn.getDepartureDateTime() : null;
        returnDepartureTime = AppUtils.formatDate(departureDateTime, "HH:mm dd/MM");
    }
    // The flight return arrival time is the generic choice for returnArrivalTime.
    String flightReturnArrivalTime = (dirtyFlags & 0x800000L) != 0
            ? AppUtils.formatDate(flightReturn != null ? flightReturn.getArriverDate() : null, "HH:mm dd/MM") : null;

    String busPickupText = null;
    String returnArrivalTime = null;
    String busDestination = null;
    String destinationName = null;
    // This merge step picks one value per column. For example, a non-generic train round trip gets
    // the train departure, arrival, origin and destination, keeps showReturnFlight false because
    // genericRoundTrip is false, and gets "" in each bus text.
    if ((dirtyFlags & 0x3L) != 0) {
        if (isRoundTrip) {
            // showReturnFlight ends up as isRoundTrip and isGeneric together; it stays false
            // otherwise.
            showReturnFlight = genericRoundTrip;
        }
        if (!viewModelGeneric) {
            departureTime = trainDepartureTime;
        }
        // Non-bus bookings get an empty string rather than null in the bus texts, so those
        // TextViews are cleared.
        busDestination = isBus ? busDestinationName : "";
        if (viewModelGeneric) {
            returnDepartureTime = flightReturnDepartureTime;
        }
        if (!viewModelGeneric) {
            arrivalTime = trainArrivalTime;
        }
        if (!viewModelGeneric) {
            originName = trainOriginName;
        }
        if (!isBus) {
            busArrivalTime = "";
        }
        if (!isBus) {
            busOriginName = "";
        }
        busPickupText = isBus ? busPickupTime : "";
        destinationName = !viewModelGeneric ? trainDestinationName : flightDestinationName;
        returnArrivalTime = !viewModelGeneric ? trainReturnArrivalTime : flightReturnArrivalTime;
    }

    if ((dirtyFlags & 0x3L) != 0) {
        // contentLayout shows only for bus bookings, while nonBusLayout shows for every other
        // type, so exactly one of them is visible.
        ViewBindings.setVisible(this.contentLayout, isBus);
        TextViewBindingAdapter.setText(this.idText, bookingIdText);
        ViewBindings.setVisible(this.departureAirlineLogo, viewModelGeneric);
        // The logo URL is loaded even when the view is hidden; for train bookings the URL is null.
        ViewBindings.loadImage(this.departureAirlineLogo, departureLogoUrl, null);
        ViewBindings.setVisible(this.departureProviderLogo, notGeneric);
        ImageViewBindingAdapter.setImageDrawable(this.departureProviderLogo, departureProviderDrawable);
        // returnFlightLayout needs a generic round trip, while layoutViewItem below needs only a
        // round trip.
        ViewBindings.setVisible(this.returnFlightLayout, showReturnFlight);
        ViewBindings.setVisible(this.returnAirlineLogo, viewModelGeneric);
        ViewBindings.loadImage(this.returnAirlineLogo, returnLogoUrl, null);
        ViewBindings.setVisible(this.returnProviderLogo, notGeneric);
        ImageViewBindingAdapter.setImageDrawable(this.returnProviderLogo, returnProviderDrawable);
        TextViewBindingAdapter.setText(this.busOriginText, busOriginName);
        TextViewBindingAdapter.setText(this.busPickupTimeText, busPickupText);
        TextViewBindingAdapter.setText(this.busDestinationText, busDestination);
        TextViewBindingAdapter.setText(this.busArrivalTimeText, busArrivalTime);
        ViewBindings.setVisible(this.nonBusLayout, notBus);
        ViewBindings.bindText(this.detailText, passengerSummary);
        // originName goes to both labelText and statusText, and destinationName to both noteText
        // and summaryValueText.
        TextViewBindingAdapter.setText(this.labelText, originName);
        TextViewBindingAdapter.setText(this.valueText, departureTime);
        TextViewBindingAdapter.setText(this.infoText, returnDepartureTime);
        TextViewBindingAdapter.setText(this.noteText, destinationName);
        ViewBindings.setVisible(this.layoutViewItem, isRoundTrip);
        TextViewBindingAdapter.setText(this.summaryText, bookingStatusText);
        // summaryText shows the status text and is colored from the raw status value.
        ViewBindings.setStatusColor(this.summaryText, bookingStatus);
        TextViewBindingAdapter.setText(this.summaryValueText, destinationName);
        TextViewBindingAdapter.setText(this.footerText, arrivalTime);
        TextViewBindingAdapter.setText(this.footerValueText, returnArrivalTime);
        TextViewBindingAdapter.setText(this.statusText, originName);
        // The price comes from formatPriceVnd(totalPrice); with a null model totalPrice stays 0.
        TextViewBindingAdapter.setText(this.statusValueText, price);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 38:
        setViewModel((BookingDetails) variable);
        return true;
    }
    return false;
  }
}
