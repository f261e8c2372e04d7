/*
 * Binds SetPWD2Activity's three password fields, the forget button and the submit button, and
 * routes clicks on the forget button alone to onClickEvent. Each lookup throws if the id is
 * missing or has the wrong type. unbind nulls the five fields, detaches that one listener and may
 * run only once.
 */
package com.brinelia.mth.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class SetPWD2Activity_ViewBinding implements Unbinder {
  private SetPWD2Activity target;

  /**
   * Kept only so unbind can remove the forget button's listener; the submit button gets no
   * listener from this class.
   */
  private View btnForgetView;

  @UiThread
  public SetPWD2Activity_ViewBinding(SetPWD2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPWD2Activity_ViewBinding(final SetPWD2Activity target, View source) {
    this.target = target;

    target.editPwdOld = Utils.findRequiredViewAsType(source, R.id.activity_setnewpwd_et_pwd1, "field 'editPwdOld'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_setnewpwd_btn_forget, "field 'btnForget' and method 'onClickEvent'");
    target.btnForget = Utils.castView(view, R.id.activity_setnewpwd_btn_forget, "field 'btnForget'", TextView.class);
    btnForgetView = view;
    // The debouncing listener suppresses an immediate second tap, so one tap sends one SMS
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.editPwdNew = Utils.findRequiredViewAsType(source, R.id.activity_setnewpwd_et_pwd2, "field 'editPwdNew'", EditText.class);
    target.editPwdNew2 = Utils.findRequiredViewAsType(source, R.id.activity_setnewpwd_et_pwd3, "field 'editPwdNew2'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.activity_setpwd_btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPWD2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.editPwdOld = null;
    target.btnForget = null;
    target.editPwdNew = null;
    target.editPwdNew2 = null;
    target.btnSubmit = null;

    btnForgetView.setOnClickListener(null);
    btnForgetView = null;
  }
}
