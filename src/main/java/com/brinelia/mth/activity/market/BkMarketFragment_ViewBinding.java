/*
 * Sets BkMarketFragment's five view fields from a given root view through ButterKnife lookups and
 * nulls them again in unbind. No click listeners are attached here; the fragment wires its tab
 * rows itself in init. Each lookup throws if its id is missing under the root view.
 */
package com.brinelia.mth.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class BkMarketFragment_ViewBinding implements Unbinder {
  private BkMarketFragment target;

  @UiThread
  public BkMarketFragment_ViewBinding(BkMarketFragment target, View source) {
    this.target = target;

    target.goodsBar = Utils.findRequiredViewAsType(source, R.id.bk_area_goods_bar, "field 'goodsBar'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.bk_area_goods_recycler, "field 'recycler'", RecyclerView.class);
    target.noData = Utils.findRequiredView(source, R.id.bk_goods_nodata, "field 'noData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BkMarketFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsBar = null;
    target.recycler = null;
    target.noData = null;
    target.imgNoData = null;
    target.txtNoData = null;
  }
}
