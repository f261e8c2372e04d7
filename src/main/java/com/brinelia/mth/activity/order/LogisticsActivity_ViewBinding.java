/*
 * Binds the logistics screen's three text views and its list by id onto the activity and clears
 * them on unbind; no click handlers are attached.
 */
package com.brinelia.mth.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.v2.resouselib.view.XRecyclerView;

public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    // Searches the window's decor view, so call it only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target, View source) {
    this.target = target;

    target.logistixsName = Utils.findRequiredViewAsType(source, R.id.logistixs_name, "field 'logistixsName'", TextView.class);
    target.logistixsNum = Utils.findRequiredViewAsType(source, R.id.logistixs_num, "field 'logistixsNum'", TextView.class);
    target.logistixsTime = Utils.findRequiredViewAsType(source, R.id.logistixs_time, "field 'logistixsTime'", TextView.class);
    // The view at this id must be the library's XRecyclerView; a plain RecyclerView fails the type
    // check.
    target.logistixsXrv = Utils.findRequiredViewAsType(source, R.id.logistixs_xrv, "field 'logistixsXrv'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsActivity target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logistixsName = null;
    target.logistixsNum = null;
    target.logistixsTime = null;
    target.logistixsXrv = null;
  }
}
