/*
 * Abstract base that holds final references to four icon views and their container. A subclass
 * constructor supplies the views; this constructor only forwards the binding component, root and
 * local field count to ViewDataBinding and then stores each view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mikepenz.iconics.view.IconicsImageView;

public abstract class ItemIconsBinding extends ViewDataBinding {
  @NonNull
  public final IconicsImageView firstIcon;

  @NonNull
  public final IconicsImageView secondIcon;

  @NonNull
  public final IconicsImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final LinearLayout container;

  public ItemIconsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IconicsImageView firstIcon, IconicsImageView secondIcon, IconicsImageView thirdIcon,
      ImageView fourthIcon, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.container = container;
  }
}
