/*
 * Fills the six @BindView fields of a goods-card holder. It looks each id up under the root view,
 * casts it to the declared type, and nulls the fields again on unbind. ButterKnife.bind in the
 * holder's constructor reaches this class, so the fields exist before the click listener is
 * attached to item. unbind drops the holder reference first, so a second call throws instead of
 * clearing twice. After unbind the holder's views are null, and set must not run on it.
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

public class StreetsGoodsHolder_ViewBinding implements Unbinder {
  private StreetsGoodsHolder target;

  @UiThread
  public StreetsGoodsHolder_ViewBinding(StreetsGoodsHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type. The quoted
    // name labels the field in that error.
    target.item = Utils.findRequiredViewAsType(source,
            R.id.item_goods_streets_item, "field 'item'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source,
            R.id.item_goods_streets_img, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source,
            R.id.item_goods_streets_name, "field 'title'", TextView.class);
    target.subTxt = Utils.findRequiredViewAsType(source,
            R.id.item_goods_streets_stock, "field 'subTxt'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source,
            R.id.item_goods_streets_price, "field 'price'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source,
            R.id.item_goods_streets_price2, "field 'price2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StreetsGoodsHolder target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.icon = null;
    target.title = null;
    target.subTxt = null;
    target.price = null;
    target.price2 = null;
  }
}
