/*
 * Looks up the four FansListHolder views by id in the row's root view and assigns them to the
 * holder's fields when the holder calls ButterKnife.bind. unbind nulls those fields and may run
 * only once.
 */
package com.brinelia.mth.activity.distribution.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class FansListHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FansListHolder target;

  @UiThread
  public FansListHolder_ViewBinding(FansListHolder target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or not of the named class; the quoted text names
    // the field in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.item_fansmanager_name, "field 'name'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.item_fansmanager_state, "field 'state'", ImageView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.item_fansmanager_type, "field 'type'", TextView.class);
    target.btnTalk = Utils.findRequiredViewAsType(source, R.id.item_fansmanager_btn_talk, "field 'btnTalk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.state = null;
    target.type = null;
    target.btnTalk = null;
  }
}
