/*
 * Finds the six views of a CollectGoodsHolder's row by id, assigns them to the holder fields, and
 * clears those fields in unbind. The ids and types here must match the holder's @BindView
 * annotations, because ButterKnife.bind fills the fields through this class.
 */
package com.brinelia.mth.activity.collect.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class CollectGoodsHolder_ViewBinding implements Unbinder {
  private CollectGoodsHolder target;

  @UiThread
  public CollectGoodsHolder_ViewBinding(CollectGoodsHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row or the view there is
    // of a different type.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_collect_goods, "field 'item'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_collect_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_collect_title, "field 'title'", TextView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.item_collect_price1, "field 'price1'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.item_collect_price2, "field 'price2'", TextView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.item_collect_cancel, "field 'btn_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectGoodsHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the holder's references to the row's views.
    target.item = null;
    target.img = null;
    target.title = null;
    target.price1 = null;
    target.price2 = null;
    target.btn_cancel = null;
  }
}
