/*
 * Connects PayStateActivity's see-order and go-home buttons to its onClickEvent through
 * ButterKnife's debouncing listener, which ignores a tap arriving before the previous one has been
 * handled, and removes that wiring in unbind. The one-argument constructor searches under the
 * window's decor view, and unbind may run only once, because it clears target first and a second
 * call then throws.
 */
package com.brinelia.mth.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class PayStateActivity_ViewBinding implements Unbinder {
  private PayStateActivity target;

  private View seeOrderView;
  private View goHomeView;

  @UiThread
  public PayStateActivity_ViewBinding(PayStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayStateActivity_ViewBinding(final PayStateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws naming the bound method if the id is missing, so a layout without
    // this button fails at bind time.
    view = Utils.findRequiredView(source, R.id.paystate_seeorder, "method 'onClickEvent'");
    seeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paystate_gohome, "method 'onClickEvent'");
    goHomeView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    seeOrderView.setOnClickListener(null);
    seeOrderView = null;
    goHomeView.setOnClickListener(null);
    goHomeView = null;
  }
}
