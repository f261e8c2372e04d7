/*
 * Fills the view fields of a BuyerOrderHolder from an inflated row and clears them again. The
 * constructor finds each view in the source view by id and assigns it straight into the holder.
 * unbind then drops the holder reference and nulls every field, and it may run only once per
 * binding.
 */
package com.brinelia.mth.activity.tribe.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class BuyerOrderHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private BuyerOrderHolder target;

  @UiThread
  public BuyerOrderHolder_ViewBinding(BuyerOrderHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing under source or
    // the view is of another class, so a layout missing any of these ids stops construction here.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_tribe_buyer_list, "field 'item'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_tribe_buyer_store_icon, "field 'icon'", ImageView.class);
    target.store = Utils.findRequiredViewAsType(source, R.id.item_tribe_buyer_store_name, "field 'store'", TextView.class);
    target.store_lay = Utils.findRequiredViewAsType(source, R.id.item_tribe_buyer_store_lay, "field 'store_lay'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_tribe_buyer_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_tribe_buyer_name, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_tribe_buyer_price, "field 'price'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.item_tribe_buyer_status, "field 'tv_status'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.item_tribe_buyer_time, "field 'tv_time'", TextView.class);
    // The line view is looked up without a type check, so any View in the layout is accepted.
    target.line = Utils.findRequiredView(source, R.id.item_tribe_buyer_line, "field 'line'");
    target.btn_lay = Utils.findRequiredViewAsType(source, R.id.item_tribe_buyer_btn_layout, "field 'btn_lay'", RelativeLayout.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.item_tribe_buyer_cancel, "field 'btn_cancel'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.item_tribe_buyer_submit, "field 'btn_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerOrderHolder target = this.target;
    // The reference is cleared before the fields, so a repeated call throws here and does not
    // touch the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.icon = null;
    target.store = null;
    target.store_lay = null;
    target.img = null;
    target.title = null;
    target.price = null;
    target.tv_status = null;
    target.tv_time = null;
    target.line = null;
    target.btn_lay = null;
    target.btn_cancel = null;
    target.btn_submit = null;
  }
}
