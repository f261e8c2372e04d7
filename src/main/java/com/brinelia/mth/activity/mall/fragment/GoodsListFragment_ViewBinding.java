/*
 * Connects GoodsListFragment's five view fields to views in the inflated layout by id. Four are
 * checked against their declared types and the empty-state container is taken as a plain View.
 * unbind clears the target and then every field, and rejects a second call. These lookups fail at
 * bind time if the layout lacks an id, rather than leaving a null field.
 */
package com.brinelia.mth.activity.mall.fragment;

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

public class GoodsListFragment_ViewBinding implements Unbinder {
  private GoodsListFragment target;

  @UiThread
  public GoodsListFragment_ViewBinding(GoodsListFragment target, View source) {
    this.target = target;

    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_base_ptrrcy_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_base_ptrrcy_recyview, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up without a type check because the field is a plain View.
    target.viewNoData = Utils.findRequiredView(source, R.id.activity_base_ptrrcy_no_data, "field 'viewNoData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListFragment target = this.target;
    // Throws if bindings were already cleared, since the target is set to null on the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.viewNoData = null;
    target.imgNoData = null;
    target.txtNoData = null;
  }
}
