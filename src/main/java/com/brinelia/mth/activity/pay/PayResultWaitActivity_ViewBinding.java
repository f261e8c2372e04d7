/*
 * Binds PayResultWaitActivity's progress ring, error icon, countdown label, second text and button
 * to its fields, and clears them in unbind. No click listeners are set here; the activity attaches
 * the button's listener itself in initView.
 */
package com.brinelia.mth.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.v2.resouselib.view.RoundProgressBar;

public class PayResultWaitActivity_ViewBinding implements Unbinder {
  private PayResultWaitActivity target;

  @UiThread
  public PayResultWaitActivity_ViewBinding(PayResultWaitActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultWaitActivity_ViewBinding(PayResultWaitActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the layout or the view has a different type, and the
    // message names the field.
    target.mProgressBar =
        Utils.findRequiredViewAsType(
            source, R.id.ac_wait_payment_results_probar, "field 'mProgressBar'", RoundProgressBar.class);
    target.icoError =
        Utils.findRequiredViewAsType(
            source, R.id.ac_wait_payment_results_error_ico, "field 'icoError'", ImageView.class);
    target.time =
        Utils.findRequiredViewAsType(source, R.id.ac_wait_payment_results_time, "field 'time'", TextView.class);
    target.txt2 =
        Utils.findRequiredViewAsType(source, R.id.ac_wait_payment_results_txt2, "field 'txt2'", TextView.class);
    target.btn =
        Utils.findRequiredViewAsType(source, R.id.ac_wait_payment_results_btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultWaitActivity target = this.target;
    // The first call clears the target, so a second call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mProgressBar = null;
    target.icoError = null;
    target.time = null;
    target.txt2 = null;
    target.btn = null;
  }
}
