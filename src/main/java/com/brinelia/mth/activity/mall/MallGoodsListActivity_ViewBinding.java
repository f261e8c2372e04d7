/*
 * Binds MallGoodsListActivity's two sub-title views, tab layout and pager by id, and routes clicks
 * on both sub-titles to onClickEvent through debouncing listeners. The clicked views are kept in
 * fields so unbind can remove their listeners as well as null the activity's fields.
 */
package com.brinelia.mth.activity.mall;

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

public class MallGoodsListActivity_ViewBinding implements Unbinder {
  private MallGoodsListActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View view2131296716;

  private View view2131296718;

  @UiThread
  public MallGoodsListActivity_ViewBinding(MallGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallGoodsListActivity_ViewBinding(final MallGoodsListActivity target, View source) {
    this.target = target;

    View view;
    // Found untyped first, then castView checks the TextView type; the message names both the
    // field and the method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.activity_goods_list_sltab_title_1, "field 'txtSubTitle1' and method 'onClickEvent'");
    target.txtSubTitle1 = Utils.castView(view, R.id.activity_goods_list_sltab_title_1, "field 'txtSubTitle1'", TextView.class);
    view2131296716 = view;
    // Butter Knife's debouncing listener drops further clicks until its posted re-enable runs,
    // then forwards the clicked view to onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_goods_list_sltab_title_2, "field 'txtSubTitle2' and method 'onClickEvent'");
    target.txtSubTitle2 = Utils.castView(view, R.id.activity_goods_list_sltab_title_2, "field 'txtSubTitle2'", TextView.class);
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tabLayout_1 = Utils.findRequiredViewAsType(source, R.id.activity_goods_list_sb__stl, "field 'tabLayout_1'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.activity_goods_list_sb__vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallGoodsListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSubTitle1 = null;
    target.txtSubTitle2 = null;
    target.tabLayout_1 = null;
    target.vp = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
  }
}
