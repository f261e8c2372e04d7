/*
 * Connects OrderRefundDetailActivity's view fields to views found under a root view, sends clicks
 * on the copy and appeal buttons to the activity's onClickEvent, and undoes all of this in unbind.
 * The one-argument constructor uses the activity window's decor view as the root and hands off to
 * the two-argument constructor, which does every lookup. A required lookup fails when its id is
 * absent or the view has the wrong type, and the quoted field description goes into that error.
 * unbind works once per binding: it clears target first, so a second call throws.
 */
package com.brinelia.mth.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class OrderRefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; null after unbind, which is how a repeated
   * unbind is detected.
   */
  private OrderRefundDetailActivity target;

  /**
   * The two clickable views are also held here so unbind can still remove their listeners after
   * the activity's own fields are set to null.
   */
  private View viewBtnCopy;
  private View viewBtnAppeal;

  @UiThread
  public OrderRefundDetailActivity_ViewBinding(OrderRefundDetailActivity target) {
    // The decor view lets the lookups search the whole window, so this must run after the
    // activity's content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundDetailActivity_ViewBinding(final OrderRefundDetailActivity target, View source) {
    this.target = target;

    target.txtState = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_state, "field 'txtState'", TextView.class);
    target.txtReturnAmount = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_return_amount, "field 'txtReturnAmount'", TextView.class);
    target.txtReturnStyle = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_return_style, "field 'txtReturnStyle'", TextView.class);
    target.txtToTime = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_to_time, "field 'txtToTime'", TextView.class);
    target.txtSerialNum = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_serial_num, "field 'txtSerialNum'", TextView.class);
    // findRequiredView plus castView, instead of findRequiredViewAsType, keeps the untyped View so
    // it can be stored and given a listener; the message names both the field and the method that
    // rely on it.
    View view = Utils.findRequiredView(source, R.id.ac_order_refund_detail_btn_copy, "field 'txtBtnCopy' and method 'onClickEvent'");
    target.txtBtnCopy = Utils.castView(view, R.id.ac_order_refund_detail_btn_copy, "field 'txtBtnCopy'", TextView.class);
    viewBtnCopy = view;
    // DebouncingOnClickListener ignores a click that comes before it has re-enabled after the
    // previous one, so a fast double tap calls onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.imgSign1 = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_img_sign1, "field 'imgSign1'", ImageView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_txt1, "field 'txt1'", TextView.class);
    target.txt1Sub = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_txt1_sub, "field 'txt1Sub'", TextView.class);
    target.txt1Time = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_txt_time, "field 'txt1Time'", TextView.class);
    // The vsign views are bound as plain View, so any view type under these ids passes the lookup.
    target.viewVsign1 = Utils.findRequiredView(source, R.id.ac_order_refund_detail_img_vsign1, "field 'viewVsign1'");
    target.imgSign2 = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_img_sign2, "field 'imgSign2'", ImageView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_txt2, "field 'txt2'", TextView.class);
    target.txt2Sub = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_txt2_sub, "field 'txt2Sub'", TextView.class);
    target.txt2Time = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_txt2_time, "field 'txt2Time'", TextView.class);
    target.viewVsign2 = Utils.findRequiredView(source, R.id.ac_order_refund_detail_img_vsign2, "field 'viewVsign2'");
    target.imgSign3 = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_img_sign3, "field 'imgSign3'", ImageView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_txt3, "field 'txt3'", TextView.class);
    target.txt3Sub = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_txt3_sub, "field 'txt3Sub'", TextView.class);
    target.txt3Time = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_txt3_time, "field 'txt3Time'", TextView.class);
    target.viewVsign3 = Utils.findRequiredView(source, R.id.ac_order_refund_detail_img_vsign3, "field 'viewVsign3'");
    target.imgSign4 = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_img_sign4, "field 'imgSign4'", ImageView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_txt4, "field 'txt4'", TextView.class);
    target.txt4Sub = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_txt4_sub, "field 'txt4Sub'", TextView.class);
    target.txt4Time = Utils.findRequiredViewAsType(source, R.id.ac_order_refund_detail_txt4_time, "field 'txt4Time'", TextView.class);
    // The local variable is reused for the appeal button; the copy button is already saved in
    // viewBtnCopy.
    view = Utils.findRequiredView(source, R.id.ac_order_refund_detail_btn_appeal, "field 'btnAppeal' and method 'onClickEvent'");
    target.btnAppeal = Utils.castView(view, R.id.ac_order_refund_detail_btn_appeal, "field 'btnAppeal'", TextView.class);
    viewBtnAppeal = view;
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
    OrderRefundDetailActivity target = this.target;
    // Reading into a local and nulling the field before anything else makes a repeated call fail
    // here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the activity stops holding references to
    // these views.
    target.txtState = null;
    target.txtReturnAmount = null;
    target.txtReturnStyle = null;
    target.txtToTime = null;
    target.txtSerialNum = null;
    target.txtBtnCopy = null;
    target.imgSign1 = null;
    target.txt1 = null;
    target.txt1Sub = null;
    target.txt1Time = null;
    target.viewVsign1 = null;
    target.imgSign2 = null;
    target.txt2 = null;
    target.txt2Sub = null;
    target.txt2Time = null;
    target.viewVsign2 = null;
    target.imgSign3 = null;
    target.txt3 = null;
    target.txt3Sub = null;
    target.txt3Time = null;
    target.viewVsign3 = null;
    target.imgSign4 = null;
    target.txt4 = null;
    target.txt4Sub = null;
    target.txt4Time = null;
    target.btnAppeal = null;

    // The saved views are used here because the activity's fields for the same buttons were set to
    // null above.
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
    viewBtnAppeal.setOnClickListener(null);
    viewBtnAppeal = null;
  }
}
