/*
 * Binds OrderPayActivity's views with ButterKnife. The constructor looks up each view by id under
 * a root view and stores it in the activity's fields. It also gives the red-paper, WeChat-pay and
 * Alipay rows debouncing click listeners that pass each click to the activity's onClickEvent.
 * Those three rows are also kept in this object's own fields so unbind can remove the listeners.
 * unbind may run only once; afterwards the activity's view fields are null and the rows no longer
 * pass on clicks.
 */
package com.brinelia.mth.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats a null value as a sign it has
   * already run.
   */
  private OrderPayActivity target;

  private View rlRedPaperView;
  private View rlWxpayView;
  private View rlAlipayView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws an exception naming the field if the id is not in
    // the layout or the view has a different class, so removing one of these ids from the layout
    // breaks binding as soon as the screen opens.
    target.txtPayOrderTotal =
        Utils.findRequiredViewAsType(
            source, R.id.activity_pay_order_total, "field 'txtPayOrderTotal'", TextView.class);
    target.txtPayOrderTime =
        Utils.findRequiredViewAsType(
            source, R.id.activity_pay_order_time, "field 'txtPayOrderTime'", TextView.class);
    target.imgRedpaper =
        Utils.findRequiredViewAsType(
            source, R.id.activity_pay_order_redpaper_select, "field 'imgRedpaper'", ImageView.class);
    target.viewRedUnSelect =
        Utils.findRequiredView(source, R.id.activity_pay_order_red_un_select, "field 'viewRedUnSelect'");
    // The row is looked up once as a plain View, cast for the field, and then reused for the
    // listener, so the field and the listener share one view instance.
    View view =
        Utils.findRequiredView(
            source, R.id.activity_pay_order_rl_red_paper, "field 'rlRedPaper' and method 'onClickEvent'");
    target.rlRedPaper =
        Utils.castView(view, R.id.activity_pay_order_rl_red_paper, "field 'rlRedPaper'", RelativeLayout.class);
    rlRedPaperView = view;
    // The debouncing listener drops clicks that arrive again before the main thread has run once
    // more, so a fast double tap reaches onClickEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.txtRedPaper =
        Utils.findRequiredViewAsType(
            source, R.id.activity_pay_order_have_redpaper, "field 'txtRedPaper'", TextView.class);
    target.imgWxpay =
        Utils.findRequiredViewAsType(
            source, R.id.activity_pay_order_wxpay_select, "field 'imgWxpay'", ImageView.class);
    target.viewWxpayUnSelect =
        Utils.findRequiredView(source, R.id.activity_pay_order_wxpay_un_select, "field 'viewWxpayUnSelect'");
    // Same pattern as the red-paper row: one view serves the field, the saved reference and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.activity_pay_order_rl_wxpay, "field 'rlWxpay' and method 'onClickEvent'");
    target.rlWxpay = Utils.castView(view, R.id.activity_pay_order_rl_wxpay, "field 'rlWxpay'", RelativeLayout.class);
    rlWxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.imgAlipay =
        Utils.findRequiredViewAsType(
            source, R.id.activity_pay_order_alipay_select, "field 'imgAlipay'", ImageView.class);
    target.txtSubRedPrice =
        Utils.findRequiredViewAsType(
            source, R.id.activity_pay_order_sub_red, "field 'txtSubRedPrice'", TextView.class);
    target.unBeeke =
        Utils.findRequiredView(source, R.id.activity_pay_order_beeke_un_select, "field 'unBeeke'");
    // This row is bound as a field only and gets no listener here, so its clicks are not passed to
    // onClickEvent.
    target.rlBeekePay =
        Utils.findRequiredViewAsType(
            source, R.id.activity_pay_order_rl_beeke_pay, "field 'rlBeekePay'", RelativeLayout.class);
    target.line6 = Utils.findRequiredView(source, R.id.activity_pay_order_line6, "field 'line6'");
    target.txtBeekePay =
        Utils.findRequiredViewAsType(
            source, R.id.activity_pay_order_have_beeke_pay, "field 'txtBeekePay'", TextView.class);
    target.txtSubBeeke =
        Utils.findRequiredViewAsType(
            source, R.id.activity_pay_order_sub_beeke, "field 'txtSubBeeke'", TextView.class);
    target.viewUnAlipay =
        Utils.findRequiredView(source, R.id.activity_pay_order_alipay_un_select, "field 'viewUnAlipay'");
    view = Utils.findRequiredView(source, R.id.activity_pay_order_rl_alipay, "field 'rlAlipay' and method 'onClickEvent'");
    target.rlAlipay = Utils.castView(view, R.id.activity_pay_order_rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    rlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.btnSubmit =
        Utils.findRequiredViewAsType(
            source, R.id.activity_register_btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference to a local first, so the rest of the method still has the activity
    // after this.target is cleared.
    OrderPayActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls every view field so the activity holds no views once unbinding is done.
    target.txtPayOrderTotal = null;
    target.txtPayOrderTime = null;
    target.imgRedpaper = null;
    target.viewRedUnSelect = null;
    target.rlRedPaper = null;
    target.txtRedPaper = null;
    target.imgWxpay = null;
    target.viewWxpayUnSelect = null;
    target.rlWxpay = null;
    target.imgAlipay = null;
    target.txtSubRedPrice = null;
    target.unBeeke = null;
    target.rlBeekePay = null;
    target.line6 = null;
    target.txtBeekePay = null;
    target.txtSubBeeke = null;
    target.viewUnAlipay = null;
    target.rlAlipay = null;
    target.btnSubmit = null;

    // Each listener refers to the activity, so it is removed from its row before the row reference
    // is dropped.
    rlRedPaperView.setOnClickListener(null);
    rlRedPaperView = null;
    rlWxpayView.setOnClickListener(null);
    rlWxpayView = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
  }
}
