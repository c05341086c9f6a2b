/*
 * Shows a watched flight on a card and reacts to taps on it. setFlightWatches and setHandler store
 * their values, set dirty bits 0x1 and 0x2, and schedule a rebind. executeBindings then formats
 * the watch's dates, price and passenger count, picks visibility from its type, round-trip and new
 * flags, and fills the views; the three click listeners are attached only on a full rebind. Clicks
 * read the current watch and handler at tap time, so a handler change needs no view update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.FlightWatches;
import com.valmetec.util.AspectRatioImageView;
import com.mikepenz.iconics.view.IconicsImageView;

import java.util.Date;

import aircraft.svg.TimestampHolder;
import aircraft.svg.ViewBindings;
import app.adapter.FlightWatchesAdapter;
import com.valmetec.datvemaybay.AppUtils;
import com.mikepenz.iconics.typeface.IIcon;
import app.generated.callback.OnClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Card for one flight watch. It binds the watch's fields into the views and routes three click
 * listeners through OnClickListener back to _internalCallbackOnClick with source ids 1 to 3.
 */
public class WatchCardBinding extends FlightWatchBinding implements OnClickListener.Listener {
  /**
   * Both are null: there is no include and no id map, so all 15 views are found through layout
   * tags, in slots 0 to 14.
   */
  public static final ViewDataBinding.IncludedLayouts sWatchIncludes = null;

  public static final SparseIntArray sWatchViewsWithIds = null;

  @NonNull
  public final AspectRatioImageView image;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView passengersText;

  @NonNull
  public final TextView detailClickTarget;

  @NonNull
  public final TextView rangeLabel;

  @NonNull
  public final IconicsImageView deleteButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView departureText;

  @NonNull
  public final TextView tripTypeText;

  @NonNull
  public final IconicsImageView roundTripIcon;

  @NonNull
  public final TextView returnDateText;

  @NonNull
  public final IconicsImageView priceDiffIcon;

  /**
   * Created once in the constructor and reused afterward; each wraps this binding with its own
   * source id: detail 1, range 2, delete 3.
   */
  @Nullable
  public final View.OnClickListener detailClickListener;
  @Nullable
  public final View.OnClickListener rangeClickListener;
  @Nullable
  public final View.OnClickListener deleteClickListener;

  /**
   * All bits are set until the constructor's invalidateAll replaces the value with 0x4.
   */
  public long dirtyFlags = -1;

