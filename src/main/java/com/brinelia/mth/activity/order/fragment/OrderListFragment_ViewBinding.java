/*
 * Fills OrderListFragment's bar, refresh frame, list and placeholder fields from a layout, using
 * the same ids as OrderListFragment2, and nulls them on unbind.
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

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  /**
   * Required lookups fail immediately if the layout lacks an id or holds a view of another class.
   */
  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.llayoutOrderBar = Utils.findRequiredViewAsType(source, R.id.fm_beikeshangcheng_bar, "field 'llayoutOrderBar'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.fm_beikeshangcheng_srl, "field 'srl'", PtrFrameALayout.class);
    target.xrv = Utils.findRequiredViewAsType(source, R.id.fm_beikeshangcheng_xrv, "field 'xrv'", RecyclerView.class);
    target.noData = Utils.findRequiredView(source, R.id.fm_beikeshangcheng_nodata, "field 'noData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
  }

  /**
   * Clearing target first makes any later unbind throw instead of silently clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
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
