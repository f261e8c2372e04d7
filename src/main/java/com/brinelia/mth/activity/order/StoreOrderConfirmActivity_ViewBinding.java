/*
 * Binds the order-confirmation screen's widgets onto fields of a StoreOrderConfirmActivity and
 * routes five clickable views to that activity's single onClickEvent handler. The constructor
 * looks up each id under a root view, assigns the result to the activity's field, and attaches a
 * debounced click listener where one is needed. Views that get a listener are also kept in this
 * object so that unbind can detach them later. unbind reverses the constructor: it clears every
 * bound field on the activity, removes the listeners, and may be called only once.
 */
package com.brinelia.mth.activity.order;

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

public class StoreOrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private StoreOrderConfirmActivity target;

  /**
   * Kept only so unbind can detach their click listeners; three of these views have no matching
   * field on the activity.
   */
  private View rlayoutAddressView;
  private View txtTicketView;
  private View ticketRightView;
  private View subView;
  private View plusView;

  @UiThread
  public StoreOrderConfirmActivity_ViewBinding(StoreOrderConfirmActivity target) {
    // Looks up views under the activity window's decor view, so the activity's content must
    // already be inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreOrderConfirmActivity_ViewBinding(final StoreOrderConfirmActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws an exception, and the quoted text names the
    // field in that error.
    target.txtAddrName = Utils.findRequiredViewAsType(source, R.id.store_confirm_order_address_name, "field 'txtAddrName'", TextView.class);
    target.txtAddrPhone = Utils.findRequiredViewAsType(source, R.id.store_confirm_order_address_phone, "field 'txtAddrPhone'", TextView.class);
    target.txtAddrDetail = Utils.findRequiredViewAsType(source, R.id.store_confirm_order_address_detail, "field 'txtAddrDetail'", TextView.class);
    target.txtAddrDefault = Utils.findRequiredViewAsType(source, R.id.store_confirm_order_address_default, "field 'txtAddrDefault'", TextView.class);
    target.txtAddAddr = Utils.findRequiredViewAsType(source, R.id.store_confirm_order_address_add, "field 'txtAddAddr'", TextView.class);
    View view;
    // This view is both stored in a field and given a listener, which is why the lookup text names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.store_confirm_order_address_lay, "field 'rlayoutAddress' and method 'onClickEvent'");
    target.rlayoutAddress = Utils.castView(view, R.id.store_confirm_order_address_lay, "field 'rlayoutAddress'", RelativeLayout.class);
    rlayoutAddressView = view;
    // The ButterKnife debouncing listener drops clicks that repeat in quick succession. All five
    // listeners call the same onClickEvent, so that method must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.ac_order_confirm_goods_img, "field 'imgGoods'", ImageView.class);
    target.txtGoodsTitle = Utils.findRequiredViewAsType(source, R.id.ac_order_confirm_goods_title, "field 'txtGoodsTitle'", TextView.class);
    target.txtGoodsTime = Utils.findRequiredViewAsType(source, R.id.ac_order_confirm_goods_time, "field 'txtGoodsTime'", TextView.class);
    target.txtGoodsHint = Utils.findRequiredViewAsType(source, R.id.ac_order_confirm_goods_hint, "field 'txtGoodsHint'", TextView.class);
    target.txtBuyNumber = Utils.findRequiredViewAsType(source, R.id.view_num_add_or_sub_number, "field 'txtBuyNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ac_order_ticket, "field 'txtTicket' and method 'onClickEvent'");
    target.txtTicket = Utils.castView(view, R.id.ac_order_ticket, "field 'txtTicket'", TextView.class);
    txtTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.ac_order_confirm_submit, "field 'btnSubmit'", Button.class);
    target.viewGoodsPrice = Utils.findRequiredViewAsType(source, R.id.ac_order_confirm_goods_price, "field 'viewGoodsPrice'", TextView.class);
    target.viewGoodsAmount = Utils.findRequiredViewAsType(source, R.id.ac_order_confirm_amount, "field 'viewGoodsAmount'", TextView.class);
    target.viewOrderPay = Utils.findRequiredViewAsType(source, R.id.ac_order_confirm_pay, "field 'viewOrderPay'", TextView.class);
    target.viewOrderPay2 = Utils.findRequiredViewAsType(source, R.id.ac_order_confirm_pay2, "field 'viewOrderPay2'", TextView.class);
    target.et_message = Utils.findRequiredViewAsType(source, R.id.ac_order_confirm_message, "field 'et_message'", EditText.class);
    // Bound for its click only; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ac_order_ticket_right, "method 'onClickEvent'");
    ticketRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_num_add_or_sub_btn_sub, "method 'onClickEvent'");
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_num_add_or_sub_btn_plus, "method 'onClickEvent'");
    plusView = view;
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
    // A local copy keeps the target reachable for clearing its fields after this.target is set to
    // null.
    StoreOrderConfirmActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAddrName = null;
    target.txtAddrPhone = null;
    target.txtAddrDetail = null;
    target.txtAddrDefault = null;
    target.txtAddAddr = null;
    target.rlayoutAddress = null;
    target.imgGoods = null;
    target.txtGoodsTitle = null;
    target.txtGoodsTime = null;
    target.txtGoodsHint = null;
    target.txtBuyNumber = null;
    target.txtTicket = null;
    target.btnSubmit = null;
    target.viewGoodsPrice = null;
    target.viewGoodsAmount = null;
    target.viewOrderPay = null;
    target.viewOrderPay2 = null;
    target.et_message = null;

    // Each anonymous listener captures the target activity, so removing it stops the views from
    // keeping that activity reachable.
    rlayoutAddressView.setOnClickListener(null);
    rlayoutAddressView = null;
    txtTicketView.setOnClickListener(null);
    txtTicketView = null;
    ticketRightView.setOnClickListener(null);
    ticketRightView = null;
    subView.setOnClickListener(null);
    subView = null;
    plusView.setOnClickListener(null);
    plusView = null;
  }
}
