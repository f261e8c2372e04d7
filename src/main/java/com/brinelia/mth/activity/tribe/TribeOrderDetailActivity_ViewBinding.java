/*
 * Binds the tribe order detail screen's views to the activity's fields by resource id, and routes
 * clicks on seven of them to the activity's onClickEvent method. The constructor runs once, on the
 * UI thread, after the layout is in place. It fills the target's fields and installs debouncing
 * click listeners, keeping each clickable view in a field of its own. unbind then reverses this:
 * it nulls every bound field on the activity and detaches the listeners. It may be called only
 * once per binding.
 */
package com.brinelia.mth.activity.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class TribeOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and a second unbind call detects
   * that null.
   */
  private TribeOrderDetailActivity target;

  /**
   * Each view that gets a click listener is kept here only so unbind can remove that listener. The
   * store row and the copy control have no matching field on the activity, so these are their only
   * references.
   */
  private View viewWuliuLay;
  private View viewBtnPayment;
  private View viewBtnSubmit;
  private View viewBtnSend;
  private View viewBtnCancel;
  private View viewStoreLay;
  private View viewBianhaoCopy;

  @UiThread
  public TribeOrderDetailActivity_ViewBinding(TribeOrderDetailActivity target) {
    // Looks ids up in the activity window's decor view, so the layout must already be set on the
    // window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TribeOrderDetailActivity_ViewBinding(final TribeOrderDetailActivity target, View source) {
    // The target is kept before any lookup so unbind can later reach the fields filled below.
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class. The quoted description names the field in that error message.
    target.address_lay = Utils.findRequiredViewAsType(source, R.id.order_detail_address_lay, "field 'address_lay'", RelativeLayout.class);
    target.goods_lay = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_lay, "field 'goods_lay'", RelativeLayout.class);
    target.price_lay = Utils.findRequiredViewAsType(source, R.id.order_detail_price_lay, "field 'price_lay'", LinearLayout.class);
    target.order_lay = Utils.findRequiredViewAsType(source, R.id.order_detail_order_lay, "field 'order_lay'", LinearLayout.class);

    target.showStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_status_type, "field 'showStatus'", TextView.class);

    // For clickable views the lookup and the cast are split: the raw view gets the listener and is
    // kept for unbind, while the typed view goes to the activity field.
    view = Utils.findRequiredView(source, R.id.order_detail_wuliu_lay, "field 'wuliu_lay' and method 'onClickEvent'");
    target.wuliu_lay = Utils.castView(view, R.id.order_detail_wuliu_lay, "field 'wuliu_lay'", RelativeLayout.class);
    viewWuliuLay = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled on the main thread, so a quick double tap calls onClickEvent once. All seven views
    // share that one handler, which must tell them apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.wuliu_txt = Utils.findRequiredViewAsType(source, R.id.order_detail_wuliu_txt, "field 'wuliu_txt'", TextView.class);
    target.wuliu_time = Utils.findRequiredViewAsType(source, R.id.order_detail_wuliu_time, "field 'wuliu_time'", TextView.class);
    target.kuaidi_name = Utils.findRequiredViewAsType(source, R.id.order_detail_kuaidi_name, "field 'kuaidi_name'", TextView.class);
    target.kuaidi_phone = Utils.findRequiredViewAsType(source, R.id.order_detail_kuaidi_phone, "field 'kuaidi_phone'", TextView.class);
    target.kuadi_address = Utils.findRequiredViewAsType(source, R.id.order_detail_kuadi_address, "field 'kuadi_address'", TextView.class);

    target.store_icon = Utils.findRequiredViewAsType(source, R.id.order_detail_store_icon, "field 'store_icon'", ImageView.class);
    target.store_name = Utils.findRequiredViewAsType(source, R.id.order_detail_store_name, "field 'store_name'", TextView.class);
    target.goods_pic = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_pic, "field 'goods_pic'", ImageView.class);
    target.goods_title = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_title, "field 'goods_title'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_price, "field 'goods_price'", TextView.class);
    target.goods_number = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_number, "field 'goods_number'", TextView.class);
    target.buyer_remark = Utils.findRequiredViewAsType(source, R.id.order_detail_buyer_remark, "field 'buyer_remark'", TextView.class);
    target.pay_price = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_price, "field 'pay_price'", TextView.class);
    target.freight_price = Utils.findRequiredViewAsType(source, R.id.order_detail_freight_price, "field 'freight_price'", TextView.class);
    target.tv_bianhao = Utils.findRequiredViewAsType(source, R.id.order_detail_bianhao, "field 'tv_bianhao'", TextView.class);
    target.xiadan_time = Utils.findRequiredViewAsType(source, R.id.order_detail_xiadan_time, "field 'xiadan_time'", TextView.class);
    target.pay_way = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_way, "field 'pay_way'", TextView.class);
    target.pay_way_lay = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_way_lay, "field 'pay_way_lay'", LinearLayout.class);
    target.pay_time = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_time, "field 'pay_time'", TextView.class);
    target.pay_time_lay = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_time_lay, "field 'pay_time_lay'", LinearLayout.class);
    target.deliver_time = Utils.findRequiredViewAsType(source, R.id.order_detail_deliver_time, "field 'deliver_time'", TextView.class);
    target.finish_show = Utils.findRequiredViewAsType(source, R.id.order_detail_finish_show, "field 'finish_show'", TextView.class);
    target.finish_time = Utils.findRequiredViewAsType(source, R.id.order_detail_finish_time, "field 'finish_time'", TextView.class);
    target.finish_time_lay = Utils.findRequiredViewAsType(source, R.id.order_detail_finish_time_lay, "field 'finish_time_lay'", LinearLayout.class);
    // The payment, submit, send and cancel buttons follow the same pattern: the activity gets a
    // typed field, and a listener is forwarded to onClickEvent.
    view = Utils.findRequiredView(source, R.id.tribe_order_detail_btn_payment, "field 'btn_pay' and method 'onClickEvent'");
    target.btn_pay = Utils.castView(view, R.id.tribe_order_detail_btn_payment, "field 'btn_pay'", TextView.class);
    viewBtnPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tribe_order_detail_btn_submit, "field 'btn_sunmit' and method 'onClickEvent'");
    target.btn_sunmit = Utils.castView(view, R.id.tribe_order_detail_btn_submit, "field 'btn_sunmit'", TextView.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tribe_order_detail_btn_send, "field 'btn_send' and method 'onClickEvent'");
    target.btn_send = Utils.castView(view, R.id.tribe_order_detail_btn_send, "field 'btn_send'", TextView.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tribe_order_detail_btn_cancel, "field 'btn_cancel' and method 'onClickEvent'");
    target.btn_cancel = Utils.castView(view, R.id.tribe_order_detail_btn_cancel, "field 'btn_cancel'", TextView.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The button container is bound without a listener, so the activity can only show, hide or
    // fill it.
    target.btn_lay = Utils.findRequiredViewAsType(source, R.id.tribe_order_detail_btn_lay, "field 'btn_lay'", LinearLayout.class);
    // Bound only for its click; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.order_detail_store_lay, "method 'onClickEvent'");
    viewStoreLay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Same as the store row: click-only, with no activity field.
    view = Utils.findRequiredView(source, R.id.order_detail_bianhao_copy, "method 'onClickEvent'");
    viewBianhaoCopy = view;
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
    // A local copy lets the fields be cleared after this.target has been nulled.
    TribeOrderDetailActivity target = this.target;
    // A second unbind call fails here instead of touching references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that reads these fields sees null, so view access must
    // stop once the binding is released.
    target.address_lay = null;
    target.goods_lay = null;
    target.price_lay = null;
    target.order_lay = null;
    target.showStatus = null;
    target.wuliu_lay = null;
    target.wuliu_txt = null;
    target.wuliu_time = null;
    target.kuaidi_name = null;
    target.kuaidi_phone = null;
    target.kuadi_address = null;
    target.store_icon = null;
    target.store_name = null;
    target.goods_pic = null;
    target.goods_title = null;
    target.goods_price = null;
    target.goods_number = null;
    target.buyer_remark = null;
    target.pay_price = null;
    target.freight_price = null;
    target.tv_bianhao = null;
    target.xiadan_time = null;
    target.pay_way = null;
    target.pay_way_lay = null;
    target.pay_time = null;
    target.pay_time_lay = null;
    target.deliver_time = null;
    target.finish_show = null;
    target.finish_time = null;
    target.finish_time_lay = null;
    target.btn_pay = null;
    target.btn_sunmit = null;
    target.btn_send = null;
    target.btn_cancel = null;
    target.btn_lay = null;

    // Removing the listeners drops the anonymous listener objects, which hold the activity, from
    // the view tree.
    viewWuliuLay.setOnClickListener(null);
    viewWuliuLay = null;
    viewBtnPayment.setOnClickListener(null);
    viewBtnPayment = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewStoreLay.setOnClickListener(null);
    viewStoreLay = null;
    viewBianhaoCopy.setOnClickListener(null);
    viewBianhaoCopy = null;
  }
}
