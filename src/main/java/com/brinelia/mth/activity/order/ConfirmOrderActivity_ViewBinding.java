/*
 * Binds the confirm-order screen's views to ConfirmOrderActivity fields by resource id using
 * Butter Knife. It also routes five clickable views (quantity minus and plus, the ticket button,
 * and ticket minus and plus) to target.onClickEvent through debouncing listeners. All binding
 * happens in the constructor. unbind clears every bound field and removes the five listeners, and
 * may run only once.
 */
package com.brinelia.mth.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind call is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * The five clickable views are held here apart from the activity fields, so unbind can still
   * reach them after it has nulled those fields.
   */
  private View viewMinus;

  private View viewPlus;

  private View viewUpTicket;

  private View viewMinusTicket;

  private View viewPlusTicket;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Searches the window's decor view, so the activity's content view must be set first, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    // A scratch slot reused for each clickable view between its lookup and its listener setup.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the quoted text, if
    // the id is missing from source or the view has a different type.
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_btn_submit, "field 'btnSubmit'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_goods_total, "field 'txtTotal'", TextView.class);
    target.txtAddrName = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_addr_name, "field 'txtAddrName'", TextView.class);
    target.txtAddrPhone = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_addr_phone, "field 'txtAddrPhone'", TextView.class);
    target.txtAddrDetail = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_addr_detail, "field 'txtAddrDetail'", TextView.class);
    target.txtAddrDefault = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_addr_default, "field 'txtAddrDefault'", TextView.class);
    target.txtAddAddr = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_add_addr, "field 'txtAddAddr'", TextView.class);
    target.rlayoutAddress = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_address_rl, "field 'rlayoutAddress'", RelativeLayout.class);
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_goods_pic, "field 'imgGoods'", ImageView.class);
    target.imgGoodsOOS = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_goods_oos, "field 'imgGoodsOOS'", ImageView.class);
    target.txtGoodsTitle = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_goods_title, "field 'txtGoodsTitle'", TextView.class);
    target.txtGoodsSubTitle = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_goods_sub_title, "field 'txtGoodsSubTitle'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_price, "field 'txtPrice'", TextView.class);
    target.txtPriceOld = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_price2, "field 'txtPriceOld'", TextView.class);
    target.maxBuyNumSign = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_buy_num_title_sign, "field 'maxBuyNumSign'", TextView.class);
    // Clickable views are looked up and cast in two steps, so the same View can be saved for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.activity_confirm_order_btn_minus, "field 'btnMinus' and method 'onClickEvent'");
    target.btnMinus = Utils.castView(view, R.id.activity_confirm_order_btn_minus, "field 'btnMinus'", ImageView.class);
    viewMinus = view;
    // A debouncing listener drops a click that comes before an earlier accepted click has been
    // reset on the main thread, so a fast double tap runs onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five buttons call the same onClickEvent, so the activity must tell them apart by the
        // clicked view's id.
        target.onClickEvent(p0);
      }
    });
    target.txtBuyNumber = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_buy_number, "field 'txtBuyNumber'", TextView.class);
    // Same pattern as the minus button: required lookup, cast, save the view, attach a debounced
    // click.
    view = Utils.findRequiredView(source, R.id.activity_confirm_order_btn_plus, "field 'btnPlus' and method 'onClickEvent'");
    target.btnPlus = Utils.castView(view, R.id.activity_confirm_order_btn_plus, "field 'btnPlus'", ImageView.class);
    viewPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.editMsg = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_edit_msg, "field 'editMsg'", EditText.class);
    target.txtGoodsTotal = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_total, "field 'txtGoodsTotal'", TextView.class);
    target.txtTotalSignVip = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_total_sign_vip, "field 'txtTotalSignVip'", TextView.class);
    target.txtTicketEvent = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_ticket_title, "field 'txtTicketEvent'", TextView.class);
    target.txtOrderTicket = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_ticket, "field 'txtOrderTicket'", TextView.class);
    target.imgOrderTicket = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_ticket_goods_right, "field 'imgOrderTicket'", ImageView.class);
    target.txtTicketSign = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_ticket_sign, "field 'txtTicketSign'", TextView.class);
    target.txtExpressEvent = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_freight_title, "field 'txtExpressEvent'", TextView.class);
    target.txtExpress = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_freight, "field 'txtExpress'", TextView.class);
    target.txtExpressSign = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_freight_sign_vip, "field 'txtExpressSign'", TextView.class);
    target.imgExpressTicket = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_ticket_express_right, "field 'imgExpressTicket'", ImageView.class);
    target.txtOrderPayTotal = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_pay_total, "field 'txtOrderPayTotal'", TextView.class);
    target.txtTopTicketNum = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_txt_top_ticket_num, "field 'txtTopTicketNum'", TextView.class);
    target.txtUnRedPage = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_txt_top_red_page, "field 'txtUnRedPage'", TextView.class);
    // The ticket button is bound as a TextView, unlike the four ImageView buttons.
    view = Utils.findRequiredView(source, R.id.activity_confirm_order_btn_up_ticket, "field 'btnUpTicket' and method 'onClickEvent'");
    target.btnUpTicket = Utils.castView(view, R.id.activity_confirm_order_btn_up_ticket, "field 'btnUpTicket'", TextView.class);
    viewUpTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Ticket minus and plus below repeat the quantity button wiring, each with its own saved view.
    view = Utils.findRequiredView(source, R.id.activity_confirm_order_btn_minusticket, "field 'imgBtnMinTicket' and method 'onClickEvent'");
    target.imgBtnMinTicket = Utils.castView(view, R.id.activity_confirm_order_btn_minusticket, "field 'imgBtnMinTicket'", ImageView.class);
    viewMinusTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_confirm_order_btn_plusticket, "field 'imgBtnPlusTicket' and method 'onClickEvent'");
    target.imgBtnPlusTicket = Utils.castView(view, R.id.activity_confirm_order_btn_plusticket, "field 'imgBtnPlusTicket'", ImageView.class);
    viewPlusTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.txtTicketApplyNum = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_buy_numberticket, "field 'txtTicketApplyNum'", TextView.class);
    target.txtTopTicketTitleHint = Utils.findRequiredViewAsType(source, R.id.activity_confirm_order_topticket_title_hint, "field 'txtTopTicketTitleHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind fails right away instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released from here on.
    this.target = null;

    // After this, activity code that reads these fields gets null, so UI work must stop before
    // unbind.
    target.btnSubmit = null;
    target.txtTotal = null;
    target.txtAddrName = null;
    target.txtAddrPhone = null;
    target.txtAddrDetail = null;
    target.txtAddrDefault = null;
    target.txtAddAddr = null;
    target.rlayoutAddress = null;
    target.imgGoods = null;
    target.imgGoodsOOS = null;
    target.txtGoodsTitle = null;
    target.txtGoodsSubTitle = null;
    target.txtPrice = null;
    target.txtPriceOld = null;
    target.maxBuyNumSign = null;
    target.btnMinus = null;
    target.txtBuyNumber = null;
    target.btnPlus = null;
    target.editMsg = null;
    target.txtGoodsTotal = null;
    target.txtTotalSignVip = null;
    target.txtTicketEvent = null;
    target.txtOrderTicket = null;
    target.imgOrderTicket = null;
    target.txtTicketSign = null;
    target.txtExpressEvent = null;
    target.txtExpress = null;
    target.txtExpressSign = null;
    target.imgExpressTicket = null;
    target.txtOrderPayTotal = null;
    target.txtTopTicketNum = null;
    target.txtUnRedPage = null;
    target.btnUpTicket = null;
    target.imgBtnMinTicket = null;
    target.imgBtnPlusTicket = null;
    target.txtTicketApplyNum = null;
    target.txtTopTicketTitleHint = null;

    // Removing the listeners drops the view-held closures that capture the activity, so a view
    // outliving the screen does not keep the activity alive.
    viewMinus.setOnClickListener(null);
    viewMinus = null;
    viewPlus.setOnClickListener(null);
    viewPlus = null;
    viewUpTicket.setOnClickListener(null);
    viewUpTicket = null;
    viewMinusTicket.setOnClickListener(null);
    viewMinusTicket = null;
    viewPlusTicket.setOnClickListener(null);
    viewPlusTicket = null;
  }
}
