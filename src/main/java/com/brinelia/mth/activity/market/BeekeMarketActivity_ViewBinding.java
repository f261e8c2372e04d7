/*
 * Connects BeekeMarketActivity's views to its fields and sends clicks on seven views to its
 * onClickEvent, using ButterKnife's Utils lookups under a given root view. The two-argument
 * constructor does every lookup in one pass. It stores each clickable view in its own field so
 * that unbind can later detach that view's listener. unbind nulls the activity's view fields and
 * clears those listeners. The binding must be built on the UI thread after the layout is in place,
 * and unbind may run only once.
 */
package com.brinelia.mth.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinn.ptrframe.PtrFrameALayout;
import com.brinelia.mth.R;

public class BeekeMarketActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already cleared.
   */
  private BeekeMarketActivity target;

  /**
   * Each of the view2131… fields holds a view that got a click listener here, so that unbind can
   * remove it; the activity never sees these fields.
   */
  private View view2131296767;

  private View view2131296282;

  private View view2131297908;

  private View view2131297909;

  private View view2131296286;

  private View view2131296768;

  private View view2131296280;

  @UiThread
  public BeekeMarketActivity_ViewBinding(BeekeMarketActivity target) {
    // Searches under the window's decor view, so the activity's content must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeekeMarketActivity_ViewBinding(final BeekeMarketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the quoted text names the field in
    // that error message.
    target.statusBar = Utils.findRequiredView(source, R.id.ac_market_home_status_bar, "field 'statusBar'");
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.activity_market_home_title_item, "field 'rlTitle'", RelativeLayout.class);
    // One lookup serves both the field and the listener: the view is cast to TextView for the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.activity_market_home_title, "field 'txtTitleName' and method 'onClickEvent'");
    target.txtTitleName = Utils.castView(view, R.id.activity_market_home_title, "field 'txtTitleName'", TextView.class);
    view2131296767 = view;
    // ButterKnife's debouncing listener ignores a click that follows another before the main
    // thread has reset it, so a burst of taps calls onClickEvent once; every handler passes the
    // clicked view so onClickEvent can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.viewHeadBg = Utils.findRequiredViewAsType(source, R.id.ac_market_home_head_bg, "field 'viewHeadBg'", ImageView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_market_home_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_market_home_recyview, "field 'mRecyclerView'", RecyclerView.class);
    target.noneGoodsView = Utils.findRequiredViewAsType(source, R.id.ac_market_home_none_goods_view, "field 'noneGoodsView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ac_market_home_location_warn, "field 'txtWarn' and method 'onClickEvent'");
    target.txtWarn = Utils.castView(view, R.id.ac_market_home_location_warn, "field 'txtWarn'", TextView.class);
    view2131296282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.viewFilter = Utils.findRequiredView(source, R.id.ac_market_search_title_item, "field 'viewFilter'");
    view = Utils.findRequiredView(source, R.id.item_market_search_location, "field 'txtSearch1' and method 'onClickEvent'");
    target.txtSearch1 = Utils.castView(view, R.id.item_market_search_location, "field 'txtSearch1'", TextView.class);
    view2131297908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_market_search_sales, "field 'txtSearch2' and method 'onClickEvent'");
    target.txtSearch2 = Utils.castView(view, R.id.item_market_search_sales, "field 'txtSearch2'", TextView.class);
    view2131297909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // viewShadow is stored as a plain View with no cast, but it still gets a listener.
    view = Utils.findRequiredView(source, R.id.ac_market_shadow, "field 'viewShadow' and method 'onClickEvent'");
    target.viewShadow = view;
    view2131296286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.imgBackTop = Utils.findRequiredViewAsType(source, R.id.activity_market_home_back_top, "field 'imgBackTop'", ImageView.class);
    // The back button and the other-city button only get listeners; no field of target holds them,
    // so only this binding references them.
    view = Utils.findRequiredView(source, R.id.activity_market_home_title_btnback, "method 'onClickEvent'");
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_market_home_btn_to_other_city, "method 'onClickEvent'");
    view2131296280 = view;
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
    // The target is copied to a local before this.target is nulled, so the clearing below still
    // reaches the activity while a second call sees null and throws.
    BeekeMarketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity keeps no view references after
    // unbind.
    target.statusBar = null;
    target.rlTitle = null;
    target.txtTitleName = null;
    target.viewHeadBg = null;
    target.ptrFrameLayout = null;
    target.mRecyclerView = null;
    target.noneGoodsView = null;
    target.txtWarn = null;
    target.viewFilter = null;
    target.txtSearch1 = null;
    target.txtSearch2 = null;
    target.viewShadow = null;
    target.imgBackTop = null;

    // Listeners are removed before the fields are dropped, because the views may outlive the
    // binding and would otherwise keep handlers that call into target.
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296282.setOnClickListener(null);
    view2131296282 = null;
    view2131297908.setOnClickListener(null);
    view2131297908 = null;
    view2131297909.setOnClickListener(null);
    view2131297909 = null;
    view2131296286.setOnClickListener(null);
    view2131296286 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296280.setOnClickListener(null);
    view2131296280 = null;
  }
}
