/*
 * Connects an OrderRefundActivity to its layout: the two-argument constructor looks up ten text
 * views by resource id, stores them in the activity's fields, then finds eight more views and
 * sends each of their clicks to the activity's onClickEvent. The one-argument constructor uses the
 * activity window as the search root. unbind undoes all of it by clearing the activity's fields
 * and removing the eight listeners. It may be called once per binding; a second call throws
 * IllegalStateException.
 */
package com.brinelia.mth.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class OrderRefundActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private OrderRefundActivity target;

  /**
   * The eight click views are kept here only so unbind can detach their listeners, since the
   * activity has no fields for them.
   */
  private View viewReturnSel1;

  private View viewReturnSel2;

  private View viewReturnSel3;

  private View viewReturnSel4;

  private View viewReturnSel5;

  private View viewReturnSel6;

  private View viewReturnSel7;

  private View viewReturnSel8;

  @UiThread
  public OrderRefundActivity_ViewBinding(OrderRefundActivity target) {
    // The window's decor view is the root of the lookups, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRefundActivity_ViewBinding(final OrderRefundActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that exception's message.
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.activity_refund_price, "field 'txtPrice'", TextView.class);
    target.txt1 = Utils.findRequiredViewAsType(source, R.id.activity_refund_return_txt1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.activity_refund_return_txt2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.activity_refund_return_txt3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.activity_refund_return_txt4, "field 'txt4'", TextView.class);
    target.txt5 = Utils.findRequiredViewAsType(source, R.id.activity_refund_return_txt5, "field 'txt5'", TextView.class);
    target.txt6 = Utils.findRequiredViewAsType(source, R.id.activity_refund_return_txt6, "field 'txt6'", TextView.class);
    target.txt7 = Utils.findRequiredViewAsType(source, R.id.activity_refund_return_txt7, "field 'txt7'", TextView.class);
    target.txt8 = Utils.findRequiredViewAsType(source, R.id.activity_refund_return_txt8, "field 'txt8'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.activity_refund_btn_submit, "field 'btnSubmit'", TextView.class);
    // All eight views share one handler, so onClickEvent has to tell them apart by view id.
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // fast double tap reaches the activity once.
    view = Utils.findRequiredView(source, R.id.activity_refund_return_sel1, "method 'onClickEvent'");
    viewReturnSel1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_refund_return_sel2, "method 'onClickEvent'");
    viewReturnSel2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_refund_return_sel3, "method 'onClickEvent'");
    viewReturnSel3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_refund_return_sel4, "method 'onClickEvent'");
    viewReturnSel4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_refund_return_sel5, "method 'onClickEvent'");
    viewReturnSel5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_refund_return_sel6, "method 'onClickEvent'");
    viewReturnSel6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_refund_return_sel7, "method 'onClickEvent'");
    viewReturnSel7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_refund_return_sel8, "method 'onClickEvent'");
    viewReturnSel8 = view;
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
    // The field is read into a local and nulled before anything else is cleared, so a second
    // unbind fails at the check instead of touching views that were already released.
    OrderRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPrice = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
    target.txt5 = null;
    target.txt6 = null;
    target.txt7 = null;
    target.txt8 = null;
    target.btnSubmit = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the activity and would otherwise keep it reachable from the views.
    viewReturnSel1.setOnClickListener(null);
    viewReturnSel1 = null;
    viewReturnSel2.setOnClickListener(null);
    viewReturnSel2 = null;
    viewReturnSel3.setOnClickListener(null);
    viewReturnSel3 = null;
    viewReturnSel4.setOnClickListener(null);
    viewReturnSel4 = null;
    viewReturnSel5.setOnClickListener(null);
    viewReturnSel5 = null;
    viewReturnSel6.setOnClickListener(null);
    viewReturnSel6 = null;
    viewReturnSel7.setOnClickListener(null);
    viewReturnSel7 = null;
    viewReturnSel8.setOnClickListener(null);
    viewReturnSel8 = null;
  }
}
