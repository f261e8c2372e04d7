/*
 * Fills the classify holder's four layout fields and four image fields by looking up each id in
 * the item view; each lookup fails if the view is missing or of the wrong type. unbind() may run
 * only once: it drops the holder reference first, so a second call throws, and then nulls all
 * eight fields.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class MarketClassifyHolder_ViewBinding implements Unbinder {
  private MarketClassifyHolder target;

  @UiThread
  public MarketClassifyHolder_ViewBinding(MarketClassifyHolder target, View source) {
    this.target = target;

    // The quoted field names are what the lookup reports in its error when a view is absent.
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item_market_goods_classify_lay1, "field 'item1'", LinearLayout.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item_market_goods_classify_lay2, "field 'item2'", LinearLayout.class);
    target.item3 = Utils.findRequiredViewAsType(source, R.id.item_market_goods_classify_lay3, "field 'item3'", LinearLayout.class);
    target.item4 = Utils.findRequiredViewAsType(source, R.id.item_market_goods_classify_lay4, "field 'item4'", LinearLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.item_market_goods_classify_img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.item_market_goods_classify_img2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.item_market_goods_classify_img3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.item_market_goods_classify_img4, "field 'img4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketClassifyHolder target = this.target;
    // Checking and clearing target before nulling the fields makes a second unbind() fail at once
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
  }
}
