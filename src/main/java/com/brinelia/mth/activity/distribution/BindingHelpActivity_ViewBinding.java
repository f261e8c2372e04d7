/*
 * Looks up the help screen's WebView by id and stores it in the activity's field. unbind clears
 * that field, and a second call throws.
 */
package com.brinelia.mth.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class BindingHelpActivity_ViewBinding implements Unbinder {
  private BindingHelpActivity target;

  @UiThread
  public BindingHelpActivity_ViewBinding(BindingHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingHelpActivity_ViewBinding(BindingHelpActivity target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view is not a WebView.
    target.bindinghelpLl = Utils.findRequiredViewAsType(source, R.id.activity_bindinghelp_web, "field 'bindinghelpLl'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingHelpActivity target = this.target;
    // A null target means the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindinghelpLl = null;
  }
}
