/*
 * Connects a SelectorAttrDialogFragment to its inflated layout: the constructor looks up twelve
 * views by resource id and stores them in the fragment's fields, and unbind clears those same
 * fields again. The target field holds the fragment between the two calls, and once unbind has run
 * this object cannot be used again.
 */
package com.brinelia.mth.activity.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectorAttrDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null and then treats null as the sign that
   * unbinding already happened.
   */
  private SelectorAttrDialogFragment target;

  @UiThread
  public SelectorAttrDialogFragment_ViewBinding(SelectorAttrDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class, and the quoted text names the field in that exception's message, so a layout mismatch
    // fails here at bind time rather than later as a null field.
    target.mTagFlowLayoutA = Utils.findRequiredViewAsType(source, R.id.dialog_goods_attr_flow1, "field 'mTagFlowLayoutA'", TagFlowLayout.class);
    target.mTagFlowLayoutB = Utils.findRequiredViewAsType(source, R.id.dialog_goods_attr_flow2, "field 'mTagFlowLayoutB'", TagFlowLayout.class);
    target.txtBuyNum = Utils.findRequiredViewAsType(source, R.id.dialog_goods_attr_buy_num, "field 'txtBuyNum'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.dialog_goods_attr_price, "field 'txtPrice'", TextView.class);
    target.txtStock = Utils.findRequiredViewAsType(source, R.id.dialog_goods_attr_stock, "field 'txtStock'", TextView.class);
    target.txtBtnSubmit = Utils.findRequiredViewAsType(source, R.id.dialog_goods_attr_btn, "field 'txtBtnSubmit'", TextView.class);
    target.txtAttrTitle1 = Utils.findRequiredViewAsType(source, R.id.dialog_goods_attr_title1, "field 'txtAttrTitle1'", TextView.class);
    target.txtAttrTitle2 = Utils.findRequiredViewAsType(source, R.id.dialog_goods_attr_title2, "field 'txtAttrTitle2'", TextView.class);
    target.imgBtnPlus = Utils.findRequiredViewAsType(source, R.id.dialog_goods_attr_buy_plus, "field 'imgBtnPlus'", ImageView.class);
    target.imgBtnMinus = Utils.findRequiredViewAsType(source, R.id.dialog_goods_attr_minus, "field 'imgBtnMinus'", ImageView.class);
    target.txtTitle3 = Utils.findRequiredViewAsType(source, R.id.dialog_goods_attr_title3, "field 'txtTitle3'", TextView.class);
    target.txtTitle3Sub = Utils.findRequiredViewAsType(source, R.id.dialog_goods_attr_title3_sub, "field 'txtTitle3Sub'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectorAttrDialogFragment target = this.target;
    // A second unbind call is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view tree be garbage-collected while the fragment
    // lives on; this list must match the fields set in the constructor.
    target.mTagFlowLayoutA = null;
    target.mTagFlowLayoutB = null;
    target.txtBuyNum = null;
    target.txtPrice = null;
    target.txtStock = null;
    target.txtBtnSubmit = null;
    target.txtAttrTitle1 = null;
    target.txtAttrTitle2 = null;
    target.imgBtnPlus = null;
    target.imgBtnMinus = null;
    target.txtTitle3 = null;
    target.txtTitle3Sub = null;
  }
}
