/*
 * Binds a booking-detail screen to a FlightBookingViewModel. It pushes the view model's payment
 * button text, status color and booking-record visibility, plus the status text of its booking
 * LiveData, into the screen's views and the two contained bindings emptyState and bottomBar.
 * setViewModel, invalidateAll and onFieldChange each OR a bit into mDirtyFlags under the object's
 * lock and ask for a rebind. executeBindings later takes and clears those bits and updates only
 * the views whose bits are set. Bits 1 and 2 record changes in included layouts, bit 4 a new
 * booking value, bit 8 a new view model and bit 16 a full refresh.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.booking.ui2.FlightBookingViewModel;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valmetec.data.model.Booking;
import com.valmetec.datvemaybay.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class BookingDetailBinding extends CollapsingScreenBinding {
  // Included layouts
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps the resource ids of views that carry no binding tag to their slots 13 to 19 in the array
   * that mapBindings fills.
   */
  public static final SparseIntArray sViewsWithIds;
  /**
   * The six card bindings come from slots 5 to 10 and are built only when the inflated layout has
   * that view, so callers must null-check each one.
   */
  @Nullable
  public final TitleCardBinding bookingItemFive;

  @Nullable
  public final TitleCardBinding bookingItemFour;

  @Nullable
  public final TitleCardBinding bookingItemOne;

  @Nullable
  public final TitleCardBinding bookingItemSix;

  @Nullable
  public final TitleCardBinding bookingItemThree;

  @Nullable
  public final TitleCardBinding bookingItemTwo;

  /**
   * Shown or hidden together with emptyState's root, following the view model's booking-record
   * flag.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 16;
   * every read and write holds the lock on this binding.
   */
  public long mDirtyFlags = -1L;

  public BookingDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills a 20-slot array, one slot per tagged view, included
    // layout or id-mapped view, then the array constructor takes over.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 16 is the full-refresh bit; it falls inside both masks 24 and 28 tested in
      // executeBindings, so the next pass rewrites every bound view.
      mDirtyFlags = 16;
    }
    emptyState.invalidateAll();
    bottomBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot an observed object was registered under; slot 2 is the booking
    // LiveData registered in executeBindings, and returning true marks this binding dirty.
    switch (localFieldId) {
      case 0 :
        return onChangeContent((FormScreenBinding) object, fieldId);
      case 1 :
        return onChangeHeader((LabeledItemBinding) object, fieldId);
      case 2 :
        return onChangeBooking((LiveData<Booking>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The owner is forwarded so the contained bindings can observe LiveData as well; LiveData
    // registrations in data binding are observed only while an owner is set.
    emptyState.setLifecycleOwner(lifecycleOwner);
    bottomBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setViewModel(@Nullable FlightBookingViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 8 marks a new view model, so both the 24 and the 28 branches of executeBindings run on
      // the next pass.
      mDirtyFlags |= 8;
    }
    // 38 is the id that setVariable routes to this setter.
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  private boolean onChangeContent(FormScreenBinding Content, int fieldId) {
    // Only fieldId 0, a change of the whole observed object, sets a bit; any other property id
    // returns false and leaves the flags untouched.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeHeader(LabeledItemBinding Header, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 2;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeBooking(LiveData<Booking> Booking, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // Bit 4 lies inside mask 28 only, so a new booking value refreshes the status text without
        // rereading the view model's other properties.
        mDirtyFlags |= 4;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change that arrives during this pass sets fresh
    // bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String bookingStatusText = null;
    boolean bookingBookingRecord = false;
    FlightBookingViewModel viewModel = this.mViewModel;
    int viewModelStatusColor = 0;
    int viewModelBookingRecordVISIBLEViewGONE = 0;
    LiveData<Booking> bookingLiveData = null;
    java.lang.String viewModelPaymentButtonText = null;
    Booking bookingLiveDataValue = null;

    // Mask 28 is bits 4, 8 and 16: a new booking value, a new view model or a full refresh.
    if ((dirtyFlags & 28) != 0) {


      if ((dirtyFlags & 28) != 0) {
        // read viewModel != null ? viewModel.bookingLiveData : null
        bookingLiveData = ((viewModel) != (null)) ? viewModel.getBookingLiveData() : null;
      }
      updateLiveDataRegistration(2, bookingLiveData);


      if ((dirtyFlags & 28) != 0) {
        // read viewModel.bookingLiveData.getValue()
        bookingLiveDataValue = ((bookingLiveData) != null) ? bookingLiveData.getValue() : null;


        // With no view model or no booking value yet, bookingStatusText stays null and
        // emptyState's name is set to null.
        if (bookingLiveDataValue != null) {
          // read viewModel.bookingLiveData.getValue().status_text
          bookingStatusText = bookingLiveDataValue.getStatus_text();
        }
      }
    }
    // Mask 24 is bits 8 and 16, so a booking change alone skips this block; for example, flags 4
    // update only the status text, while flags 8 also reset the button text, color and visibility.
    if ((dirtyFlags & 24) != 0) {



      // With a null view model the defaults remain: no booking record, so GONE, color 0 and null
      // button text.
      if ((viewModel) != (null)) {
        // read viewModel.bookingRecord
        bookingBookingRecord = viewModel.hasBookingRecord();
        // read viewModel.statusColor
        viewModelStatusColor = viewModel.getStatusColor();
        // read viewModel.paymentButtonText
        viewModelPaymentButtonText = viewModel.getPaymentButtonText();
      }
      if((dirtyFlags & 24) != 0) {
        if(bookingBookingRecord) {
          dirtyFlags |= 64;
        }
        else {
          dirtyFlags |= 32;
        }
      }


      // read viewModel.bookingRecord ? View.VISIBLE : View.GONE
      viewModelBookingRecordVISIBLEViewGONE = bookingBookingRecord ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 24) != 0) {

      TextViewBindingAdapter.setText(this.actionButton, viewModelPaymentButtonText);
      this.bottomBar.setViewModel(viewModel);
      this.emptyState.getRoot().setVisibility(viewModelBookingRecordVISIBLEViewGONE);
      this.emptyState.setCount(viewModelStatusColor);
      this.frame.setVisibility(viewModelBookingRecordVISIBLEViewGONE);
    }
    if ((dirtyFlags & 28) != 0) {

      this.emptyState.setName(bookingStatusText);
    }
    // Contained bindings run their own pending work after receiving their new values here, so they
    // render in the same pass.
    ViewDataBinding.executeBindingsOn(emptyState);
    ViewDataBinding.executeBindingsOn(bottomBar);
  }

  @Override
  public boolean hasPendingBindings() {
    // Work is pending if this binding or either contained binding still has uncleared flags.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (emptyState.hasPendingBindings()) {
      return true;
    }
    if (bottomBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  static {
    // Slot 1 holds two included layouts whose bindings land in slots 11 and 12; the size 20 must
    // match the count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(
        1,
        new String[] {"head_status_layout", "booking_layout_content_scrolling"},
        new int[] {11, 12},
        new int[] {R.layout.head_status_layout, R.layout.booking_layout_content_scrolling});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 13);
    sViewsWithIds.put(R.id.toolbar_layout, 14);
    sViewsWithIds.put(R.id.toolbar, 15);
    sViewsWithIds.put(R.id.swipeRefresh, 16);
    sViewsWithIds.put(R.id.shimmer, 17);
    sViewsWithIds.put(R.id.coordinator, 18);
    sViewsWithIds.put(R.id.container, 19);
  }

  public BookingDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // 3 is the number of observed local fields, slots 0 to 2 in onFieldChange; slot 0 is the root
    // coordinator, and each cast must match the view type in the inflated layout.
    super(bindingComponent, root, 3
        , (AppBarLayout) bindings[13]
        , (View) bindings[18]
        , (LinearLayout) bindings[19]
        , (AppCompatButton) bindings[4]
        , (FormScreenBinding) bindings[12]
        , (CoordinatorLayout) bindings[0]
        , (LabeledItemBinding) bindings[11]
        , (ShimmerFrameLayout) bindings[17]
        , (SwipeRefreshLayout) bindings[16]
        , (Toolbar) bindings[15]
        , (CollapsingToolbarLayout) bindings[14]
        );
    this.actionButton.setTag(null);
    // Registers the included binding as a child of this one, so hasPendingBindings and
    // executeBindings reach it.
    setContainedBinding(bottomBar);
    this.coordinator.setTag(null);
    setContainedBinding(emptyState);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.footerLayout = (LinearLayout) bindings[2];
    this.footerLayout.setTag(null);
    this.bookingItemOne = bindings[5] != null ? TitleCardBinding.bind((View) bindings[5]) : null;
    this.bookingItemTwo = bindings[6] != null ? TitleCardBinding.bind((View) bindings[6]) : null;
    this.bookingItemThree = bindings[7] != null ? TitleCardBinding.bind((View) bindings[7]) : null;
    this.bookingItemFour = bindings[8] != null ? TitleCardBinding.bind((View) bindings[8]) : null;
    this.bookingItemFive = bindings[9] != null ? TitleCardBinding.bind((View) bindings[9]) : null;
    this.bookingItemSix = bindings[10] != null ? TitleCardBinding.bind((View) bindings[10]) : null;
    this.frame = (FrameLayout) bindings[3];
    this.frame.setTag(null);
    // Stores this binding on the root view; the following invalidateAll sets bit 16 so the first
    // executeBindings fills every view.
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      // 38 is the only id accepted; any other id returns false, telling the caller the variable
      // does not belong to this layout.
      case 38:
        setViewModel((FlightBookingViewModel) variable);
        return true;
    }
    return false;
  }
}
