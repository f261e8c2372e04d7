/*
 * Looks up the account screen's rows, text views and image view by resource id, stores them in the
 * activity's fields, and clears those fields on unbind. The one-argument constructor searches the
 * window's decor view, so it must run after the activity's content is set. Each lookup throws an
 * exception naming the field when the id is missing or the view has another type.
 */
package com.brinelia.mth.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    target.lyPhoto = Utils.findRequiredViewAsType(source, R.id.ly_user_photo, "field 'lyPhoto'", RelativeLayout.class);
    target.lyNickName = Utils.findRequiredViewAsType(source, R.id.ly_nick_name, "field 'lyNickName'", RelativeLayout.class);
    target.lySex = Utils.findRequiredViewAsType(source, R.id.ly_sex, "field 'lySex'", RelativeLayout.class);
    target.lyBirthday = Utils.findRequiredViewAsType(source, R.id.ly_birthday, "field 'lyBirthday'", RelativeLayout.class);
    target.lyAddress = Utils.findRequiredViewAsType(source, R.id.ly_address, "field 'lyAddress'", RelativeLayout.class);
    // ivPhoto is bound to the id tv_icon, and the view there must be an ImageView.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'ivPhoto'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_usersex, "field 'tvSex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views so they can be freed after
    // the screen is gone.
    target.lyPhoto = null;
    target.lyNickName = null;
    target.lySex = null;
    target.lyBirthday = null;
    target.lyAddress = null;
    target.ivPhoto = null;
    target.tvNickname = null;
    target.tvMobile = null;
    target.tvBirthday = null;
    target.tvSex = null;
  }
}
