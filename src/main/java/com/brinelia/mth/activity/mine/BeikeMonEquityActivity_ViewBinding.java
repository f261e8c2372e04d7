/*
 * Binds the activity's annotated views and its click method. The constructor finds each required
 * view under a root view, stores it on the activity, and gives the six clickable views a
 * DebouncingOnClickListener that forwards to onClickEvent. Each clickable view is also kept in a
 * field here so unbind can detach its listener later. unbind clears the activity's view fields and
 * those listeners and may run only once per instance.
 */
package com.brinelia.mth.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class BeikeMonEquityActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null marks the bindings as cleared.
   */
  private BeikeMonEquityActivity target;

  /**
   * These six fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view2131297036;

  private View view2131297040;

  private View view2131297038;

  private View view2131297042;

  private View view2131297044;

  private View view2131297035;

  @UiThread
  public BeikeMonEquityActivity_ViewBinding(BeikeMonEquityActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeikeMonEquityActivity_ViewBinding(final BeikeMonEquityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the string names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.bk_equity_buy, "field 'txt_buy' and method 'onClickEvent'");
    // castView checks that the found view really is a TextView before the assignment.
    target.txt_buy = Utils.castView(view, R.id.bk_equity_buy, "field 'txt_buy'", TextView.class);
    view2131297036 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to
    // onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_equity_invite_layout, "field 'invite_layout' and method 'onClickEvent'");
    target.invite_layout = view;
    view2131297040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_equity_share_layout, "field 'share_layout' and method 'onClickEvent'");
    target.share_layout = view;
    view2131297044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_equity_earnings_layout, "field 'earnings_layout' and method 'onClickEvent'");
    target.earnings_layout = view;
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_equity_member_layout, "field 'member_layout' and method 'onClickEvent'");
    target.member_layout = view;
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // mon_layout and txt_title are bound without listeners, so they have no view field here.
    target.mon_layout = Utils.findRequiredView(source, R.id.bk_equity_mon_layout, "field 'mon_layout'");
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.bk_equity_title, "field 'txt_title'", TextView.class);
    // The back button is bound only for its click, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.bk_equity_back, "method 'onClickEvent'");
    view2131297035 = view;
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
    BeikeMonEquityActivity target = this.target;
    // A second unbind call fails here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_buy = null;
    target.invite_layout = null;
    target.share_layout = null;
    target.earnings_layout = null;
    target.member_layout = null;
    target.mon_layout = null;
    target.txt_title = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    view2131297036.setOnClickListener(null);
    view2131297036 = null;
    view2131297040.setOnClickListener(null);
    view2131297040 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
  }
}
