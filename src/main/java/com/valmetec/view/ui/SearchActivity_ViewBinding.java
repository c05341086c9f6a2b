/*
 * Binds SearchActivity's views from a root view and later clears them again. The constructor looks
 * up each view by id, stores it in the activity's field and wires the passenger button to
 * toggleBottomSheet. unbind reverses every step: it nulls the target, each field it set and the
 * listener. Because target becomes null, a second unbind throws instead of silently running twice.
 */
package com.valmetec.view.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valmetec.datvemaybay.R;

/**
 * What ButterKnife.bind(SearchActivity) loads: the @BindView fields and the @OnClick method of
 * SearchActivity, in the form of AmLich_ViewBinding.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  public SearchActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity has no field for this view.
   */
  public View viewSelectPassenger;

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.txtOriginCode = Utils.findRequiredViewAsType(source, R.id.txt_origin_code, "field 'txtOriginCode'", TextView.class);
    target.txtDestinationCode = Utils.findRequiredViewAsType(source, R.id.txt_destination_code, "field 'txtDestinationCode'", TextView.class);
    target.txtOriginName = Utils.findRequiredViewAsType(source, R.id.txt_origin_name, "field 'txtOriginName'", TextView.class);
    target.txtDestinationName = Utils.findRequiredViewAsType(source, R.id.txt_destination_name, "field 'txtDestinationName'", TextView.class);
    target.txtAdultCount = Utils.findRequiredViewAsType(source, R.id.txt_adult_count, "field 'txtAdultCount'", TextView.class);
    target.txtChildCount = Utils.findRequiredViewAsType(source, R.id.txt_child_count, "field 'txtChildCount'", TextView.class);
    target.txtInfantCount = Utils.findRequiredViewAsType(source, R.id.txt_infant_count, "field 'txtInfantCount'", TextView.class);
    target.btnSwap = Utils.findRequiredViewAsType(source, R.id.btn_swap, "field 'btnSwap'", ImageView.class);
    target.layoutSwap = Utils.findRequiredViewAsType(source, R.id.layout_swap, "field 'layoutSwap'", LinearLayout.class);
    target.btnSelectDestination = Utils.findRequiredViewAsType(source, R.id.btn_select_destination, "field 'btnSelectDestination'", LinearLayout.class);
    target.btnSelectOrigin = Utils.findRequiredViewAsType(source, R.id.btn_select_origin, "field 'btnSelectOrigin'", LinearLayout.class);
    // Plain findRequiredView is enough here, because the view is only a click target and its type
    // is never used.
    viewSelectPassenger = Utils.findRequiredView(source, R.id.btn_select_passenger, "method 'toggleBottomSheet'");
    // The debouncing listener ignores clicks that come before the previous one has been handled,
    // so a quick double tap toggles the sheet once.
    viewSelectPassenger.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toggleBottomSheet();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Taking a local copy first lets the null check stop a second unbind before anything is
    // changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOriginCode = null;
    target.txtDestinationCode = null;
    target.txtOriginName = null;
    target.txtDestinationName = null;
    target.txtAdultCount = null;
    target.txtChildCount = null;
    target.txtInfantCount = null;
    target.btnSwap = null;
    target.layoutSwap = null;
    target.btnSelectDestination = null;
    target.btnSelectOrigin = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewSelectPassenger.setOnClickListener(null);
    viewSelectPassenger = null;
  }
}
