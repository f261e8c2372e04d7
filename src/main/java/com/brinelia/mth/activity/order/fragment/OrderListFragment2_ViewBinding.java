/*
 * Looks up the six views of OrderListFragment2 in an inflated layout and writes them into its
 * protected fields, then clears them again on unbind.
 */
package com.brinelia.mth.activity.order.fragment;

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

public class OrderListFragment2_ViewBinding implements Unbinder {
  private OrderListFragment2 target;

  /**
   * Each lookup is by id and checks the view's type, so a missing id or wrong view class fails
   * here rather than at first use.
   */
  @UiThread
  public OrderListFragment2_ViewBinding(OrderListFragment2 target, View source) {
    this.target = target;

    target.llayoutOrderBar = Utils.findRequiredViewAsType(source, R.id.fm_beikeshangcheng_bar, "field 'llayoutOrderBar'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.fm_beikeshangcheng_srl, "field 'srl'", PtrFrameALayout.class);
    target.xrv = Utils.findRequiredViewAsType(source, R.id.fm_beikeshangcheng_xrv, "field 'xrv'", RecyclerView.class);
    target.noData = Utils.findRequiredView(source, R.id.fm_beikeshangcheng_nodata, "field 'noData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
  }

  /**
   * A second call throws, because target is set to null before the fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayoutOrderBar = null;
    target.srl = null;
    target.xrv = null;
    target.noData = null;
    target.imgNoData = null;
    target.txtNoData = null;
  }
}
