/*
 * Sets the holder's annotated view fields from the inflated row, one lookup per field, and clears
 * them on unbind. NoticeAccountHolder's ButterKnife.bind call resolves to this class.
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

public class NoticeAccountHolder_ViewBinding implements Unbinder {
  private NoticeAccountHolder target;

  @UiThread
  public NoticeAccountHolder_ViewBinding(NoticeAccountHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not of the
    // given class. The quoted field name appears in that error.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_message_ad_layout, "field 'item'", RelativeLayout.class);
    target.viewCheck = Utils.findRequiredViewAsType(source, R.id.item_message_ad_select, "field 'viewCheck'", ImageView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.item_message_ad_state, "field 'txtState'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.item_message_ad_date, "field 'txtDate'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_message_ad_img, "field 'img'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_message_ad_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeAccountHolder target = this.target;
    // Unbind works only once. A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which makes this binder single-use.
    this.target = null;

    target.item = null;
    target.viewCheck = null;
    target.txtState = null;
    target.txtDate = null;
    target.img = null;
    target.txtTitle = null;
  }
}
