/*
 * Connects a GoodsListTintDialog to its layout: the constructor finds the three required views,
 * stores the checkbox text in the dialog's txt field, and routes every click to onClickEvent. The
 * found views are kept in fields so unbind can detach their listeners and drop the references.
 */
package com.brinelia.mth.activity.mall.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class GoodsListTintDialog_ViewBinding implements Unbinder {
  private GoodsListTintDialog target;

  private View view2131297422;

  private View view2131297420;

  private View view2131297419;

  @UiThread
  public GoodsListTintDialog_ViewBinding(GoodsListTintDialog target) {
    // Uses the dialog window's decor view as the search root, which is what
    // ButterKnife.bind(dialog) passes in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListTintDialog_ViewBinding(final GoodsListTintDialog target, View source) {
    this.target = target;

    View view;
    // This one view is both the txt field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.dialog_red_ticket_not_again, "field 'txt' and method 'onClickEvent'");
    target.txt = Utils.castView(view, R.id.dialog_red_ticket_not_again, "field 'txt'", TextView.class);
    view2131297422 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, keeping a double tap from firing the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_red_ticket_btn_to_up, "method 'onClickEvent'");
    view2131297420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_red_ticket_btn_close, "method 'onClickEvent'");
    view2131297419 = view;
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
    GoodsListTintDialog target = this.target;
    // Guards against a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // anonymous listeners, which capture the dialog.
    view2131297422.setOnClickListener(null);
    view2131297422 = null;
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
  }
}
