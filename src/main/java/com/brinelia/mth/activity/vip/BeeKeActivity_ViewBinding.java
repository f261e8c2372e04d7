/*
 * Connects BeeKeActivity's annotated fields to views looked up by id in a source view, casting
 * each one to its field's type; a lookup throws if the view is missing or has another type. Four
 * views also get debounced click listeners that forward to onClickEvent, and references to them
 * are kept so unbind can detach the listeners. unbind nulls every field and listener and marks the
 * binding cleared, so it can run only once. The one-argument constructor uses the window's decor
 * view as its source, so the content view must already be set.
 */
package com.brinelia.mth.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class BeeKeActivity_ViewBinding implements Unbinder {
  private BeeKeActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View view2131296956;

  private View view2131296596;

  private View view2131296991;

  private View view2131296992;

  @UiThread
  public BeeKeActivity_ViewBinding(BeeKeActivity target) {
    // The decor view is the source here, so binding before the content view is set fails the
    // required lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeeKeActivity_ViewBinding(final BeeKeActivity target, View source) {
    this.target = target;

    View view;
    target.beikeNum = Utils.findRequiredViewAsType(source, R.id.beike_num, "field 'beikeNum'", TextView.class);
    target.beikeBut = Utils.findRequiredViewAsType(source, R.id.beike_but, "field 'beikeBut'", Button.class);
    target.beikeTv = Utils.findRequiredViewAsType(source, R.id.beike_tv, "field 'beikeTv'", TextView.class);
    target.beikeTitle = Utils.findRequiredViewAsType(source, R.id.beike_title, "field 'beikeTitle'", TextView.class);
    target.beikeBack = Utils.findRequiredViewAsType(source, R.id.beike_back, "field 'beikeBack'", ImageView.class);
    target.beikeRight = Utils.findRequiredViewAsType(source, R.id.beike_right, "field 'beikeRight'", TextView.class);
    // imgRight is both a field and a click target, so it is found as a plain View, kept for
    // unbind, then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.beike_right_img, "field 'imgRight' and method 'onClickEvent'");
    target.imgRight = Utils.castView(view, R.id.beike_right_img, "field 'imgRight'", ImageView.class);
    view2131296956 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, and doClick hands the view to the
    // activity's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // beikeIv is bound as a plain View, matching its field type.
    target.beikeIv = Utils.findRequiredView(source, R.id.beike_iv, "field 'beikeIv'");
    target.beikeBj = Utils.findRequiredViewAsType(source, R.id.beike_bj, "field 'beikeBj'", ImageView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.beike_item, "field 'item'", RelativeLayout.class);
    target.item_lay1 = Utils.findRequiredViewAsType(source, R.id.bk_beike_item_lay1, "field 'item_lay1'", LinearLayout.class);
    target.item_lay2 = Utils.findRequiredViewAsType(source, R.id.bk_beike_item_lay2, "field 'item_lay2'", RelativeLayout.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.bk_beike_total_num, "field 'totalNum'", TextView.class);
    target.usedNum = Utils.findRequiredViewAsType(source, R.id.bk_beike_used_num, "field 'usedNum'", TextView.class);
    target.frozeNum = Utils.findRequiredViewAsType(source, R.id.bk_beike_froze_num, "field 'frozeNum'", TextView.class);
    target.exchangeNum = Utils.findRequiredViewAsType(source, R.id.bk_beike_exchange_num, "field 'exchangeNum'", TextView.class);
    // The other three clickable views have no field and are bound only so their clicks reach
    // onClickEvent.
    view = Utils.findRequiredView(source, R.id.activity_beike_see_shopkeeper, "method 'onClickEvent'");
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_beike_item_look1, "method 'onClickEvent'");
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_beike_item_look2, "method 'onClickEvent'");
    view2131296992 = view;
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
    BeeKeActivity target = this.target;
    // A second call finds target null and throws, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beikeNum = null;
    target.beikeBut = null;
    target.beikeTv = null;
    target.beikeTitle = null;
    target.beikeBack = null;
    target.beikeRight = null;
    target.imgRight = null;
    target.beikeIv = null;
    target.beikeBj = null;
    target.item = null;
    target.item_lay1 = null;
    target.item_lay2 = null;
    target.totalNum = null;
    target.usedNum = null;
    target.frozeNum = null;
    target.exchangeNum = null;

    // Clearing the listeners drops the anonymous classes' reference to the captured target
    // activity.
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
  }
}
