/*
 * Binds a LinearLayout holding seven section layouts, using view binding rather than data binding.
 * bind looks up each section by id below the root, fails on the first one missing and builds an
 * immutable holder. The root view is stored twice, as root and as container, so both fields always
 * refer to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.valmetec.datvemaybay.R;

import androidx.viewbinding.ViewBindings;

/**
 * A plain holder: once built it never changes and does no observing or rebinding.
 */
public final class SeatRowsBinding {

  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final LinearLayout section2;

  @NonNull
  public final LinearLayout section3;

  @NonNull
  public final LinearLayout section4;

  @NonNull
  public final LinearLayout section5;

  @NonNull
  public final LinearLayout section6;

  @NonNull
  public final LinearLayout section7;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout root;

  /**
   * Accepts the views without checks; bind is the path that verifies them.
   */
  public SeatRowsBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout section1,
      @NonNull LinearLayout section2,
      @NonNull LinearLayout section3,
      @NonNull LinearLayout section4,
      @NonNull LinearLayout section5,
      @NonNull LinearLayout section6,
      @NonNull LinearLayout section7,
      @NonNull LinearLayout container) {
    this.root = rootView;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.section5 = section5;
    this.section6 = section6;
    this.section7 = section7;
    this.container = container;
  }

  /**
   * Throws NullPointerException naming the first missing id; e.g. a layout lacking section_4 fails
   * there after sections 1 to 3 were found. A found child of another type, or a root that is not a
   * LinearLayout, throws ClassCastException instead.
   */
  public static SeatRowsBinding bind(View rootView) {
    // Holds the missing id only so the error message can name it through getResourceName.
    int i;
    // findChildViewById searches the descendants of rootView, not rootView itself.
    LinearLayout section1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.section_1);
    if (section1 == null) {
      i = R.id.section_1;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
    LinearLayout section2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.section_2);
    if (section2 == null) {
      i = R.id.section_2;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
    LinearLayout section3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.section_3);
    if (section3 == null) {
      i = R.id.section_3;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
    LinearLayout section4 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.section_4);
    if (section4 == null) {
      i = R.id.section_4;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
    LinearLayout section5 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.section_5);
    if (section5 == null) {
      i = R.id.section_5;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
    LinearLayout section6 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.section_6);
    if (section6 == null) {
      i = R.id.section_6;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
    LinearLayout section7 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.section_7);
    if (section7 == null) {
      i = R.id.section_7;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
    // the root layout also serves as the container
    LinearLayout container = (LinearLayout) rootView;
    // The root is cast only after every section was found, so a missing section is reported before
    // a wrong root type.
    return new SeatRowsBinding((LinearLayout) rootView, section1, section2, section3, section4,
        section5, section6, section7, container);
  }
}
