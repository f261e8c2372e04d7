/*
 * Sets MallEntranceHolder.img from the item view at construction and nulls it in unbind. The
 * stored target is cleared before the field, so a second unbind throws IllegalStateException.
 */
package com.brinelia.mth.activity.mall.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class MallEntranceHolder_ViewBinding implements Unbinder {
  private MallEntranceHolder target;

  @UiThread
  public MallEntranceHolder_ViewBinding(MallEntranceHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if item_mall_entrance_img is missing from source or is not an
    // ImageView.
    target.img = Utils.findRequiredViewAsType(source, R.id.item_mall_entrance_img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallEntranceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
