/*
 * Fills UserAgreement2Activity's four JustifyTextView fields from the layout when constructed, and
 * sets them back to null on unbind. No listeners are attached, so unbind only clears fields.
 */
package com.brinelia.mth.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.v2.resouselib.view.JustifyTextView;

public class UserAgreement2Activity_ViewBinding implements Unbinder {
  private UserAgreement2Activity target;

  @UiThread
  public UserAgreement2Activity_ViewBinding(UserAgreement2Activity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreement2Activity_ViewBinding(UserAgreement2Activity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view is not a
    // JustifyTextView.
    target.txtAgreement6 = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement_txt6, "field 'txtAgreement6'", JustifyTextView.class);
    target.txtAgreement7 = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement_txt7, "field 'txtAgreement7'", JustifyTextView.class);
    target.txtAgreement8 = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement_txt8, "field 'txtAgreement8'", JustifyTextView.class);
    target.txtAgreement9 = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement_txt9, "field 'txtAgreement9'", JustifyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreement2Activity target = this.target;
    // Makes unbind single-use, so a second call fails instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAgreement6 = null;
    target.txtAgreement7 = null;
    target.txtAgreement8 = null;
    target.txtAgreement9 = null;
  }
}
