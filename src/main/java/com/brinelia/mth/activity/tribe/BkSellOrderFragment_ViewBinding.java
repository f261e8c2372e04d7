/*
 * Ties the views in a BkSellOrderFragment's layout to the fragment's fields and later releases
 * them. The constructor looks up five views under the given root by id and writes them into the
 * fragment. unbind nulls the same five fields and works only once per instance.
 */
package com.brinelia.mth.activity.tribe;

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

public class BkSellOrderFragment_ViewBinding implements Unbinder {
  private BkSellOrderFragment target;

  @UiThread
  public BkSellOrderFragment_ViewBinding(BkSellOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view has another
    // type, and names the field in the message.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.bk_sell_order_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bk_sell_order_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.bk_sell_order_no_data, "field 'viewNoData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BkSellOrderFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.viewNoData = null;
    target.imgNoData = null;
    target.txtNoData = null;
  }
}
