/*
 * Binds one icon-and-title list row to a TourSubInfo view model. setViewModel stores the model,
 * marks bit 0x1 and schedules a rebind. executeBindings then reads the title and icon class and
 * pushes them into the text view and the icon view. setVariable routes variable id 10 to
 * setViewModel, the same id that setter announces through notifyPropertyChanged.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

import app.model.TourSubInfo;
import aircraft.svg.ViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class IconTextItemBinding extends ViewModelBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * There is no id map, so all three views are found through layout tags, in slots 0 to 2.
   */
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final IconicsImageView icon;

  @NonNull
  public final TextView titleView;

  public long dirtyFlags = -1;

  public IconTextItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public IconTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.icon = (IconicsImageView) bindings[1];
    this.icon.setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means a full rebind. executeBindings treats it like a model change because both
      // fall under mask 0x3; for example, flags 0x2 give 0x2 & 0x3 = 2, which is nonzero.
      dirtyFlags = 0x2L;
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
  public void setViewModel(@Nullable TourSubInfo viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Flags are copied and reset under the lock, so a setViewModel call made during binding sets
    // fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String viewModelTitle = null;
    TourSubInfo viewModel = this.mViewModel;
    String viewModelIconClass = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null model both strings stay null, so the icon and title are still set, with
        // null, rather than skipped.
        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
          // read viewModel.iconClass
          viewModelIconClass = viewModel.getIconClass();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindings.setIconName(this.icon, viewModelIconClass);
      TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 10:
        setViewModel((TourSubInfo) variable);
        return true;
    }
    return false;
  }
}
