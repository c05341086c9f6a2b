/*
 * Abstract data-binding base for a card layout with a title, subtitle, divider and container,
 * carrying three nullable Boolean variables whose setters a subclass implements. The static
 * inflate methods create the binding from a fixed layout resource. The getters return the stored
 * values, which stay null until a setter assigns them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CardSummaryBinding extends ViewDataBinding {
  public Boolean mExpanded;

  public Boolean mHighlighted;

  public Boolean mSelected;

  public final CardView cardRoot;

  public final TextView titleText;

  public final LinearLayout container;

  public final View divider;

  public final TextView subtitleText;

  /**
   * Stores the views already found; the root view and the local field count go straight to
   * ViewDataBinding.
   */
  public CardSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, TextView titleText, LinearLayout container, View divider,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.titleText = titleText;
    this.container = container;
    this.divider = divider;
    this.subtitleText = subtitleText;
  }

  public static CardSummaryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardSummaryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns its binding as this type; root and
    // attachToRoot are passed through.
    return ViewDataBinding.inflateInternal(inflater, 2131558805, root, attachToRoot, component);
  }

  public abstract void setExpanded(Boolean expanded);

  public abstract void setHighlighted(Boolean highlighted);

  public abstract void setSelected(Boolean selected);

    @Nullable
    public Boolean getExpanded() {
        return mExpanded;
    }

    @Nullable
    public Boolean getHighlighted() {
        return mHighlighted;
    }

    @Nullable
    public Boolean getSelected() {
        return mSelected;
    }
}
