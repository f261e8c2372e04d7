/*
 * Performs the view lookups that ButterKnife.bind triggers for HomeGoodsListHolder. The
 * constructor resolves each annotated id inside the inflated row and assigns it to the matching
 * holder field, and unbind reverses that by nulling them. Every lookup is required, so a missing
 * id or a wrong view type fails at bind time rather than on first use.
 */
package com.brinelia.mth.activity.mall.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class HomeGoodsListHolder_ViewBinding implements Unbinder {
  private HomeGoodsListHolder target;

  @UiThread
  public HomeGoodsListHolder_ViewBinding(HomeGoodsListHolder target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item_home_list_item, "field 'item'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_home_list_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_home_list_name, "field 'title'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.item_home_list_text, "field 'txtSubTitle'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_home_list_price, "field 'price'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.item_home_list_price2, "field 'price2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsListHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call finds null and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.img = null;
    target.title = null;
    target.txtSubTitle = null;
    target.price = null;
    target.price2 = null;
  }
}
