/*
 * Assigns the five category containers of MallClassifyHolder when ButterKnife binds it, and
 * releases them in unbind. Each lookup is required, so a layout that lacks one of the five ids or
 * uses another view type fails during binding.
 */
package com.brinelia.mth.activity.mall.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class MallClassifyHolder_ViewBinding implements Unbinder {
  private MallClassifyHolder target;

  @UiThread
  public MallClassifyHolder_ViewBinding(MallClassifyHolder target, View source) {
    this.target = target;

    target.item1 = Utils.findRequiredViewAsType(source, R.id.item_mall_goods_classify_lay1, "field 'item1'", LinearLayout.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item_mall_goods_classify_lay2, "field 'item2'", LinearLayout.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.item_mall_goods_classify_lay3, "field 'item3'", LinearLayout.class);
    target.item4 = Utils.findRequiredViewAsType(source, R.id.item_mall_goods_classify_lay4, "field 'item4'", LinearLayout.class);
    target.item5 = Utils.findRequiredViewAsType(source, R.id.item_mall_goods_classify_lay5, "field 'item5'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and clearing the field first makes unbind one-shot: a second
    // call sees null and throws IllegalStateException.
    MallClassifyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.item5 = null;
  }
}
