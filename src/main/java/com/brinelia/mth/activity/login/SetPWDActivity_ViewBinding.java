/*
 * Connects SetPWDActivity's annotated fields to the views in its layout and routes clicks from
 * four views to its onClickEvent. The constructor looks up each required view under the source
 * view, assigns six fields, and wraps each click in a DebouncingOnClickListener that forwards to
 * the activity. The four clickable views are kept here so unbind can detach their listeners and
 * null the activity's fields; unbind may run only once.
 */
package com.brinelia.mth.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class SetPWDActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private SetPWDActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the two check views have no
   * matching activity field.
   */
  private View imgBtnSeeView;
  private View txtForgetPWDView;
  private View icoCheckView;
  private View icoCheckTxtView;

  @UiThread
  public SetPWDActivity_ViewBinding(SetPWDActivity target) {
    // Without an explicit source, views are searched from the window's decor view, the activity's
    // whole hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPWDActivity_ViewBinding(final SetPWDActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw if a required view is missing or has another type; the description string
    // names the field in that error.
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.activity_setpwd_sub_title, "field 'txtSubTitle'", TextView.class);
    target.icoPwd = Utils.findRequiredViewAsType(source, R.id.activity_setpwd_ico_pwd, "field 'icoPwd'", ImageView.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.activity_setpwd_et_pwd, "field 'editPwd'", EditText.class);
    // This view serves both as a field and as a click source, so it is found once and then cast to
    // the field's type.
    view = Utils.findRequiredView(source, R.id.activity_setpwd_btn_see, "field 'imgBtnSee' and method 'onClickEvent'");
    target.imgBtnSee = Utils.castView(view, R.id.activity_setpwd_btn_see, "field 'imgBtnSee'", ImageView.class);
    imgBtnSeeView = view;
    // The debouncing listener filters rapid repeat taps before onClickEvent runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_pwd_forget, "field 'txtForgetPWD' and method 'onClickEvent'");
    target.txtForgetPWD = Utils.castView(view, R.id.activity_set_pwd_forget, "field 'txtForgetPWD'", TextView.class);
    txtForgetPWDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.activity_setpwd_btn_submit, "field 'btnSubmit'", Button.class);
    // Only the click is bound here; onClickEvent's switch has no case for this id or the next one,
    // so these taps do nothing.
    view = Utils.findRequiredView(source, R.id.activity_setpwd_ico_check, "method 'onClickEvent'");
    icoCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setpwd_ico_check_txt, "method 'onClickEvent'");
    icoCheckTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * Clears all references so the views and activity are not held after teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetPWDActivity target = this.target;
    // Calling unbind twice fails fast instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSubTitle = null;
    target.icoPwd = null;
    target.editPwd = null;
    target.imgBtnSee = null;
    target.txtForgetPWD = null;
    target.btnSubmit = null;

    // Listeners are detached before the views are dropped, so later clicks no longer reach the
    // activity.
    imgBtnSeeView.setOnClickListener(null);
    imgBtnSeeView = null;
    txtForgetPWDView.setOnClickListener(null);
    txtForgetPWDView = null;
    icoCheckView.setOnClickListener(null);
    icoCheckView = null;
    icoCheckTxtView.setOnClickListener(null);
    icoCheckTxtView = null;
  }
}
