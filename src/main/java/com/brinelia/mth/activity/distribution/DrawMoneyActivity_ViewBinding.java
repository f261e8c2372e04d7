/*
 * Connects DrawMoneyActivity's annotated fields to views found under a root view, and sends clicks
 * from three views to its onViewClicked. Fields and listeners are set together in the constructor,
 * and unbind clears them. The binding object keeps each clickable view so that unbind can detach
 * its listener later.
 */
package com.brinelia.mth.activity.distribution;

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

public class DrawMoneyActivity_ViewBinding implements Unbinder {
  private DrawMoneyActivity target;

  private View view7f0c03b9;

  private View view7f0c03b8;

  private View view7f0c03ba;

  @UiThread
  public DrawMoneyActivity_ViewBinding(DrawMoneyActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawMoneyActivity_ViewBinding(final DrawMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from the layout or the view is not of the
    // named class.
    target.drawmoneyPhone = Utils.findRequiredViewAsType(source, R.id.drawmoney_phone, "field 'drawmoneyPhone'", TextView.class);
    target.drawmoneyName = Utils.findRequiredViewAsType(source, R.id.drawmoney_name, "field 'drawmoneyName'", TextView.class);
    target.drawmoneyMoney = Utils.findRequiredViewAsType(source, R.id.drawmoney_money, "field 'drawmoneyMoney'", EditText.class);
    target.drawmoneyChaoguo = Utils.findRequiredViewAsType(source, R.id.drawmoney_chaoguo, "field 'drawmoneyChaoguo'", TextView.class);
    target.drawmoneyKetixian = Utils.findRequiredViewAsType(source, R.id.drawmoney_ketixian, "field 'drawmoneyKetixian'", TextView.class);
    // This view serves as both a field and a click target, so it is looked up once, cast for the
    // field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.drawmoney_shengqing, "field 'drawmoneyShengqing' and method 'onViewClicked'");
    target.drawmoneyShengqing = Utils.castView(view, R.id.drawmoney_shengqing, "field 'drawmoneyShengqing'", Button.class);
    view7f0c03b9 = view;
    // A debouncing listener drops a tap that comes too soon after another, so onViewClicked does
    // not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.drawmoneyXvzhi = Utils.findRequiredViewAsType(source, R.id.drawmoney_xvzhi, "field 'drawmoneyXvzhi'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.activity_draw_money_logo, "field 'imgLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.drawmoney_xiugai, "method 'onViewClicked'");
    view7f0c03b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawmoney_quanbu, "method 'onViewClicked'");
    view7f0c03ba = view;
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
    DrawMoneyActivity target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawmoneyPhone = null;
    target.drawmoneyName = null;
    target.drawmoneyMoney = null;
    target.drawmoneyChaoguo = null;
    target.drawmoneyKetixian = null;
    target.drawmoneyShengqing = null;
    target.drawmoneyXvzhi = null;
    target.imgLogo = null;

    // Detaching the listeners lets the views stop holding the anonymous listeners, which point
    // back at the old target.
    view7f0c03b9.setOnClickListener(null);
    view7f0c03b9 = null;
    view7f0c03b8.setOnClickListener(null);
    view7f0c03b8 = null;
    view7f0c03ba.setOnClickListener(null);
    view7f0c03ba = null;
  }
}
