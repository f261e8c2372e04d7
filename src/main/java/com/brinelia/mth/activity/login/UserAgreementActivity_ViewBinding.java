/*
 * Connects UserAgreementActivity's six JustifyTextView fields to the views with the matching ids,
 * and clears them again on unbind. ButterKnife.bind(this) in the activity creates one of these.
 * Construction looks up every view, and unbind nulls the fields; it can run only once per
 * instance.
 */
package com.brinelia.mth.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.v2.resouselib.view.JustifyTextView;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null between construction and unbind, and unbind uses it to detect a second call.
   */
  private UserAgreementActivity target;

  /**
   * When no explicit root is given, the lookup searches the activity window's decor view.
   */
  @UiThread
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view is not a JustifyTextView; the quoted
    // field name appears in that error message.
    target.txtAgreement1 = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement_txt1, "field 'txtAgreement1'", JustifyTextView.class);
    target.txtAgreement2 = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement_txt2, "field 'txtAgreement2'", JustifyTextView.class);
    target.txtAgreement3 = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement_txt3, "field 'txtAgreement3'", JustifyTextView.class);
    target.txtAgreement4 = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement_txt4, "field 'txtAgreement4'", JustifyTextView.class);
    target.txtAgreement5 = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement_txt5, "field 'txtAgreement5'", JustifyTextView.class);
    target.txtAgreement9 = Utils.findRequiredViewAsType(source, R.id.activity_user_agreement_txt9, "field 'txtAgreement9'", JustifyTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementActivity target = this.target;
    // A second unbind, or an unbind after clearing, fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; any later setText on them
    // would fail.
    target.txtAgreement1 = null;
    target.txtAgreement2 = null;
    target.txtAgreement3 = null;
    target.txtAgreement4 = null;
    target.txtAgreement5 = null;
    target.txtAgreement9 = null;
  }
}
