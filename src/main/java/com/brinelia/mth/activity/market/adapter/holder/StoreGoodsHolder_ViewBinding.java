/*
 * Links a StoreGoodsHolder to its row's views by id and releases them in unbind. Each lookup
 * throws if the view is missing or of the wrong type, and unbind throws if the bindings were
 * already cleared. The callback field is not touched here; the holder's constructor sets it.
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

public class StoreGoodsHolder_ViewBinding implements Unbinder {
  private StoreGoodsHolder target;

  @UiThread
  public StoreGoodsHolder_ViewBinding(StoreGoodsHolder target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item_store_list_item, "field 'item'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_store_list_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_store_list_name, "field 'title'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.item_store_list_text, "field 'txtSubTitle'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_store_list_price, "field 'price'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.item_store_list_price2, "field 'price2'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.item_store_list_submit, "field 'submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGoodsHolder target = this.target;
    // Reading target into a local and then nulling the field makes any later unbind fail fast at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are reset, so the holder's callback stays in place.
    target.item = null;
    target.img = null;
    target.title = null;
    target.txtSubTitle = null;
    target.price = null;
    target.price2 = null;
    target.submit = null;
  }
}
