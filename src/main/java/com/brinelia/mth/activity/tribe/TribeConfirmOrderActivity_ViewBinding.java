/*
 * Connects the views of a confirm-order screen to fields of TribeConfirmOrderActivity, sends taps
 * on five of those views to its onClickEvent method, and undoes all of it on unbind. The
 * two-argument constructor finds each view by resource id under a root view and stores it in a
 * field of the activity. Each tapped view is also kept in a field here, so that unbind can later
 * remove its listener. Call unbind at most once per binding; a second call throws.
 */
package com.brinelia.mth.activity.tribe;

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

public class TribeConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it, so a null value here means this binding has
   * already been released.
   */
  private TribeConfirmOrderActivity target;

  /**
   * Each of these five view fields holds one view that got a click listener, kept only so unbind
   * can remove that listener.
   */
  private View view2131298547;

  private View view2131298557;

  private View view2131298561;

  private View view2131298569;

  private View view2131298567;

  @UiThread
  public TribeConfirmOrderActivity_ViewBinding(TribeConfirmOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TribeConfirmOrderActivity_ViewBinding(final TribeConfirmOrderActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener.
    View view;
    // The quoted description is only used in the error message when the id is missing from the
    // layout or the view has the wrong type.
    target.txtAddrName = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_address_name, "field 'txtAddrName'", TextView.class);
    target.txtAddrPhone = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_address_phone, "field 'txtAddrPhone'", TextView.class);
    target.txtAddrDetail = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_address_detail, "field 'txtAddrDetail'", TextView.class);
    target.txtAddrDefault = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_address_default, "field 'txtAddrDefault'", TextView.class);
    target.txtAddAddr = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_address_add, "field 'txtAddAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tribe_confirm_order_address_lay, "field 'rlayoutAddress' and method 'onClickEvent'");
    target.rlayoutAddress = Utils.castView(view, R.id.tribe_confirm_order_address_lay, "field 'rlayoutAddress'", RelativeLayout.class);
    view2131298547 = view;
    // All five listeners forward to the same onClickEvent with the tapped view, so the activity
    // has to tell the address row, minus, plus, submit and store row apart, for example by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.store_icon = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_store_icon, "field 'store_icon'", ImageView.class);
    target.store_name = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_store_name, "field 'store_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tribe_confirm_order_goods_minus, "field 'btnMinus' and method 'onClickEvent'");
    target.btnMinus = Utils.castView(view, R.id.tribe_confirm_order_goods_minus, "field 'btnMinus'", ImageView.class);
    view2131298557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.txtBuyNumber = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_goods_number, "field 'txtBuyNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tribe_confirm_order_goods_plus, "field 'btnPlus' and method 'onClickEvent'");
    target.btnPlus = Utils.castView(view, R.id.tribe_confirm_order_goods_plus, "field 'btnPlus'", ImageView.class);
    view2131298561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.goods_lay = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_goods_lay, "field 'goods_lay'", RelativeLayout.class);
    target.goods_pic = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_goods_pic, "field 'goods_pic'", ImageView.class);
    target.goods_title = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_goods_title, "field 'goods_title'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_goods_price, "field 'goods_price'", TextView.class);
    target.goods_freight = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_goods_freight, "field 'goods_freight'", TextView.class);
    target.pay_price = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_goods_pay_price, "field 'pay_price'", TextView.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_goods_total_price, "field 'total_price'", TextView.class);
    target.buyer_lay = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_buyer_lay, "field 'buyer_lay'", RelativeLayout.class);
    target.buyer_remark = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_buyer_remark, "field 'buyer_remark'", EditText.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.tribe_confirm_order_bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
    // The submit button and store row get a listener but no activity field; the only reference to
    // each view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tribe_confirm_order_submit, "method 'onClickEvent'");
    view2131298569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tribe_confirm_order_store_lay, "method 'onClickEvent'");
    view2131298567 = view;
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
    // Read into a local first so the field can be cleared before any view is touched.
    TribeConfirmOrderActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the views of an activity that has
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding on to views of a layout that has
    // been torn down.
    target.txtAddrName = null;
    target.txtAddrPhone = null;
    target.txtAddrDetail = null;
    target.txtAddrDefault = null;
    target.txtAddAddr = null;
    target.rlayoutAddress = null;
    target.store_icon = null;
    target.store_name = null;
    target.btnMinus = null;
    target.txtBuyNumber = null;
    target.btnPlus = null;
    target.goods_lay = null;
    target.goods_pic = null;
    target.goods_title = null;
    target.goods_price = null;
    target.goods_freight = null;
    target.pay_price = null;
    target.total_price = null;
    target.buyer_lay = null;
    target.buyer_remark = null;
    target.bottom_layout = null;

    // Each anonymous listener captures the final target parameter, so removing the listeners drops
    // the views' references back to the activity.
    view2131298547.setOnClickListener(null);
    view2131298547 = null;
    view2131298557.setOnClickListener(null);
    view2131298557 = null;
    view2131298561.setOnClickListener(null);
    view2131298561 = null;
    view2131298569.setOnClickListener(null);
    view2131298569 = null;
    view2131298567.setOnClickListener(null);
    view2131298567 = null;
  }
}
