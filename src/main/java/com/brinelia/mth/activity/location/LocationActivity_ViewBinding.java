/*
 * Butter Knife binding for LocationActivity. The constructor finds six views by id and stores them
 * in the activity's fields, and sends clicks on the site view to onClickEvent through a debouncing
 * listener. unbind nulls those fields and removes the listener. The one-argument constructor binds
 * against the window's decor view, so the content view must already be set.
 */
package com.brinelia.mth.activity.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  /**
   * Kept only so unbind can remove the click listener from the site view.
   */
  private View view_activity_location_site;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message names the field.
    target.rcyView = Utils.findRequiredViewAsType(source, R.id.activity_location_rcy, "field 'rcyView'", RecyclerView.class);
    target.txtNow = Utils.findRequiredViewAsType(source, R.id.activity_location_now, "field 'txtNow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_location_site, "field 'txtSite' and method 'onClickEvent'");
    target.txtSite = Utils.castView(view, R.id.activity_location_site, "field 'txtSite'", TextView.class);
    view_activity_location_site = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been dispatched,
    // so a double tap calls onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.more = Utils.findRequiredViewAsType(source, R.id.activity_location_more_city, "field 'more'", TextView.class);
    target.txtWarn = Utils.findRequiredViewAsType(source, R.id.activity_location_warn, "field 'txtWarn'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.activity_location_line1, "field 'line1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcyView = null;
    target.txtNow = null;
    target.txtSite = null;
    target.more = null;
    target.txtWarn = null;
    target.line1 = null;

    view_activity_location_site.setOnClickListener(null);
    view_activity_location_site = null;
  }
}
