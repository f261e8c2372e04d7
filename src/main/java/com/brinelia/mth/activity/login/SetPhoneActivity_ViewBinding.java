/*
 * Looks up fourteen views of SetPhoneActivity's layout, stores them in the activity's fields and
 * routes clicks on the clear icon and the SMS-login text to the activity's onClickEvent. The
 * constructor does all lookups and listener setup, and unbind later undoes them. The two clickable
 * views are also kept in this object, so unbind can detach their listeners after the activity's
 * fields are cleared. Once unbind has run, this instance cannot be reused.
 */
package com.brinelia.mth.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class SetPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; unbind sets it to null and treats null as already
   * cleared.
   */
  private SetPhoneActivity target;

  /**
   * Kept only so unbind can remove the click listener from the view also stored in btnClear.
   */
  private View clearView;
  private View smsLoginView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups throw.
   */
  @UiThread
  public SetPhoneActivity_ViewBinding(SetPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPhoneActivity_ViewBinding(final SetPhoneActivity target, View source) {
    this.target = target;

    target.txtTypeTitle = Utils.findRequiredViewAsType(source, R.id.activity_set_phone_title, "field 'txtTypeTitle'", TextView.class);
    target.imgIcoPhone = Utils.findRequiredViewAsType(source, R.id.activity_set_phone_ico_phone, "field 'imgIcoPhone'", ImageView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.activity_set_phone_et_phone, "field 'editPhone'", EditText.class);
    target.view1 = Utils.findRequiredView(source, R.id.activity_set_phone_line1, "field 'view1'");
    View view;
    // The view is fetched once as a plain View and then cast, so the field and the listener share
    // the same view instance.
    view = Utils.findRequiredView(source, R.id.activity_set_phone_clear, "field 'btnClear' and method 'onClickEvent'");
    target.btnClear = Utils.castView(view, R.id.activity_set_phone_clear, "field 'btnClear'", ImageView.class);
    clearView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, which guards
    // against double taps triggering onClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.activity_set_phone_submit, "field 'btnSubmit'", Button.class);
    target.imgBtnWX = Utils.findRequiredViewAsType(source, R.id.activity_login_btn_wx, "field 'imgBtnWX'", ImageView.class);
    // Bound as a LinearLayout, so the layout element with this id must be a LinearLayout despite
    // the field's name.
    target.txtAgreement = Utils.findRequiredViewAsType(source, R.id.activity_set_phone_agreement, "field 'txtAgreement'", LinearLayout.class);
    target.txtAgreement1 = Utils.findRequiredViewAsType(source, R.id.activity_set_phone_agreement1, "field 'txtAgreement1'", TextView.class);
    target.txtAgreement2 = Utils.findRequiredViewAsType(source, R.id.activity_set_phone_agreement2, "field 'txtAgreement2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_set_phone_sms_login, "field 'smsLogin' and method 'onClickEvent'");
    target.smsLogin = Utils.castView(view, R.id.activity_set_phone_sms_login, "field 'smsLogin'", TextView.class);
    smsLoginView = view;
    // Both clickable views call the same onClickEvent, which has to tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.rlWX = Utils.findRequiredViewAsType(source, R.id.activity_set_phone_wx_rl, "field 'rlWX'", RelativeLayout.class);
    target.txtWxName = Utils.findRequiredViewAsType(source, R.id.activity_set_phone_wx_name, "field 'txtWxName'", TextView.class);
    target.wxHead = Utils.findRequiredViewAsType(source, R.id.activity_set_phone_wx_head, "field 'wxHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPhoneActivity target = this.target;
    // A second unbind call reaches this check with a null target and throws, so each binding can
    // be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTypeTitle = null;
    target.imgIcoPhone = null;
    target.editPhone = null;
    target.view1 = null;
    target.btnClear = null;
    target.btnSubmit = null;
    target.imgBtnWX = null;
    target.txtAgreement = null;
    target.txtAgreement1 = null;
    target.txtAgreement2 = null;
    target.smsLogin = null;
    target.rlWX = null;
    target.txtWxName = null;
    target.wxHead = null;

    // clearView and smsLoginView are always set when the constructor finishes, so these calls need
    // no null check.
    clearView.setOnClickListener(null);
    clearView = null;
    smsLoginView.setOnClickListener(null);
    smsLoginView = null;
  }
}
