/*
 * Binds the five views of the store goods fragment's layout to its fields by id. The refresh
 * layout, list, icon and text get typed lookups, and the empty-state container is stored as a
 * plain View. unbind clears those fields and the target and throws IllegalStateException on a
 * second call. There are no click bindings, so no listeners need removing.
 */
package com.brinelia.mth.activity.market.fragment;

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

public class BkStoreInfoFragment_ViewBinding implements Unbinder {
  private BkStoreInfoFragment target;

  @UiThread
  public BkStoreInfoFragment_ViewBinding(BkStoreInfoFragment target, View source) {
    this.target = target;

    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.bk_store_info_srl, "field 'ptrLayout'", PtrFrameALayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.bk_store_info_xrv, "field 'recycler'", RecyclerView.class);
    // noData is a plain View, so it needs no cast; only its visibility is changed by the fragment.
    target.noData = Utils.findRequiredView(source, R.id.bk_store_info_nodata, "field 'noData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BkStoreInfoFragment target = this.target;
    // A second unbind call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrLayout = null;
    target.recycler = null;
    target.noData = null;
    target.imgNoData = null;
    target.txtNoData = null;
  }
}
