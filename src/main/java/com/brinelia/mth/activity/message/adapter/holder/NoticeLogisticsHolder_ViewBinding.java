/*
 * Sets the logistics holder's annotated view fields from the inflated row and clears them again on
 * unbind. NoticeLogisticsHolder's ButterKnife.bind call resolves to this class.
 */
package com.brinelia.mth.activity.message.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class NoticeLogisticsHolder_ViewBinding implements Unbinder {
  private NoticeLogisticsHolder target;

  @UiThread
  public NoticeLogisticsHolder_ViewBinding(NoticeLogisticsHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has a different class. The quoted field
    // name appears in the error.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_message_logistics_item, "field 'item'", RelativeLayout.class);
    target.viewCheck = Utils.findRequiredViewAsType(source, R.id.item_message_logistics_select, "field 'viewCheck'", ImageView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.item_message_logistics_state, "field 'txtState'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.item_message_logistics_date, "field 'txtDate'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_message_logistics_img, "field 'img'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_message_logistics_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeLogisticsHolder target = this.target;
    // Calling unbind twice throws, rather than clearing already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes the binder single-use.
    this.target = null;

    target.item = null;
    target.viewCheck = null;
    target.txtState = null;
    target.txtDate = null;
    target.img = null;
    target.txtTitle = null;
  }
}
