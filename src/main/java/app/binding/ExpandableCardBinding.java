/*
 * Holds the views of an expandable card (the card, its expandable section, header and content
 * rows, title and subtitle) together with a Flight model for data binding. The constructor passes
 * the binding component, root and field count to ViewDataBinding and keeps each view, while
 * subclasses must implement setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.flight.model.Flight;
import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ExpandableCardBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ExpandableLayout expandableLayout;

  public final LinearLayout headerLayout;

  public final LinearLayout contentLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Stays null until assigned; getViewModel returns whatever is stored here without checking,
   * hence the Nullable mark.
   */
  public Flight mViewModel;

  public ExpandableCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ExpandableLayout expandableLayout, LinearLayout headerLayout,
      LinearLayout contentLayout, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.expandableLayout = expandableLayout;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(Flight viewModel);

    @Nullable
    public Flight getViewModel() {
        return mViewModel;
    }
}
