/*
 * Binds MobileChargesOrderActivity's two view fields to views in its layout and clears them again
 * later. The one-argument constructor searches the window's decor view, and unbind nulls both the
 * fields and the stored target.
 */
package com.brinelia.mth.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class MobileChargesOrderActivity_ViewBinding implements Unbinder {
  private MobileChargesOrderActivity target;

  @UiThread
  public MobileChargesOrderActivity_ViewBinding(MobileChargesOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileChargesOrderActivity_ViewBinding(MobileChargesOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and names the
    // field in its message.
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.activity_mobile_charges_mobile, "field 'txtMobile'", TextView.class);
    target.img= Utils.findRequiredViewAsType(source, R.id.activity_mobile_charges_view, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileChargesOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets a repeat unbind be detected and rejected with
    // IllegalStateException.
    this.target = null;

    target.txtMobile = null;
    target.img=null;
  }
}
