/*
 * Abstract data binding for a train coach screen. It covers a coordinator layout with a collapsing
 * app bar and toolbar, a nested scroll view, a flexbox, left and right layouts, a seat radio
 * group, a list with an empty layout and a shimmer placeholder, and back and next buttons. It
 * carries two variables, a TrainCoach and a TrainCoachViewModel, each stored by an abstract setter
 * that a subclass implements. Only the coach has a getter. The view model is reached through the
 * public mViewModel field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valmetec.data.model.TrainCoach;

import app.booking.ui2.TrainCoachViewModel;

public abstract class TrainCoachBinding2 extends ViewDataBinding {

  public final AppBarLayout appBar;
  public final Button backButton;
  public final LinearLayout leftLayout;
  public final CoordinatorLayout coordinatorLayout;
  public final RadioGroup seatGroup;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final FlexboxLayout flexLayout;
  public final LinearLayout emptyLayout;
  public final Button nextButton;
  public final FrameLayout contentFrame;
  public final RecyclerView recyclerView;
  public final NestedScrollView scrollView;
  public final LinearLayout rightLayout;
  public final ShimmerFrameLayout shimmerLayout;
  public final Toolbar toolbar;
  public final LinearLayout headerLayout;

  /**
   * Both variable fields stay null until their setters run, so getTrainCoach may return null.
   */
  public TrainCoachViewModel mViewModel;
  public TrainCoach mTrainCoach;

  /**
   * Sixteen views follow _localFieldCount in a fixed order that differs from the field
   * declarations. Four are LinearLayouts and two are Buttons, so a misordered call compiles yet
   * binds the wrong view, for example swapping backButton and nextButton.
   */
  public TrainCoachBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, FrameLayout contentFrame,
      LinearLayout headerLayout, Button backButton, Button nextButton,
      CoordinatorLayout coordinatorLayout, NestedScrollView scrollView, FlexboxLayout flexLayout,
      LinearLayout leftLayout, LinearLayout rightLayout, RadioGroup seatGroup, RecyclerView recyclerView,
      LinearLayout emptyLayout, ShimmerFrameLayout shimmerLayout, Toolbar toolbar, CollapsingToolbarLayout collapsingToolbar
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.headerLayout = headerLayout;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.coordinatorLayout = coordinatorLayout;
    this.scrollView = scrollView;
    this.flexLayout = flexLayout;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.seatGroup = seatGroup;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
  }

  public abstract void setTrainCoach(TrainCoach trainCoach);

  public abstract void setViewModel(TrainCoachViewModel handler);

    @Nullable
    public TrainCoach getTrainCoach() {
        return mTrainCoach;
    }
}
