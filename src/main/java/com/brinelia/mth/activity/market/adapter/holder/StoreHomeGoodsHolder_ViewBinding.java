/*
 * Links a StoreHomeGoodsHolder to its card views by id and releases them in unbind. Every view
 * except the overlay is fetched with a type check; the overlay is fetched as a plain View,
 * matching its field type. viewOOSTxt is neither set nor cleared here, because the holder finds it
 * itself.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class StoreHomeGoodsHolder_ViewBinding implements Unbinder {
  private StoreHomeGoodsHolder target;

  @UiThread
  public StoreHomeGoodsHolder_ViewBinding(StoreHomeGoodsHolder target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item_store_home_goods_item, "field 'item'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_store_home_goods_img, "field 'img'", ImageView.class);
    // findRequiredView still throws when the id is missing, but performs no class cast.
    target.viewOOS = Utils.findRequiredView(source, R.id.item_store_home_goods_oos, "field 'viewOOS'");
    target.title = Utils.findRequiredViewAsType(source, R.id.item_store_home_goods_name, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_store_home_goods_price, "field 'price'", TextView.class);
    target.marketPrice = Utils.findRequiredViewAsType(source, R.id.item_store_home_goods_market_price, "field 'marketPrice'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.item_store_home_goods_time, "field 'txtTime'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.item_store_home_goods_btn, "field 'btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreHomeGoodsHolder target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are reset in declaration order, and viewOOSTxt keeps its reference.
    target.item = null;
    target.img = null;
    target.viewOOS = null;
    target.title = null;
    target.price = null;
    target.marketPrice = null;
    target.txtTime = null;
    target.btn = null;
  }
}
