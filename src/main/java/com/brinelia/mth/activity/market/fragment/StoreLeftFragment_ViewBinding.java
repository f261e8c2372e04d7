/*
 * Fills StoreLeftFragment's six view fields from its inflated layout and clears them again in
 * unbind; no click listeners are set. Each lookup is required, so a layout missing any of the ids
 * fails when the binding is constructed. unbind may run only once, since it nulls target and a
 * second call throws.
 */
package com.brinelia.mth.activity.market.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinn.ptrframe.PtrFrameALayout;
import com.brinelia.mth.R;

public class StoreLeftFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the guard checks this null to refuse a repeated unbind.
   */
  private StoreLeftFragment target;

  @UiThread
  public StoreLeftFragment_ViewBinding(StoreLeftFragment target, View source) {
    this.target = target;

    target.llayoutOrderBar = Utils.findRequiredViewAsType(source, R.id.fm_beikeshangcheng_bar, "field 'llayoutOrderBar'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.fm_beikeshangcheng_srl, "field 'srl'", PtrFrameALayout.class);
    target.xrv = Utils.findRequiredViewAsType(source, R.id.fm_beikeshangcheng_xrv, "field 'xrv'", RecyclerView.class);
    // noData is bound as a plain View, so no type check is applied to it.
    target.noData = Utils.findRequiredView(source, R.id.fm_beikeshangcheng_nodata, "field 'noData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreLeftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind hits the guard above.
    this.target = null;

    target.llayoutOrderBar = null;
    target.srl = null;
    target.xrv = null;
    target.noData = null;
    target.imgNoData = null;
    target.txtNoData = null;
  }
}
