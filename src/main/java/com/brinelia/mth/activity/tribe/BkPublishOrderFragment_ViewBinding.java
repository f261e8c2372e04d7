/*
 * Assigns the five view fields of BkPublishOrderFragment from its layout and sets them to null
 * again on unbind.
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

public class BkPublishOrderFragment_ViewBinding implements Unbinder {
  private BkPublishOrderFragment target;

  /**
   * Each lookup is required: a missing id or a view of the wrong class fails here with an error
   * naming the field, rather than leaving it null.
   */
  @UiThread
  public BkPublishOrderFragment_ViewBinding(BkPublishOrderFragment target, View source) {
    this.target = target;

    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.bk_publish_order_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bk_publish_order_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.bk_publish_order_no_data, "field 'viewNoData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BkPublishOrderFragment target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is what its null checks in onSuccess
    // cover.
    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.viewNoData = null;
    target.imgNoData = null;
    target.txtNoData = null;
  }
}
