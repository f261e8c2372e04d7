/*
 * Links a StoreHomeHeadHolder to its header views by id, throwing if any is missing or of the
 * wrong type, and clears them again in unbind, which may run only once.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class StoreHomeHeadHolder_ViewBinding implements Unbinder {
  private StoreHomeHeadHolder target;

  @UiThread
  public StoreHomeHeadHolder_ViewBinding(StoreHomeHeadHolder target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item_store_home_top_item, "field 'item'", RelativeLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.ac_store_home_top_cover, "field 'top'", ImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.ac_store_home_head_img, "field 'head'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreHomeHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind throw at the check above.
    this.target = null;

    target.item = null;
    target.top = null;
    target.head = null;
  }
}
