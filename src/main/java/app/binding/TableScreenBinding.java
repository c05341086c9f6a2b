/*
 * Stores one TableLayout, set once through the constructor, for callers to fill directly; there
 * are no bound variables.
 */
package app.binding;

import android.view.View;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TableScreenBinding extends ViewDataBinding {
  @NonNull
  public final TableLayout scheduleTable;

  public TableScreenBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TableLayout scheduleTable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scheduleTable = scheduleTable;
  }
}
