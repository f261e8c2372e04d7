/*
 * Wires InputInvitCodeActivity's views into its fields and routes clicks on the submit button, the
 * title bar's right button and the base title to onClickEvent. The listener views are kept in
 * fields so unbind can detach their listeners. unbind also nulls each bound field and can run only
 * once.
 */
package com.brinelia.mth.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class InputInvitCodeActivity_ViewBinding implements Unbinder {
  private InputInvitCodeActivity target;

  /**
   * Held only so unbind can remove the click listeners set here; the right-button and base-title
   * views have no field on the activity.
   */
  private View btnNextView;
  private View btnRightView;
  private View baseTitleView;

  @UiThread
  public InputInvitCodeActivity_ViewBinding(InputInvitCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputInvitCodeActivity_ViewBinding(final InputInvitCodeActivity target, View source) {
    this.target = target;

    target.imgIcoCode = Utils.findRequiredViewAsType(source, R.id.activity_input_invitcode_ico, "field 'imgIcoCode'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.activity_input_invitcode_et_phone, "field 'etCode'", EditText.class);
    // Both lines are bound as plain View because the activity only changes their background or
    // visibility.
    target.viewLine = Utils.findRequiredView(source, R.id.activity_input_invitcode_line1, "field 'viewLine'");
    target.headImg = Utils.findRequiredViewAsType(source, R.id.activity_input_invitcode_head_img, "field 'headImg'", ImageView.class);
    target.txtInvitcodeName = Utils.findRequiredViewAsType(source, R.id.activity_input_invitcode_name, "field 'txtInvitcodeName'", TextView.class);
    target.rlPerson = Utils.findRequiredViewAsType(source, R.id.activity_input_invitcode_rl_person, "field 'rlPerson'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.activity_input_invitcode_line, "field 'line'");
    View view;
    // The submit view is looked up once and serves both as the btnNext field, cast to Button, and
    // as the click target.
    view = Utils.findRequiredView(source, R.id.activity_input_invitcode_btn_submit, "field 'btnNext' and method 'onClickEvent'");
    target.btnNext = Utils.castView(view, R.id.activity_input_invitcode_btn_submit, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener drops a further click that arrives right after one it has just
    // accepted, so a double tap does not reach onClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionbar_title_btn_right, "method 'onClickEvent'");
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_base_title, "method 'onClickEvent'");
    baseTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputInvitCodeActivity target = this.target;
    // A second unbind throws here instead of touching listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcoCode = null;
    target.etCode = null;
    target.viewLine = null;
    target.headImg = null;
    target.txtInvitcodeName = null;
    target.rlPerson = null;
    target.line = null;
    target.btnNext = null;

    // Removing the listeners drops their hold on the activity, which they reach through the final
    // target.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    baseTitleView.setOnClickListener(null);
    baseTitleView = null;
  }
}
