/*
 * Wires the sign-in screen's views into the fields of a SignInActivity and routes taps on six of
 * them to the activity's onClickEvent, then undoes both in unbind. The one-argument constructor
 * searches the window's decor view, and the two-argument constructor looks up each view by id
 * through ButterKnife's Utils, which throws if a view is missing or has the wrong type. The six
 * clickable views are also kept in private fields so unbind can detach their listeners after the
 * activity's fields are cleared. unbind may run only once per instance.
 */
package com.brinelia.mth.activity.assignment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.v2.resouselib.view.AutofitViewPager;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind uses null here to detect a second call.
   */
  private SignInActivity target;

  /**
   * This field and the five below hold the clickable views independently of the activity, so
   * unbind can still reach them after nulling the activity's fields.
   */
  private View viewBtnEnd;

  private View viewLastSignIn;

  private View viewNextSignIn;

  private View viewBtnCountersign;

  private View viewBtnInvite;

  private View viewBtnBuy;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // The decor view covers the whole window, so the activity's layout must already be set, or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the activity field, stored in its
    // private field, then given a listener.
    View view;
    target.viewStatusBar = Utils.findRequiredView(source, R.id.activity_assign_status_bar, "field 'viewStatusBar'");
    target.titleBtnback = Utils.findRequiredViewAsType(source, R.id.actionbar_title_btnback, "field 'titleBtnback'", ImageView.class);
    // The description names both the field and the click method, and ButterKnife puts it in the
    // exception message if the id is not found.
    view = Utils.findRequiredView(source, R.id.actionbar_btn_end, "field 'btnEnd' and method 'onClickEvent'");
    target.btnEnd = Utils.castView(view, R.id.actionbar_btn_end, "field 'btnEnd'", TextView.class);
    viewBtnEnd = view;
    // A debouncing listener drops taps that arrive again before the pending click is handled, so a
    // quick double tap does not run onClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onClickEvent, so the activity must tell the views apart
        // by the id of v.
        target.onClickEvent(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_assign_scrollview, "field 'scrollView'", ScrollView.class);
    target.txtAssignNum = Utils.findRequiredViewAsType(source, R.id.activity_assign_txt_num, "field 'txtAssignNum'", TextView.class);
    target.txtHasAssign = Utils.findRequiredViewAsType(source, R.id.activity_assign_txt_has_assign, "field 'txtHasAssign'", TextView.class);
    target.txtAssignSumNum = Utils.findRequiredViewAsType(source, R.id.activity_assign_txt_sum_num, "field 'txtAssignSumNum'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.activity_assign_viewpager, "field 'viewpager'", AutofitViewPager.class);
    target.txtRule = Utils.findRequiredViewAsType(source, R.id.activity_assign_rule1, "field 'txtRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_assignment_look_last_signin, "field 'txtLastSignIn' and method 'onClickEvent'");
    target.txtLastSignIn = Utils.castView(view, R.id.activity_assignment_look_last_signin, "field 'txtLastSignIn'", TextView.class);
    viewLastSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_assignment_look_next_signin, "field 'txtNextSignIn' and method 'onClickEvent'");
    target.txtNextSignIn = Utils.castView(view, R.id.activity_assignment_look_next_signin, "field 'txtNextSignIn'", TextView.class);
    viewNextSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_assign_btn_countersign, "field 'txtBtnCountersign' and method 'onClickEvent'");
    target.txtBtnCountersign = Utils.castView(view, R.id.activity_assign_btn_countersign, "field 'txtBtnCountersign'", TextView.class);
    viewBtnCountersign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // This view and those up to txtInviteCount are only bound, with no click handling.
    target.txtTitleSumCountersign = Utils.findRequiredViewAsType(source, R.id.activity_assign_btn_title5, "field 'txtTitleSumCountersign'", TextView.class);
    target.rlayout3 = Utils.findRequiredViewAsType(source, R.id.activity_assign_rl_3, "field 'rlayout3'", RelativeLayout.class);
    target.rlayout4 = Utils.findRequiredViewAsType(source, R.id.activity_assign_rl_4, "field 'rlayout4'", RelativeLayout.class);
    target.txtInviteCount = Utils.findRequiredViewAsType(source, R.id.activity_assign_invite_count, "field 'txtInviteCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_assign_btn_invite, "field 'btnInvite' and method 'onClickEvent'");
    target.btnInvite = Utils.castView(view, R.id.activity_assign_btn_invite, "field 'btnInvite'", TextView.class);
    viewBtnInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_assign_btn_buy, "field 'btnBuy' and method 'onClickEvent'");
    target.btnBuy = Utils.castView(view, R.id.activity_assign_btn_buy, "field 'btnBuy'", TextView.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call is rejected even if the steps below throw.
    this.target = null;

    target.viewStatusBar = null;
    target.titleBtnback = null;
    target.btnEnd = null;
    target.scrollView = null;
    target.txtAssignNum = null;
    target.txtHasAssign = null;
    target.txtAssignSumNum = null;
    target.viewpager = null;
    target.txtRule = null;
    target.txtLastSignIn = null;
    target.txtNextSignIn = null;
    target.txtBtnCountersign = null;
    target.txtTitleSumCountersign = null;
    target.rlayout3 = null;
    target.rlayout4 = null;
    target.txtInviteCount = null;
    target.btnInvite = null;
    target.btnBuy = null;

    // Each anonymous listener holds the activity, so removing them stops the views from keeping it
    // reachable after unbind.
    viewBtnEnd.setOnClickListener(null);
    viewBtnEnd = null;
    viewLastSignIn.setOnClickListener(null);
    viewLastSignIn = null;
    viewNextSignIn.setOnClickListener(null);
    viewNextSignIn = null;
    viewBtnCountersign.setOnClickListener(null);
    viewBtnCountersign = null;
    viewBtnInvite.setOnClickListener(null);
    viewBtnInvite = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
  }
}
