/*
 * Binds the four annotated views of AmLich from the given view, looking each up by id and casting
 * it to the field's type, and clears them again on unbind.
 */
package com.valmetec.util.amlich;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valmetec.datvemaybay.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class AmLich_ViewBinding implements Unbinder {
  public AmLich target;

  /**
   * Each lookup throws if the id is missing or the view has another type, so the layout must hold
   * all four views.
   */
  public AmLich_ViewBinding(AmLich target, View source) {
    this.target = target;

    target.widget = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'widget'", MaterialCalendarView.class);
    target.showCheapSwitch = Utils.findRequiredViewAsType(source, R.id.showCheapSwitch, "field 'showCheapSwitch'", LinearLayout.class);
    target.swCheap = Utils.findRequiredViewAsType(source, R.id.myswitch, "field 'swCheap'", Switch.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    AmLich target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widget = null;
    target.showCheapSwitch = null;
    target.swCheap = null;
    target.coordinatorLayout = null;
  }
}
