/*
 * Fills StoreRightFragment's six view fields from its inflated layout, using the same ids as
 * StoreLeftFragment's binding, and clears them in unbind. No listeners are attached. Required
 * lookups make construction fail if the layout lacks any id, and unbind nulls target first so a
 * repeated call throws.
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

public class StoreRightFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private StoreRightFragment target;

  @UiThread
  public StoreRightFragment_ViewBinding(StoreRightFragment target, View source) {
    this.target = target;

    target.llayoutOrderBar = Utils.findRequiredViewAsType(source, R.id.fm_beikeshangcheng_bar, "field 'llayoutOrderBar'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.fm_beikeshangcheng_srl, "field 'srl'", PtrFrameALayout.class);
    target.xrv = Utils.findRequiredViewAsType(source, R.id.fm_beikeshangcheng_xrv, "field 'xrv'", RecyclerView.class);
    // Bound without a type, so a view of any class with this id is accepted.
    target.noData = Utils.findRequiredView(source, R.id.fm_beikeshangcheng_nodata, "field 'noData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreRightFragment target = this.target;
    // A second call throws here because the first one already nulled target.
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
