/*
 * Looks up the twelve required views of the user header item by resource id and assigns them into
 * the VipUserInfoHolder fields, and unbind() nulls the same twelve. VipUserInfoHolder also looks
 * up other ids itself with findViewById; those are not bound here. Every field in this list has to
 * exist in item_vip_user_info with the stated class, or building the binding throws.
 */
package com.brinelia.mth.activity.vip.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class VipUserInfoHolder_ViewBinding implements Unbinder {
  private VipUserInfoHolder target;

  @UiThread
  public VipUserInfoHolder_ViewBinding(VipUserInfoHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has the wrong class, naming the field in
    // the error.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.item_vip_user_info_head, "field 'imgHead'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.item_vip_user_info_user_nickname, "field 'nickname'", TextView.class);
    target.vipInfoDate = Utils.findRequiredViewAsType(source, R.id.item_vip_user_info_top_vip_info_date, "field 'vipInfoDate'", TextView.class);
    target.txtUselessNum = Utils.findRequiredViewAsType(source, R.id.item_vip_user_info_txt_useless_num, "field 'txtUselessNum'", TextView.class);
    // The LinearLayout and RelativeLayout fields are the tappable containers that
    // VipUserInfoHolder wires to its click listener, so their ids must match those container
    // views.
    target.llUselessNum = Utils.findRequiredViewAsType(source, R.id.item_vip_user_info_useless_num, "field 'llUselessNum'", LinearLayout.class);
    target.txtUseNum = Utils.findRequiredViewAsType(source, R.id.item_vip_user_info_txt_use_num, "field 'txtUseNum'", TextView.class);
    target.llUseNum = Utils.findRequiredViewAsType(source, R.id.item_vip_user_info_use_num, "field 'llUseNum'", LinearLayout.class);
    target.txtTopticketNum = Utils.findRequiredViewAsType(source, R.id.item_vip_user_info_txt_topticket_num, "field 'txtTopticketNum'", TextView.class);
    target.lltopticketNum = Utils.findRequiredViewAsType(source, R.id.item_vip_user_info_topticket_num, "field 'lltopticketNum'", LinearLayout.class);
    target.rlVipTime = Utils.findRequiredViewAsType(source, R.id.item_vip_user_info_top_vip_info_rl, "field 'rlVipTime'", RelativeLayout.class);
    // btnLogin and tv_outsider are bound here too, so the holder can attach its listener to them
    // and toggle their visibility without its own lookups.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.item_vip_user_info_login, "field 'btnLogin'", Button.class);
    target.tv_outsider = Utils.findRequiredViewAsType(source, R.id.item_vip_user_info_outsider, "field 'tv_outsider'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipUserInfoHolder target = this.target;
    // Clearing target right after this check makes a second unbind() throw rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields are nulled, so the holder must not be bound again through set() after this
    // point.
    target.imgHead = null;
    target.nickname = null;
    target.vipInfoDate = null;
    target.txtUselessNum = null;
    target.llUselessNum = null;
    target.txtUseNum = null;
    target.llUseNum = null;
    target.txtTopticketNum = null;
    target.lltopticketNum = null;
    target.rlVipTime = null;
    target.btnLogin = null;
    target.tv_outsider = null;
  }
}