  public WatchCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sWatchIncludes, sWatchViewsWithIds));
  }

  public WatchCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 0 and 2 go to FlightWatchBinding; the other twelve slots become this class's own
    // fields.
    super(bindingComponent, root, 0,
        (CardView) bindings[0]
        ,
        (TextView) bindings[2]);
    this.cardView.setTag(null);
    this.image = (AspectRatioImageView) bindings[1];
    this.image.setTag(null);
    this.priceText = (TextView) bindings[10];
    this.priceText.setTag(null);
    this.passengersText = (TextView) bindings[11];
    this.passengersText.setTag(null);
    this.detailClickTarget = (TextView) bindings[12];
    this.detailClickTarget.setTag(null);
    this.rangeLabel = (TextView) bindings[13];
    this.rangeLabel.setTag(null);
    this.deleteButton = (IconicsImageView) bindings[14];
    this.deleteButton.setTag(null);
    this.progressBar = (ProgressBar) bindings[3];
    this.progressBar.setTag(null);
    this.priceLabel = (TextView) bindings[4];
    this.priceLabel.setTag(null);
    this.departureText = (TextView) bindings[5];
    this.departureText.setTag(null);
    this.tripTypeText = (TextView) bindings[6];
    this.tripTypeText.setTag(null);
    this.roundTripIcon = (IconicsImageView) bindings[7];
    this.roundTripIcon.setTag(null);
    this.returnDateText = (TextView) bindings[8];
    this.returnDateText.setTag(null);
    this.priceDiffIcon = (IconicsImageView) bindings[9];
    this.priceDiffIcon.setTag(null);
    this.labelView.setTag(null);
    // Listeners are built after the views are tagged and before invalidateAll, so the first
    // executeBindings, which runs with bit 0x4 set, finds them ready to attach.
    setRootTag(root);
    // listeners
    deleteClickListener = new OnClickListener(this, 3);
    detailClickListener = new OnClickListener(this, 1);
    rangeClickListener = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 alone triggers both the view update, through mask 0x5, and listener attachment,
      // through mask 0x4.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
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
  public void setFlightWatches(@Nullable FlightWatches FlightWatches) {
    this.mFlightWatches = FlightWatches;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // 8 is the variable id that setVariable maps back to this setter.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // flightWatches != null
    boolean flightWatchesJavaLangObjectNull = false;
    FlightWatches flightWatches = null;
    // handler != null
    boolean handlerJavaLangObjectNull = false;
    FlightWatchesAdapter.FlightWatchesViewHolder handler = null;

    // Every source id makes the same call. When both the watch and the handler are present, it
    // shows the handler's popup menu anchored at the tapped view for the watch's id; if either is
    // null, the tap does nothing. An id outside 1 to 3 falls through the switch with no effect.
    switch(sourceId) {
      case 1: {
        // Read at tap time rather than captured at bind time, so the latest setFlightWatches or
        // setHandler value is used.
        flightWatches = this.mFlightWatches;
        handler = this.mHandler;

        flightWatchesJavaLangObjectNull = (flightWatches) != (null);
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull && flightWatchesJavaLangObjectNull) {
          handler.showPopupMenu(callbackArg_0, flightWatches.getId());
        }
        break;
      }
      case 2: {
        flightWatches = this.mFlightWatches;
        handler = this.mHandler;

        flightWatchesJavaLangObjectNull = (flightWatches) != (null);
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull && flightWatchesJavaLangObjectNull) {
          handler.showPopupMenu(callbackArg_0, flightWatches.getId());
        }
        break;
      }
      case 3: {
        flightWatches = this.mFlightWatches;
        handler = this.mHandler;

        flightWatchesJavaLangObjectNull = (flightWatches) != (null);
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull && flightWatchesJavaLangObjectNull) {
          handler.showPopupMenu(callbackArg_0, flightWatches.getId());
        }
        break;
      }
    }
  }

  @Override
  public void setHandler(@Nullable FlightWatchesAdapter.FlightWatchesViewHolder handler) {
    this.mHandler = handler;
    synchronized(this) {
      // Bit 0x2 lies outside both masks that executeBindings tests, so a handler change alone
      // rebinds nothing: flags 0x2 give 0x2 & 0x5 = 0 and 0x2 & 0x4 = 0.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  // Flags: 0x1 flightWatches changed, 0x2 handler changed, 0x4 full rebind (listeners).
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and reset under the lock, so a setter called during binding leaves fresh
      // bits for another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    FlightWatches flightWatches = this.mFlightWatches;
    // Nonzero when the watch changed (0x1) or a full rebind is due (0x4); for example, after
    // setFlightWatches alone the flags are 0x1, and 0x1 & 0x5 = 1.
    long flightWatchesDirty = dirtyFlags & 0x5L;
    boolean flightWatchesIsRoundTrip;
    String flightWatchesPricesDiff;
    String departureDateString;
    String priceString;
    String flightWatchesTripDetail;
    boolean flightWatchesTypeEqualsRANGE;
    String paxCountString;
    boolean flightWatchesTypeEqualsTREND;
    boolean flightWatchesIsNotNew;
    String departureDateEndString;
    boolean flightWatchesIsNew;
    String returnDateString;
    IIcon flightWatchesPricesDiffIcon;
    String flightWatchesDestinationImages;
    int flightWatchesPriceDiffIconColor;

    if (flightWatchesDirty != 0) {
        TimestampHolder flightWatchesDepartureDateEnd;
        TimestampHolder flightWatchesDepartureDate;
        int flightWatchesCurrentPrice;
        TimestampHolder flightWatchesReturnDate;
        String flightWatchesType;
        int flightWatchesPaxCount;
        if (flightWatches != null) {
          flightWatchesDepartureDateEnd = flightWatches.getDeparture_date_end();
          flightWatchesIsRoundTrip = flightWatches.is_round_trip();
          flightWatchesDepartureDate = flightWatches.getDeparture_date();
          flightWatchesCurrentPrice = flightWatches.getCurrent_price();
          flightWatchesReturnDate = flightWatches.getReturn_date();
          flightWatchesType = flightWatches.getType();
          flightWatchesPricesDiffIcon = flightWatches.getPricesDiffIcon();
          flightWatchesDestinationImages = flightWatches.getDestinationImages();
          flightWatchesIsNew = flightWatches.isNew();
          flightWatchesTripDetail = flightWatches.getTripDetail();
          flightWatchesPriceDiffIconColor = flightWatches.getPriceDiffIconColor();
          flightWatchesPaxCount = flightWatches.getPaxCount();
          flightWatchesPricesDiff = flightWatches.getPricesDiff();
        } else {
          flightWatchesPricesDiff = null;
          flightWatchesDepartureDateEnd = null;
          flightWatchesIsRoundTrip = false;
          flightWatchesPaxCount = 0;
          flightWatchesDepartureDate = null;
          flightWatchesCurrentPrice = 0;
          flightWatchesReturnDate = null;
          flightWatchesType = null;
          flightWatchesPricesDiffIcon = null;
          flightWatchesDestinationImages = null;
          flightWatchesIsNew = false;
          flightWatchesTripDetail = null;
          flightWatchesPriceDiffIconColor = 0;
        }

        Date departureDateEnd = flightWatchesDepartureDateEnd != null ? flightWatchesDepartureDateEnd.getTimestamp() : null;
        Date departureDate = flightWatchesDepartureDate != null ? flightWatchesDepartureDate.getTimestamp() : null;
        priceString = AppUtils.formatPriceVnd(flightWatchesCurrentPrice);
        // One new flag drives two groups: a new watch shows the progress bar, and any other watch
        // shows the price label, the diff text and the diff icon.
        flightWatchesIsNotNew = !flightWatchesIsNew;
        // Concatenation turns the count into text; for example, 3 becomes "3".
        paxCountString = "" + flightWatchesPaxCount;
        Date returnDate = flightWatchesReturnDate != null ? flightWatchesReturnDate.getTimestamp() : null;
        // Type is compared case-sensitively against exact strings; a null or other value leaves
        // both false, so the RANGE-only and TREND-only views get false.
        if (flightWatchesType != null) {
          flightWatchesTypeEqualsTREND = flightWatchesType.equals("TREND");
          flightWatchesTypeEqualsRANGE = flightWatchesType.equals("RANGE");
        } else {
          flightWatchesTypeEqualsTREND = false;
          flightWatchesTypeEqualsRANGE = false;
        }
        // All three dates use the same pattern string passed to AppUtils.formatDate.
        String departureDateEndFormatted = AppUtils.formatDate(departureDateEnd, "DOW dd/MM");
        String departureDateFormatted = AppUtils.formatDate(departureDate, "DOW dd/MM");
        returnDateString = AppUtils.formatDate(returnDate, "DOW dd/MM");
        // The end date gets a dash prefix and the start date a space; for example, formatted F
        // becomes "- F" and formatted S becomes " S".
        departureDateEndString = "- " + departureDateEndFormatted;
        departureDateString = " " + departureDateFormatted;
    } else {
        // These values only satisfy definite assignment: the view block below is skipped under the
        // same condition, so they are never applied.
        flightWatchesTypeEqualsRANGE = false;
        returnDateString = null;
        flightWatchesPricesDiffIcon = null;
        flightWatchesTypeEqualsTREND = false;
        flightWatchesIsNew = false;
        flightWatchesPriceDiffIconColor = 0;
        flightWatchesIsRoundTrip = false;
        flightWatchesIsNotNew = false;
        flightWatchesDestinationImages = null;
        flightWatchesPricesDiff = null;
        paxCountString = null;
        priceString = null;
        departureDateString = null;
        departureDateEndString = null;
        flightWatchesTripDetail = null;
    }
    if (flightWatchesDirty != 0) {
      ViewBindings.loadImage(this.image, flightWatchesDestinationImages, "ROUND");
      ViewBindings.setVisible(this.priceText, flightWatchesIsNotNew);
      // priceText receives the prices-diff string, while the formatted current price goes to
      // priceLabel below.
      TextViewBindingAdapter.setText(this.priceText, flightWatchesPricesDiff);
      TextViewBindingAdapter.setText(this.passengersText, paxCountString);
      // The detail click target and tripTypeText get true only for RANGE watches, and rangeLabel
      // only for TREND watches.
      ViewBindings.setVisible(this.detailClickTarget, flightWatchesTypeEqualsRANGE);
      ViewBindings.setVisible(this.rangeLabel, flightWatchesTypeEqualsTREND);
      ViewBindings.setVisible(this.progressBar, flightWatchesIsNew);
      ViewBindings.setVisible(this.priceLabel, flightWatchesIsNotNew);
      TextViewBindingAdapter.setText(this.priceLabel, priceString);
      TextViewBindingAdapter.setText(this.departureText, departureDateString);
      ViewBindings.setVisible(this.tripTypeText, flightWatchesTypeEqualsRANGE);
      TextViewBindingAdapter.setText(this.tripTypeText, departureDateEndString);
      ViewBindings.setVisible(this.roundTripIcon, flightWatchesIsRoundTrip);
      ViewBindings.setVisible(this.returnDateText, flightWatchesIsRoundTrip);
      TextViewBindingAdapter.setText(this.returnDateText, returnDateString);
      ViewBindings.setVisible(this.priceDiffIcon, flightWatchesIsNotNew);
      // The diff icon's visibility, icon and color are set together; for a null watch the color is
      // 0.
      ViewBindings.setIconValue(this.priceDiffIcon, flightWatchesPricesDiffIcon);
      ViewBindings.setIconColor(this.priceDiffIcon, flightWatchesPriceDiffIconColor);
      TextViewBindingAdapter.setText(this.labelView, flightWatchesTripDetail);
    }
    // Listeners are attached only on a full rebind, which the constructor's invalidateAll ensures
    // once; later setter calls never re-attach them.
    if ((dirtyFlags & 0x4L) != 0) {
      this.detailClickTarget.setOnClickListener(detailClickListener);
      this.rangeLabel.setOnClickListener(rangeClickListener);
      this.deleteButton.setOnClickListener(deleteClickListener);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 8 and 37 match the ids the two setters announce; any other id is refused with false.
    switch (variableId) {
      case 8:
        setFlightWatches((FlightWatches) variable);
        return true;
      case 37:
        setHandler((FlightWatchesAdapter.FlightWatchesViewHolder) variable);
        return true;
    }
    return false;
  }
}
