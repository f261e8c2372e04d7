/*
 * Butter Knife view binding for MonShowHolder, run by ButterKnife.bind(this, itemView) in the
 * holder's constructor. Each required view is found under the row's item view and stored in the
 * holder's field. unbind nulls those fields and throws if it is called a second time.
 */
package com.brinelia.mth.activity.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class MonShowHolder_ViewBinding implements Unbinder {
  private MonShowHolder target;

  /**
   * Only a source-view constructor exists, because a holder has no window to fall back on.
   */
  @UiThread
  public MonShowHolder_ViewBinding(MonShowHolder target, View source) {
    this.target = target;

    // Throws if any id is missing from item_mon_show_list or has the wrong type, naming the field
    // in the message.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_mon_show_list, "field 'item'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_mon_show_share_layout, "field 'layout'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_mon_show_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_mon_show_name, "field 'title'", TextView.class);
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.item_mon_show_text, "field 'txtSubTitle'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.item_mon_show_price, "field 'price'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.item_mon_show_price2, "field 'price2'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.item_mon_show_share, "field 'share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonShowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.layout = null;
    target.img = null;
    target.title = null;
    target.txtSubTitle = null;
    target.price = null;
    target.price2 = null;
    target.share = null;
  }
}
