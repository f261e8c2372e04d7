/*
 * Finds each view of an AttentionStoreHolder's row by id, assigns it to the matching holder field,
 * and clears those fields again in unbind. The ids here must match the holder's @BindView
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

public class AttentionStoreHolder_ViewBinding implements Unbinder {
  private AttentionStoreHolder target;

  @UiThread
  public AttentionStoreHolder_ViewBinding(AttentionStoreHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks the id or the view there has a
    // different type.
    target.item = Utils.findRequiredViewAsType(source, R.id.item_attention_store, "field 'item'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_attention_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_attention_title, "field 'title'", TextView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.item_attention_cancel, "field 'btn_cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionStoreHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to the row's views.
    target.item = null;
    target.img = null;
    target.title = null;
    target.btn_cancel = null;
  }
}
