/*
 * Abstract data-binding base with no variables, exposing a layout's list view and its empty-state
 * text. Subclasses pass both views and the local field count through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

  public final TextView emptyText;
  public final OrientationAwareRecyclerView recyclerView;

  public RecyclerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, OrientationAwareRecyclerView recyclerView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }
}
