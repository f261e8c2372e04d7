/*
 * Finds the fragment's pull-to-refresh frame, its list, its empty-state container and that
 * container's image and text inside the given root view. unbind nulls all five fields and fails if
 * it is called twice.
 */
package com.brinelia.mth.activity.hometown;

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

public class BkHometownFragment_ViewBinding implements Unbinder {
  private BkHometownFragment target;

  @UiThread
  public BkHometownFragment_ViewBinding(BkHometownFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, and the exception names the field that
    // failed.
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_base_ptrrcy_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_base_ptrrcy_recyview, "field 'mRecyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.activity_base_ptrrcy_no_data, "field 'viewNoData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BkHometownFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.viewNoData = null;
    target.imgNoData = null;
    target.txtNoData = null;
  }
}
