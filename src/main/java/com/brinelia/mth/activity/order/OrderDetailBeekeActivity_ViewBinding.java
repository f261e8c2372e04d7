/*
 * Connects the views of an order-detail screen to fields of OrderDetailBeekeActivity and routes
 * clicks on fifteen of them to that activity's single onClickEvent method. The constructor looks
 * up each view by resource id inside a source view tree, checks its type, and writes it into the
 * matching activity field. The clickable views are also kept in private fields here and given a
 * debouncing listener. unbind reverses this: it clears every activity field it set, detaches the
 * listeners and drops its own references. The constructor must run after the activity's layout is
 * in place, and unbind may succeed only once per instance.
 */
package com.brinelia.mth.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

/**
 * Holds the only links from this binder to the activity and its clickable views, so after unbind
 * nothing here keeps the activity reachable.
 */
public class OrderDetailBeekeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null value is how a repeated unbind is
   * detected.
   */
  private OrderDetailBeekeActivity target;

  /**
   * Each of the fifteen view fields keeps one clicked view so unbind can remove its listener.
   * unbind clears the activity's own field for that view first, so these are the only handles left
   * at that point.
   */
  private View view2131296311;

  private View view2131296312;

  private View view2131296371;

  private View view2131296374;

  private View view2131296370;

  private View view2131296373;

  private View view2131296313;

  private View view2131297979;

  private View view2131297982;

  private View view2131296307;

  private View view2131296309;

  private View view2131296368;

  private View view2131296305;

  private View view2131296341;

  private View view2131296308;

  /**
   * Uses the window's decor view as the search root, so the activity must have set its content
   * view beforehand or the required lookups below throw.
   */
  @UiThread
  public OrderDetailBeekeActivity_ViewBinding(OrderDetailBeekeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Every lookup is required, so a missing id or a view of another
   * class raises IllegalStateException. That stops binding partway and leaves the fields assigned
   * before it in place.
   */
  @UiThread
  public OrderDetailBeekeActivity_ViewBinding(final OrderDetailBeekeActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it receives the untyped lookup result, which is then cast
    // for the activity field and kept in a private field for unbind.
    View view;
    // The description string names both the field and the handler, so an exception message points
    // at whichever binding failed.
    view = Utils.findRequiredView(source, R.id.ac_order_detail3_btn_cancel_order, "field 'btnCancelOrder' and method 'onClickEvent'");
    // castView checks the view against Button before assigning; a layout that declares a different
    // widget under this id fails here rather than at first use.
    target.btnCancelOrder = Utils.castView(view, R.id.ac_order_detail3_btn_cancel_order, "field 'btnCancelOrder'", Button.class);
    // Saved so unbind can later clear this listener even after the activity field is nulled.
    view2131296311 = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap on cancel calls onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same method with itself as the argument, so
        // onClickEvent has to tell them apart by that view, for example by its id.
        target.onClickEvent(p0);
      }
    });
    // The pay button follows the same pattern: a Button type check, a private field and debounced
    // forwarding.
    view = Utils.findRequiredView(source, R.id.ac_order_detail3_btn_topay, "field 'btnTopay' and method 'onClickEvent'");
    target.btnTopay = Utils.castView(view, R.id.ac_order_detail3_btn_topay, "field 'btnTopay'", Button.class);
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Views without a handler are looked up and typed in one call and need no private field, since
    // unbind only has to null the activity field.
    target.txtAmount2 = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_amount2, "field 'txtAmount2'", TextView.class);
    target.llayoutEvent = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_ll, "field 'llayoutEvent'", RelativeLayout.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_state, "field 'orderState'", TextView.class);
    target.payRemainingTime = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_pay_remaining_time, "field 'payRemainingTime'", TextView.class);
    target.orderInfo6 = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_info6, "field 'orderInfo6'", RelativeLayout.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_address_name, "field 'txt_name'", TextView.class);
    target.txt_mobile = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_address_mobile, "field 'txt_mobile'", TextView.class);
    target.txt_address = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_address_detail, "field 'txt_address'", TextView.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_address_message, "field 'txt_message'", TextView.class);
    // The store picture, name, address and phone views below are all clickable and all share the
    // same handler.
    view = Utils.findRequiredView(source, R.id.ac_order_detail3_store_head, "field 'storeHead' and method 'onClickEvent'");
    target.storeHead = Utils.castView(view, R.id.ac_order_detail3_store_head, "field 'storeHead'", ImageView.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_order_detail3_store_name, "field 'storeName' and method 'onClickEvent'");
    target.storeName = Utils.castView(view, R.id.ac_order_detail3_store_name, "field 'storeName'", TextView.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_order_detail3_store_address, "field 'storeAddress' and method 'onClickEvent'");
    target.storeAddress = Utils.castView(view, R.id.ac_order_detail3_store_address, "field 'storeAddress'", TextView.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // storeMobile is bound as an ImageView, not a TextView, so the layout must give this id an
    // image widget.
    view = Utils.findRequiredView(source, R.id.ac_order_detail3_store_mobile, "field 'storeMobile' and method 'onClickEvent'");
    target.storeMobile = Utils.castView(view, R.id.ac_order_detail3_store_mobile, "field 'storeMobile'", ImageView.class);
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // viewGoods is kept as a plain View with no cast, so any widget type under this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.ac_order_detail3_goods, "field 'viewGoods' and method 'onClickEvent'");
    target.viewGoods = view;
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The goods image, name, price and time ids use a different prefix from the rest but are
    // searched in the same source tree, so they must be reachable from it.
    view = Utils.findRequiredView(source, R.id.item_store_home_goods_img, "field 'goodsImg' and method 'onClickEvent'");
    target.goodsImg = Utils.castView(view, R.id.item_store_home_goods_img, "field 'goodsImg'", ImageView.class);
    view2131297979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_store_home_goods_name, "field 'goodsName' and method 'onClickEvent'");
    target.goodsName = Utils.castView(view, R.id.item_store_home_goods_name, "field 'goodsName'", TextView.class);
    view2131297982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The goods price and time only display values and are bound without listeners.
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.item_store_home_goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsTime = Utils.findRequiredViewAsType(source, R.id.item_store_home_goods_time, "field 'goodsTime'", TextView.class);
    target.orderInfo1 = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_info1, "field 'orderInfo1'", RelativeLayout.class);
    target.orderBftkNum = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_bftk_num, "field 'orderBftkNum'", TextView.class);
    target.orderBftkPrice = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_bftk_price, "field 'orderBftkPrice'", TextView.class);
    target.orderBftkTime = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_bftk_time, "field 'orderBftkTime'", TextView.class);
    target.orderBftkShow = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_bftk_time_title, "field 'orderBftkShow'", TextView.class);
    target.orderBftkCodes = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_bftk_codes, "field 'orderBftkCodes'", TextView.class);
    // The refund and QR-code views get the same debounced forwarding as the buttons above.
    view = Utils.findRequiredView(source, R.id.ac_order_detail3_bftk_btn_refund, "field 'bftkBtnRefund' and method 'onClickEvent'");
    target.bftkBtnRefund = Utils.castView(view, R.id.ac_order_detail3_bftk_btn_refund, "field 'bftkBtnRefund'", TextView.class);
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_order_detail3_bftk_qr_code_img, "field 'bftkQrCodeImg' and method 'onClickEvent'");
    target.bftkQrCodeImg = Utils.castView(view, R.id.ac_order_detail3_bftk_qr_code_img, "field 'bftkQrCodeImg'", ImageView.class);
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // setMealLlayout, advertLlayout and orderInfo4 are LinearLayout containers, while orderInfo1
    // to orderInfo3 and orderInfo6 are RelativeLayout. Changing a container's class in the layout
    // requires changing the type here and in the activity.
    target.setMealLlayout = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_set_meal_llayout, "field 'setMealLlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ac_order_detail3_set_meal_more, "field 'setMealMore' and method 'onClickEvent'");
    target.setMealMore = Utils.castView(view, R.id.ac_order_detail3_set_meal_more, "field 'setMealMore'", TextView.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.setMealMoreEnd = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_set_meal_more_end, "field 'setMealMoreEnd'", ImageView.class);
    target.advertLlayout = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_advert_llayout, "field 'advertLlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ac_order_detail3_advert_more, "field 'advertMore' and method 'onClickEvent'");
    target.advertMore = Utils.castView(view, R.id.ac_order_detail3_advert_more, "field 'advertMore'", TextView.class);
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // From orderTitle through the pay rows below are plain display views; only orderBtnCopy among
    // them takes clicks.
    target.advertEnd = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_set_advert_end, "field 'advertEnd'", ImageView.class);
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_title, "field 'orderTitle'", TextView.class);
    target.orderNo1 = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_no1, "field 'orderNo1'", TextView.class);
    // The copy control is a TextView bound with a click handler, so tapping the text itself
    // triggers onClickEvent.
    view = Utils.findRequiredView(source, R.id.ac_order_detail3_order_btn_copy, "field 'orderBtnCopy' and method 'onClickEvent'");
    target.orderBtnCopy = Utils.castView(view, R.id.ac_order_detail3_order_btn_copy, "field 'orderBtnCopy'", TextView.class);
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.orderTime1 = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_time1, "field 'orderTime1'", TextView.class);
    target.orderNum1 = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_num1, "field 'orderNum1'", TextView.class);
    target.orderInfo2 = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_info2, "field 'orderInfo2'", RelativeLayout.class);
    target.orderPrice1Title = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_price1_title, "field 'orderPrice1Title'", TextView.class);
    target.orderTicket1Title = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_ticket1_title, "field 'orderTicket1Title'", TextView.class);
    target.orderPrice1 = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_price1, "field 'orderPrice1'", TextView.class);
    target.orderTicket1 = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_ticket1, "field 'orderTicket1'", TextView.class);
    target.orderAmount1 = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_amount1, "field 'orderAmount1'", TextView.class);
    target.orderInfo3 = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_info3, "field 'orderInfo3'", RelativeLayout.class);
    target.payTitle = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_pay_title, "field 'payTitle'", TextView.class);
    target.payState = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_pay_state, "field 'payState'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_pay_time, "field 'payTime'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_pay_price, "field 'payPrice'", TextView.class);
    target.payTicket = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_pay_ticket, "field 'payTicket'", TextView.class);
    target.payAmount = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_pay_amount, "field 'payAmount'", TextView.class);
    target.orderInfo4 = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_order_info4, "field 'orderInfo4'", LinearLayout.class);
    target.txtToReturnDel = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_to_return_del, "field 'txtToReturnDel'", TextView.class);
    target.icoToReturnDel = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_to_return_del_ico, "field 'icoToReturnDel'", ImageView.class);
    // The last clickable binding; its private field is the last one unbind clears.
    view = Utils.findRequiredView(source, R.id.ac_order_detail3_bftk_btn_verification, "field 'btn_verification' and method 'onClickEvent'");
    target.btn_verification = Utils.castView(view, R.id.ac_order_detail3_bftk_btn_verification, "field 'btn_verification'", TextView.class);
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Bound without a listener, so unbind only nulls it.
    target.img_verification = Utils.findRequiredViewAsType(source, R.id.ac_order_detail3_bftk_verification_img, "field 'img_verification'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the rest of the method can still
    // reach the activity.
    OrderDetailBeekeActivity target = this.target;
    // A second call finds target null and throws, so each binder must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first means a call that fails later in this method still counts as done and cannot
    // be retried.
    this.target = null;

    // Clears every field the constructor assigned, in the same order, so the activity no longer
    // references views of its old layout.
    target.btnCancelOrder = null;
    target.btnTopay = null;
    target.txtAmount2 = null;
    target.llayoutEvent = null;
    target.orderState = null;
    target.payRemainingTime = null;
    target.orderInfo6 = null;
    target.txt_name = null;
    target.txt_mobile = null;
    target.txt_address = null;
    target.txt_message = null;
    target.storeHead = null;
    target.storeName = null;
    target.storeAddress = null;
    target.storeMobile = null;
    target.viewGoods = null;
    target.goodsImg = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.goodsTime = null;
    target.orderInfo1 = null;
    target.orderBftkNum = null;
    target.orderBftkPrice = null;
    target.orderBftkTime = null;
    target.orderBftkShow = null;
    target.orderBftkCodes = null;
    target.bftkBtnRefund = null;
    target.bftkQrCodeImg = null;
    target.setMealLlayout = null;
    target.setMealMore = null;
    target.setMealMoreEnd = null;
    target.advertLlayout = null;
    target.advertMore = null;
    target.advertEnd = null;
    target.orderTitle = null;
    target.orderNo1 = null;
    target.orderBtnCopy = null;
    target.orderTime1 = null;
    target.orderNum1 = null;
    target.orderInfo2 = null;
    target.orderPrice1Title = null;
    target.orderTicket1Title = null;
    target.orderPrice1 = null;
    target.orderTicket1 = null;
    target.orderAmount1 = null;
    target.orderInfo3 = null;
    target.payTitle = null;
    target.payState = null;
    target.payTime = null;
    target.payPrice = null;
    target.payTicket = null;
    target.payAmount = null;
    target.orderInfo4 = null;
    target.txtToReturnDel = null;
    target.icoToReturnDel = null;
    target.btn_verification = null;
    target.img_verification = null;

    // Removing each listener matters because every listener holds the final target captured by the
    // constructor; without this, a clickable view would keep the activity reachable.
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131297979.setOnClickListener(null);
    view2131297979 = null;
    view2131297982.setOnClickListener(null);
    view2131297982 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    // Once the last view field is nulled, the binder holds no references, and any later unbind
    // fails at the null check above.
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
