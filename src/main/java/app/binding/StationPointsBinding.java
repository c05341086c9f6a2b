/*
 * Shows a StationPoints entry's time, name and address in three text views on a card that also
 * holds a radio button and an icon. setStation stores the station, sets bit 1 and requests a
 * rebind, and invalidateAll sets bit 2. executeBindings copies and clears the flags and, when
 * either bit is set, writes all three texts, using null for each one when the station is null.
 * There are no observed local fields, so onFieldChange returns false for every input.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.valmetec.data.model.response.StationPoints;
import com.valmetec.datvemaybay.R;
import com.mikepenz.iconics.view.IconicsImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class StationPointsBinding extends StationItemBinding {
  // Included layouts
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the radio button and the icon, which are found by id rather than by tag, to slots 4 and
   * 5.
   */
  public static final SparseIntArray sViewsWithIds;
  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView timeView;

  public long mDirtyFlags = -1L;

  public StationPointsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: the card at 0, time, name and address at 1 to 3, then the two id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 2 is the full-refresh bit, covered by mask 3 in executeBindings together with the station
      // bit.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setStation(@Nullable StationPoints station) {
    this.mStation = station;
    synchronized(this) {
      mDirtyFlags |= 1;
    }
    // 28 is the id that setVariable routes to setStation.
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String stationTime = null;
    java.lang.String stationAddress = null;
    java.lang.String stationName = null;
    StationPoints station = this.mStation;

    // Mask 3 covers a new station and a full refresh; the three texts are always written together,
    // never one at a time.
    if ((dirtyFlags & 3) != 0) {
      if((station) != (null)) {
        // read station.time
        stationTime = station.getTime();
        // read station.address
        stationAddress = station.getAddress();
        // read station.name
        stationName = station.getName();
      }
    }
    if ((dirtyFlags & 3) != 0) {

      TextViewBindingAdapter.setText(this.addressView, stationAddress);
      TextViewBindingAdapter.setText(this.nameView, stationName);
      TextViewBindingAdapter.setText(this.timeView, stationTime);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.itemRadio, 4);
    sViewsWithIds.put(R.id.imageIcon, 5);
  }

  public StationPointsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // 0 observed local fields; the argument order is icon, card, radio button.
    super(bindingComponent, root, 0
        , (IconicsImageView) bindings[5]
        , (CardView) bindings[0]
        , (RadioButton) bindings[4]
        );
    this.card.setTag(null);
    this.timeView = (TextView) bindings[1];
    this.timeView.setTag(null);
    this.nameView = (TextView) bindings[2];
    this.nameView.setTag(null);
    this.addressView = (TextView) bindings[3];
    this.addressView.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 28:
        setStation((StationPoints) variable);
        return true;
    }
    return false;
  }
}
