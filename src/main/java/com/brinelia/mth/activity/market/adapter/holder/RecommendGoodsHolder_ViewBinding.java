/*
 * Links a RecommendGoodsHolder to the views inside its inflated row and later releases them. The
 * constructor looks up each view by id and writes it straight into the holder's protected fields,
 * so those fields cannot be private. unbind nulls the same fields again and may be called only
 * once.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.v2.resouselib.view.LabelImageView;

public class RecommendGoodsHolder_ViewBinding implements Unbinder {
  private RecommendGoodsHolder target;

  @UiThread
  public RecommendGoodsHolder_ViewBinding(RecommendGoodsHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given class; the quoted field name appears in that error message.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_goods_recommend_item, "field 'item'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_goods_recommend_img, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_goods_recommend_name, "field 'title'", TextView.class);
    target.subTxt = Utils.findRequiredViewAsType(source, R.id.item_goods_recommend_stock, "field 'subTxt'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_goods_recommend_price, "field 'price'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.item_goods_recommend_price2, "field 'price2'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.item_goods_recommend_submit, "field 'submit'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.item_goods_recommend_label, "field 'label'", LabelImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendGoodsHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the holder as unbound before its fields are reset.
    this.target = null;

    target.item = null;
    target.icon = null;
    target.title = null;
    target.subTxt = null;
    target.price = null;
    target.price2 = null;
    target.submit = null;
    target.label = null;
  }
}
