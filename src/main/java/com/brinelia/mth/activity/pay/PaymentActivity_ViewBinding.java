/*
 * Butter Knife binding for the payment screen. It looks up the views by id, assigns them to the
 * activity's fields, and sends clicks on the clear icon and the submit button to onViewClicked.
 * unbind reverses this and may run only once.
 */
package com.brinelia.mth.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View paymentClearView;

  private View btnSubmitView;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Binds against the window's decor view, so it must run after the content view is set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.storeHead = Utils.findRequiredViewAsType(source, R.id.ac_payment_head, "field 'storeHead'", ImageView.class);
    target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.ac_payment_store_name, "field 'txtStoreName'", TextView.class);
    target.paymentEdit = Utils.findRequiredViewAsType(source, R.id.ac_payment_edit, "field 'paymentEdit'", EditText.class);
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in that error. The raw View is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ac_payment_clear, "field 'paymentClear' and method 'onViewClicked'");
    target.paymentClear = Utils.castView(view, R.id.ac_payment_clear, "field 'paymentClear'", ImageView.class);
    paymentClearView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step on the main thread
    // has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both views call the same onViewClicked, so the activity has to tell them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.ac_payment_btn_submit, "field 'acPaymentBtnSubmit' and method 'onViewClicked'");
    target.acPaymentBtnSubmit = Utils.castView(view, R.id.ac_payment_btn_submit, "field 'acPaymentBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeHead = null;
    target.txtStoreName = null;
    target.paymentEdit = null;
    target.paymentClear = null;
    target.acPaymentBtnSubmit = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    paymentClearView.setOnClickListener(null);
    paymentClearView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
