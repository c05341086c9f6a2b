/*
 * Holds a screen's root constraint layout, toolbar and NonSwipeableViewPager for data binding; the
 * constructor passes the binding component, root and field count to ViewDataBinding and keeps the
 * three views, and no model variable is declared.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.valmetec.util.helper.NonSwipeableViewPager;

public abstract class PagerBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final Toolbar toolbar;

  public final NonSwipeableViewPager viewPager;

  public PagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Toolbar toolbar, NonSwipeableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
