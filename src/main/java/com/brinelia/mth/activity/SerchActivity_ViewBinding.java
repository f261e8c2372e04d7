/*
 * Fills SerchActivity's beikeIv field from the layout by id and clears it on unbind.
 */
package com.brinelia.mth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class SerchActivity_ViewBinding implements Unbinder {
  private SerchActivity target;

  @UiThread
  public SerchActivity_ViewBinding(SerchActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SerchActivity_ViewBinding(SerchActivity target, View source) {
    this.target = target;

    // Looked up as a plain View, because the field's type is View.
    target.beikeIv = Utils.findRequiredView(source, R.id.beike_iv, "field 'beikeIv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SerchActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beikeIv = null;
  }
}
