/*
 * Looks up the five required views of the VIP plan item by resource id and assigns them into the
 * VipTypeSelectHolder fields, and unbind() nulls them again. After unbind() the holder's fields
 * are null, so set() must not be called on it again.
 */
package com.brinelia.mth.activity.vip.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class VipTypeSelectHolder_ViewBinding implements Unbinder {
  private VipTypeSelectHolder target;

  @UiThread
  public VipTypeSelectHolder_ViewBinding(VipTypeSelectHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong class, and names the field
    // in that message.
    target.vipTotal = Utils.findRequiredViewAsType(source, R.id.item_vip_fg_viptype_price, "field 'vipTotal'", TextView.class);
    target.vipName = Utils.findRequiredViewAsType(source, R.id.item_vip_fg_viptype_name, "field 'vipName'", TextView.class);
    target.vipTime = Utils.findRequiredViewAsType(source, R.id.item_vip_fg_viptype_date, "field 'vipTime'", TextView.class);
    target.vipSubTitle = Utils.findRequiredViewAsType(source, R.id.item_vip_fg_viptype_sub_title, "field 'vipSubTitle'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.item_vip_fg_viptype_btn_buy, "field 'btnBuy'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipTypeSelectHolder target = this.target;
    // Clearing target straight after this check makes any repeat unbind() throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipTotal = null;
    target.vipName = null;
    target.vipTime = null;
    target.vipSubTitle = null;
    target.btnBuy = null;
  }
}
