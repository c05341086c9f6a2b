/*
 * Holds the icon, card and radio button of a station row for data binding, with the StationPoints
 * variable kept in mStation. The subclass implements setStation, and getStation only returns the
 * field, which is null until set.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.valmetec.data.model.response.StationPoints;
import com.mikepenz.iconics.view.IconicsImageView;

public abstract class StationItemBinding extends ViewDataBinding {
  @NonNull
  public final IconicsImageView icon;

  @NonNull
  public final CardView card;

  @NonNull
  public final RadioButton radioButton;

  @Nullable
  public StationPoints mStation;

  public StationItemBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final IconicsImageView icon, final CardView card,
      final RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.card = card;
    this.radioButton = radioButton;
  }

  /**
   * Implemented by the concrete binding; this class never writes mStation itself.
   */
  public abstract void setStation(@Nullable StationPoints station);

    @Nullable
    public StationPoints getStation() {
        return mStation;
    }
}
