/*
 * Binds PayMoneyActivity's two payment rows to its fields and sends clicks on them and on the
 * submit button to onClickEvent through debouncing listeners. All three views are also kept here
 * so unbind can remove their listeners, and unbind may run only once.
 */
package com.brinelia.mth.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class PayMoneyActivity_ViewBinding implements Unbinder {
  private PayMoneyActivity target;

  private View llayoutPayWxView;
  private View llayoutPayAlipayView;
  private View btnSubmitView;

  @UiThread
  public PayMoneyActivity_ViewBinding(PayMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMoneyActivity_ViewBinding(final PayMoneyActivity target, View source) {
    this.target = target;

    // Throws if the id is not in the layout; the same view then serves the field, the saved
    // reference and the listener.
    View view =
        Utils.findRequiredView(source, R.id.activity_pay_vip_pay_wx, "field 'llayoutPayWx' and method 'onClickEvent'");
    target.llayoutPayWx = Utils.castView(view, R.id.activity_pay_vip_pay_wx, "field 'llayoutPayWx'", LinearLayout.class);
    llayoutPayWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.activity_pay_vip_pay_alipay, "field 'llayoutPayAlipay' and method 'onClickEvent'");
    target.llayoutPayAlipay =
        Utils.castView(view, R.id.activity_pay_vip_pay_alipay, "field 'llayoutPayAlipay'", LinearLayout.class);
    llayoutPayAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The submit button has no field on the activity, so btnSubmitView is the only reference
    // unbind can use to clear its listener.
    view = Utils.findRequiredView(source, R.id.activity_pay_vip_btn_submit, "method 'onClickEvent'");
    btnSubmitView = view;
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
    // A null target means unbind has already run, so a second call throws instead of touching the
    // views again.
    PayMoneyActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llayoutPayWx = null;
    target.llayoutPayAlipay = null;

    llayoutPayWxView.setOnClickListener(null);
    llayoutPayWxView = null;
    llayoutPayAlipayView.setOnClickListener(null);
    llayoutPayAlipayView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
