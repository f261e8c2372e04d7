/*
 * Wires TicketActivity2's view fields to views found in a source view and sends clicks on the
 * shadow and the title to its onClickEvent. The views clicked are kept in fields so unbind can
 * detach their listeners. unbind then clears the activity's fields, and it may run only once per
 * binding.
 */
package com.brinelia.mth.activity.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brinelia.mth.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TicketActivity2_ViewBinding implements Unbinder {
  private TicketActivity2 target;

  private View view2131296901;

  private View view2131296535;

  @UiThread
  public TicketActivity2_ViewBinding(TicketActivity2 target) {
    // Uses the window's decor view as the source, so views anywhere in the window, the action bar
    // title included, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketActivity2_ViewBinding(final TicketActivity2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or of another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_slidingtab_vp, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.activity_ticket_list_slidingtab_stl, "field 'tabLayout'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_ticket_list_shadow, "field 'shadow' and method 'onClickEvent'");
    target.shadow = view;
    // Kept so unbind can remove the click listener.
    view2131296901 = view;
    // The debouncing listener drops rapid repeated clicks, so one tap opens or closes the picker
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.activity_ticket_list_type_select, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.txtHint = Utils.findRequiredViewAsType(source, R.id.activity_ticket_list_hint, "field 'txtHint'", TextView.class);
    // The title gets only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.actionbar_title_title, "method 'onClickEvent'");
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketActivity2 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.viewPager = null;
    target.tabLayout = null;
    target.shadow = null;
    target.tagFlowLayout = null;
    target.txtHint = null;

    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
  }
}
