/*
 * Binds TicketFragment's view fields to views in the inflated layout with ButterKnife, and clears
 * them again on unbind. The constructor fills every field from source, and unbind nulls them so
 * the fragment holds no views after its view is destroyed.
 */
package com.brinelia.mth.activity.ticket.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinn.ptrframe.PtrFrameALayout;
import com.brinelia.mth.R;

public class TicketFragment_ViewBinding implements Unbinder {
  private TicketFragment target;

  @UiThread
  public TicketFragment_ViewBinding(TicketFragment target, View source) {
    this.target = target;

    // Each lookup is "required", so a layout missing any of these ids fails at bind time rather
    // than with a later null field.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_base_ptrrcy_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_base_ptrrcy_recyview, "field 'mRecyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.activity_base_ptrrcy_no_data, "field 'viewNoData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketFragment target = this.target;
    // The target reference is cleared first, so a second unbind throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.viewNoData = null;
    target.imgNoData = null;
    target.txtNoData = null;
  }
}
