/*
 * Fills the six view fields of a CalendarHolder from its item view by id, and clears them in
 * unbind. Each lookup throws if the id is missing, and all but txtTodaySign also check the view's
 * type. No listeners are attached, so unbind only nulls the holder's fields and refuses a second
 * call.
 */
package com.brinelia.mth.activity.assignment.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class CalendarHolder_ViewBinding implements Unbinder {
  private CalendarHolder target;

  @UiThread
  public CalendarHolder_ViewBinding(CalendarHolder target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.activity_assign_constraintLayout, "field 'item'", ConstraintLayout.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.item_assignment_txt_date, "field 'txtDate'", TextView.class);
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.item_assignment_txt_month, "field 'txtMonth'", TextView.class);
    // Kept as a plain View with no type check, matching the field's declared type.
    target.txtTodaySign = Utils.findRequiredView(source, R.id.item_assignment_txt_today_sign, "field 'txtTodaySign'");
    target.txtHasAssign = Utils.findRequiredViewAsType(source, R.id.item_assignment_txt_has_assign, "field 'txtHasAssign'", ImageView.class);
    target.txtCountersign = Utils.findRequiredViewAsType(source, R.id.item_assignment_countersign, "field 'txtCountersign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarHolder target = this.target;
    // The holder reference doubles as the bound flag, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.txtDate = null;
    target.txtMonth = null;
    target.txtTodaySign = null;
    target.txtHasAssign = null;
    target.txtCountersign = null;
  }
}
