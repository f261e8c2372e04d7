/*
 * Looks up each of the goods holder's seven views by id in the item view and assigns it to the
 * matching field, failing on a missing view or a wrong type. unbind() is allowed only once: it
 * drops the holder reference, so a repeat call throws, and then nulls every field so the holder no
 * longer references the views.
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

public class MarketGoodsHolder_ViewBinding implements Unbinder {
  private MarketGoodsHolder target;

  @UiThread
  public MarketGoodsHolder_ViewBinding(MarketGoodsHolder target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item_market_goods_list_item, "field 'item'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_market_goods_list_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_market_goods_list_name, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_market_goods_list_price, "field 'price'", TextView.class);
    target.imgStoreHead = Utils.findRequiredViewAsType(source, R.id.item_market_goods_store_img, "field 'imgStoreHead'", ImageView.class);
    target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.item_market_goods_store_name, "field 'txtStoreName'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.item_market_goods_location, "field 'location'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketGoodsHolder target = this.target;
    // The null check on target is what makes a second unbind() throw rather than clear nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.img = null;
    target.title = null;
    target.price = null;
    target.imgStoreHead = null;
    target.txtStoreName = null;
    target.location = null;
  }
}
