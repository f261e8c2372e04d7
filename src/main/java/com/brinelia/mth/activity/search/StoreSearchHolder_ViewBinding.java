/*
 * Looks up the five required row views of a StoreSearchHolder by resource id and writes them into
 * the holder's fields, and unbind sets those fields back to null. Each lookup throws if its id is
 * missing or the view has another class. unbind clears its target before the fields, so a second
 * call throws IllegalStateException instead of running again.
 */
package com.brinelia.mth.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class StoreSearchHolder_ViewBinding implements Unbinder {
  private StoreSearchHolder target;

  @UiThread
  public StoreSearchHolder_ViewBinding(StoreSearchHolder target, View source) {
    // The holder calls ButterKnife.bind with its itemView, so source is the inflated row.
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item_history_layout, "field 'item'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.item_history_img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.item_history_title, "field 'title'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.item_history_address, "field 'address'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.item_history_distance, "field 'distance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSearchHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail the check above.
    this.target = null;

    target.item = null;
    target.img = null;
    target.title = null;
    target.address = null;
    target.distance = null;
  }
}
