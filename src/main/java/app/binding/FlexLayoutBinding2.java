/*
 * Declares an abstract data binding that exposes three views of one inflated layout (a
 * FlexboxLayout, a LinearLayout and a TextView) and creates instances through the data binding
 * runtime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import androidx.databinding.DataBindingComponent;

public abstract class FlexLayoutBinding2 extends ViewDataBinding {
  public final FlexboxLayout flexLayout;

  public final LinearLayout container;

  public final TextView titleText;

  public FlexLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FlexboxLayout flexLayout, LinearLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flexLayout = flexLayout;
    this.container = container;
    this.titleText = titleText;
  }

  /**
   * Supplies DataBindingUtil's default component and forwards to the four-argument overload, so
   * both entry points inflate the same way.
   */
  public static FlexLayoutBinding2 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FlexLayoutBinding2 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The fixed constant and the component go unchanged to inflateInternal, and root and
    // attachToRoot keep their usual inflater meaning.
    return ViewDataBinding.inflateInternal(inflater, 2131558804, root, attachToRoot, component);
  }
}
