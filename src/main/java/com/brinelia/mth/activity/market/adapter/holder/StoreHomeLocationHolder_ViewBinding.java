/*
 * Looks up the three child views of a store-location row by id, stores them in the holder's
 * fields, and clears them again on unbind. The constructor must run before the holder reads those
 * fields. unbind works only once: the first call nulls the target, so a second call throws.
 */
package com.brinelia.mth.activity.market.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class StoreHomeLocationHolder_ViewBinding implements Unbinder {
  private StoreHomeLocationHolder target;

  @UiThread
  public StoreHomeLocationHolder_ViewBinding(StoreHomeLocationHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not under source or the view is not of the given class. The
    // quoted text names the field in that error. The phone field is looked up as an ImageView.
    target.txtLocation = Utils.findRequiredViewAsType(source,
            R.id.item_store_home_locat_location, "field 'txtLocation'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source,
            R.id.item_store_home_locat_mobile, "field 'txtPhone'", ImageView.class);
    target.txtTime = Utils.findRequiredViewAsType(source,
            R.id.item_store_home_locat_open_time, "field 'txtTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreHomeLocationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLocation = null;
    target.txtPhone = null;
    target.txtTime = null;
  }
}
