/*
 * Binds CalendarFragment's recyclerView to the view with id activity_base_rcy_view under the given
 * root; findRequiredViewAsType throws when that view is missing or not a RecyclerView. unbind
 * clears the field and then the target, so a second unbind throws IllegalStateException.
 */
package com.brinelia.mth.activity.assignment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_base_rcy_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
