/*
 * Binds the buyer order fragment's pull layout, list, empty view, empty icon and empty text to
 * views under a given root, and clears them on unbind.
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

public class BkBuyerOrderFragment_ViewBinding implements Unbinder {
  private BkBuyerOrderFragment target;

  @UiThread
  public BkBuyerOrderFragment_ViewBinding(BkBuyerOrderFragment target, View source) {
    this.target = target;

    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.bk_buyer_order_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bk_buyer_order_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView does no type cast, because the field is a plain View.
    target.viewNoData = Utils.findRequiredView(source, R.id.bk_buyer_order_no_data, "field 'viewNoData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BkBuyerOrderFragment target = this.target;
    // A second unbind throws. Clearing the fields lets the fragment's null checks skip views once
    // they are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.viewNoData = null;
    target.imgNoData = null;
    target.txtNoData = null;
  }
}
