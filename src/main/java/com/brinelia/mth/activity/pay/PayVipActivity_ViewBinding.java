/*
 * Binds PayVipActivity's eleven view fields from the layout and routes taps on the two payment
 * rows to onClickEvent, undoing both in unbind. Each lookup throws an exception naming the field
 * when the id is missing or the view has the wrong type, so a layout change that breaks a binding
 * fails at bind time. Only the two payment rows are also kept in this class, because they are the
 * only views whose listeners unbind must clear.
 */
package com.brinelia.mth.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class PayVipActivity_ViewBinding implements Unbinder {
  private PayVipActivity target;

  private View payWxView;
  private View payAlipayView;

  @UiThread
  public PayVipActivity_ViewBinding(PayVipActivity target) {
    // Views are looked up under the window's decor view, so the content layout must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayVipActivity_ViewBinding(final PayVipActivity target, View source) {
    this.target = target;

    View view;
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.activity_pay_vip_head_img, "field 'imgHead'", ImageView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.activity_pay_vip_mobile, "field 'txtMobile'", TextView.class);
    target.txtVipBeike = Utils.findRequiredViewAsType(source, R.id.activity_pay_vip_beike, "field 'txtVipBeike'", TextView.class);
    target.txtVipTicket = Utils.findRequiredViewAsType(source, R.id.activity_pay_vip_ticket, "field 'txtVipTicket'", TextView.class);
    target.txtVipTicketPrice = Utils.findRequiredViewAsType(source, R.id.activity_pay_vip_ticket_price, "field 'txtVipTicketPrice'", TextView.class);
    target.txtPayVipTime = Utils.findRequiredViewAsType(source, R.id.activity_pay_vip_time, "field 'txtPayVipTime'", TextView.class);
    target.txtPayVipPrice = Utils.findRequiredViewAsType(source, R.id.activity_pay_vip_price, "field 'txtPayVipPrice'", TextView.class);
    // The row is fetched once as a plain View for the listener and then cast for the field, so the
    // field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.activity_pay_vip_pay_wx, "field 'llayoutPayWx' and method 'onClickEvent'");
    target.llayoutPayWx = Utils.castView(view, R.id.activity_pay_vip_pay_wx, "field 'llayoutPayWx'", LinearLayout.class);
    payWxView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap selects the row once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_pay_vip_pay_alipay, "field 'llayoutPayAlipay' and method 'onClickEvent'");
    target.llayoutPayAlipay = Utils.castView(view, R.id.activity_pay_vip_pay_alipay, "field 'llayoutPayAlipay'", LinearLayout.class);
    payAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // btnSubmit gets no listener here; PayVipActivity.initEvent attaches one.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.activity_pay_vip_btn_submit, "field 'btnSubmit'", Button.class);
    target.viewLegal = Utils.findRequiredViewAsType(source, R.id.activity_pay_vip_legal, "field 'viewLegal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first, so a second unbind throws while this call
    // still nulls the activity's fields.
    PayVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.txtMobile = null;
    target.txtVipBeike = null;
    target.txtVipTicket = null;
    target.txtVipTicketPrice = null;
    target.txtPayVipTime = null;
    target.txtPayVipPrice = null;
    target.llayoutPayWx = null;
    target.llayoutPayAlipay = null;
    target.btnSubmit = null;
    target.viewLegal = null;

    // Removing the listeners stops the rows from calling onClickEvent on an activity whose
    // bindings were cleared.
    payWxView.setOnClickListener(null);
    payWxView = null;
    payAlipayView.setOnClickListener(null);
    payAlipayView = null;
  }
}
