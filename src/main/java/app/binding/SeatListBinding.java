package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView;

/**
 * Base for the seat list layout. The four views are fixed at construction, and the implementing
 * class supplies them from its bindings array.
 */
public abstract class SeatListBinding extends ViewDataBinding {
  public final OrientationAwareRecyclerView recyclerView;

  public final LinearLayout topLayout;

  public final TextView titleText;

  public final LinearLayout bottomLayout;

  public SeatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OrientationAwareRecyclerView recyclerView, LinearLayout topLayout, TextView titleText,
      LinearLayout bottomLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.topLayout = topLayout;
    this.titleText = titleText;
    this.bottomLayout = bottomLayout;
  }
}
