/*
 * Assigns the HorizontalRecyclerView to MallHorizontalGoodsHolder when ButterKnife binds it, and
 * fails during binding if the id is missing or has another type. unbind nulls the field once and
 * throws IllegalStateException on any later call.
 */
package com.brinelia.mth.activity.mall.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.v2.resouselib.view.HorizontalRecyclerView;

public class MallHorizontalGoodsHolder_ViewBinding implements Unbinder {
  private MallHorizontalGoodsHolder target;

  @UiThread
  public MallHorizontalGoodsHolder_ViewBinding(MallHorizontalGoodsHolder target, View source) {
    this.target = target;

    target.hrecyclerView = Utils.findRequiredViewAsType(source, R.id.item_mall_home_horizontal_item, "field 'hrecyclerView'", HorizontalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallHorizontalGoodsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hrecyclerView = null;
  }
}
