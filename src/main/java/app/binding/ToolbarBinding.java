/*
 * Holds the views of a collapsing-toolbar screen with a shimmer placeholder, a title, a container
 * and an included PaymentBinding, for subclasses that bind data to them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * A nested binding rather than a view; the included layout's own views and variables are reached
   * through it.
   */
  @NonNull
  public final PaymentBinding content;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order differs from field order: collapsingToolbar comes last, after toolbar, so
   * subclasses must follow this signature.
   */
  public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, PaymentBinding content, CoordinatorLayout coordinator, TextView titleView,
      LinearLayout container, ShimmerFrameLayout shimmer, Toolbar toolbar,
      CollapsingToolbarLayout collapsingToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.content = content;
    this.coordinator = coordinator;
    this.titleView = titleView;
    this.container = container;
    this.shimmer = shimmer;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
  }

}
