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

/**
 * Looks up each view of a BkTribeListHolder row by id, checks its type and stores it in the
 * matching holder field; unbind later clears all seven fields.
 */
public class BkTribeListHolder_ViewBinding implements Unbinder {
  private BkTribeListHolder target;

  @UiThread
  public BkTribeListHolder_ViewBinding(BkTribeListHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has a
    // different class; the quoted field name appears in that error.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_tribe_goods_list, "field 'item'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_tribe_goods_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_tribe_goods_name, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_tribe_goods_price, "field 'price'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_tribe_goods_icon, "field 'icon'", ImageView.class);
    target.store = Utils.findRequiredViewAsType(source, R.id.item_tribe_goods_store, "field 'store'", TextView.class);
    target.item_lay = Utils.findRequiredViewAsType(source, R.id.item_tribe_goods_store_lay, "field 'item_lay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BkTribeListHolder target = this.target;
    // A second unbind call throws, because target is cleared on the first. The local copy lets the
    // holder's fields still be nulled after the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.img = null;
    target.title = null;
    target.price = null;
    target.icon = null;
    target.store = null;
    target.item_lay = null;
  }
}
