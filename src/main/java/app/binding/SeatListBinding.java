/*
 * Holds a list layout's views for data binding: an OrientationAwareRecyclerView, a sub-category
 * row, a title text and a header row. The constructor forwards the binding component, root and
 * field count to ViewDataBinding and keeps each view; SeatListBindingImpl fills them from its
 * bindings array.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView;

public abstract class SeatListBinding extends ViewDataBinding {
  public final OrientationAwareRecyclerView recyclerView;

  public final LinearLayout subCategory;

  public final TextView titleText;

  public final LinearLayout header;

  public SeatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OrientationAwareRecyclerView recyclerView, LinearLayout subCategory, TextView titleText,
      LinearLayout header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.subCategory = subCategory;
    this.titleText = titleText;
    this.header = header;
  }
}
