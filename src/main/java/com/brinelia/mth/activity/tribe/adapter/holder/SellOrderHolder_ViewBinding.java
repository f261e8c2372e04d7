/*
 * Finds the eight views of a SellOrderHolder row by id in the source view and writes them into the
 * holder's fields. unbind releases the holder and nulls the same fields, and a second unbind
 * throws.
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

public class SellOrderHolder_ViewBinding implements Unbinder {
  private SellOrderHolder target;

  @UiThread
  public SellOrderHolder_ViewBinding(SellOrderHolder target, View source) {
    this.target = target;

    // A missing id, or a view of a different class than requested, fails construction with an
    // exception naming the quoted field.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_tribe_sell_list, "field 'item'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_tribe_sell_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_tribe_sell_name, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_tribe_sell_price, "field 'price'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.item_tribe_sell_status, "field 'tv_status'", TextView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.item_tribe_sell_cancel, "field 'btn_cancel'", TextView.class);
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.item_tribe_sell_edit, "field 'btn_edit'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.item_tribe_sell_submit, "field 'btn_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields turns the null check above into the single-use guard.
    this.target = null;

    target.item = null;
    target.img = null;
    target.title = null;
    target.price = null;
    target.tv_status = null;
    // The cleared fields mirror the assigned ones, so a view added to the constructor also needs a
    // line here.
    target.btn_cancel = null;
    target.btn_edit = null;
    target.btn_submit = null;
  }
}
