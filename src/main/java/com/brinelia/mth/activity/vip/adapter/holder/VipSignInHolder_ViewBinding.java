/*
 * Looks up five required child views of the sign-in list item by resource id and stores them in
 * the matching VipSignInHolder fields, and unbind() sets those fields back to null; the
 * constructor does the lookups, so unbind() can only follow it.
 */
package com.brinelia.mth.activity.vip.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class VipSignInHolder_ViewBinding implements Unbinder {
  private VipSignInHolder target;

  @UiThread
  public VipSignInHolder_ViewBinding(VipSignInHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_vip_fg_bg, "field 'item'", RelativeLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_vip_fg_see_calendar, "field 'txtTitle'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.item_vip_fg_txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.item_vip_fg_txt2, "field 'txt2'", TextView.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.item_vip_fg_btn_signin, "field 'btnSignIn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipSignInHolder target = this.target;
    // Because target is cleared right after this check, a second unbind() throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.txtTitle = null;
    target.txt1 = null;
    target.txt2 = null;
    target.btnSignIn = null;
  }
}
