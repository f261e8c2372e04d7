/*
 * Binds the earnings screen's text views by id and sends clicks on the submit and back views to
 * the activity's onClickEvent through a debouncing listener. The clickable views are kept in
 * fields of the binding itself so unbind can remove their listeners, while the text fields live on
 * the activity and are nulled there.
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

public class BkMyEarningsActivity_ViewBinding implements Unbinder {
  private BkMyEarningsActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity also holds this view as txt_submit.
   */
  private View viewBkEarningSubmit;

  /**
   * The back view has no activity field, so this is the only reference to it.
   */
  private View viewBkEarningBack;

  @UiThread
  public BkMyEarningsActivity_ViewBinding(BkMyEarningsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BkMyEarningsActivity_ViewBinding(final BkMyEarningsActivity target, View source) {
    this.target = target;

    View view;
    target.txt_total = Utils.findRequiredViewAsType(source, R.id.bk_earning_total, "field 'txt_total'", TextView.class);
    target.txt_none = Utils.findRequiredViewAsType(source, R.id.bk_earning_none, "field 'txt_none'", TextView.class);
    target.txt_today = Utils.findRequiredViewAsType(source, R.id.bk_earning_today, "field 'txt_today'", TextView.class);
    target.txt_month = Utils.findRequiredViewAsType(source, R.id.bk_earning_month, "field 'txt_month'", TextView.class);
    target.txt_number = Utils.findRequiredViewAsType(source, R.id.bk_earning_number, "field 'txt_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bk_earning_submit, "field 'txt_submit' and method 'onClickEvent'");
    // The one view found above serves as both field and click source; castView checks that it is a
    // TextView.
    target.txt_submit = Utils.castView(view, R.id.bk_earning_submit, "field 'txt_submit'", TextView.class);
    viewBkEarningSubmit = view;
    // A second tap right after the first is dropped by the debouncing listener, so onClickEvent
    // does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_earning_back, "method 'onClickEvent'");
    viewBkEarningBack = view;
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
    BkMyEarningsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_total = null;
    target.txt_none = null;
    target.txt_today = null;
    target.txt_month = null;
    target.txt_number = null;
    target.txt_submit = null;

    // Listeners are cleared before the references are dropped, so the views no longer call into
    // the activity.
    viewBkEarningSubmit.setOnClickListener(null);
    viewBkEarningSubmit = null;
    viewBkEarningBack.setOnClickListener(null);
    viewBkEarningBack = null;
  }
}
