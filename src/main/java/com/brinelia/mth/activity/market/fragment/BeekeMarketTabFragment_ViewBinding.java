/*
 * Connects the market tab fragment's layout to its view fields and sends clicks on six of those
 * views to the fragment's single onClickEvent handler. The constructor looks up each id in the
 * source view and casts it when the field needs a typed view. Each clickable view is also kept in
 * a private field, so unbind can detach its listener later. unbind clears the fragment's view
 * fields, removes the six listeners and drops the target, so it works only once per binding.
 */
package com.brinelia.mth.activity.market.fragment;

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

public class BeekeMarketTabFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a second unbind call is detected.
   */
  private BeekeMarketTabFragment target;

  /**
   * Kept only so unbind can remove the click listener from the title view; the same applies to the
   * five view fields declared at the end of the class.
   */
  private View titleNameView;

  @UiThread
  public BeekeMarketTabFragment_ViewBinding(final BeekeMarketTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not in the source view, so
    // every id here must exist in the inflated layout.
    target.statusBar = Utils.findRequiredView(source, R.id.ac_market_home_status_bar, "field 'statusBar'");
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.activity_market_home_title_item, "field 'rlTitle'", RelativeLayout.class);
    // One lookup serves both the field and the click binding: the found view is cast into
    // txtTitleName and also gets the listener.
    view = Utils.findRequiredView(source, R.id.activity_market_home_title, "field 'txtTitleName' and method 'onClickEvent'");
    target.txtTitleName = Utils.castView(view, R.id.activity_market_home_title, "field 'txtTitleName'", TextView.class);
    titleNameView = view;
    // The debouncing listener filters rapid repeat taps before calling onClickEvent. The clicked
    // view passed as p0 is the only clue to which of the six sources was tapped.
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
    warnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // viewFilter is only stored and gets no click listener.
    target.viewFilter = Utils.findRequiredView(source, R.id.ac_market_search_title_item, "field 'viewFilter'");
    view = Utils.findRequiredView(source, R.id.item_market_search_location, "field 'txtSearch1' and method 'onClickEvent'");
    target.txtSearch1 = Utils.castView(view, R.id.item_market_search_location, "field 'txtSearch1'", TextView.class);
    search1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_market_search_sales, "field 'txtSearch2' and method 'onClickEvent'");
    target.txtSearch2 = Utils.castView(view, R.id.item_market_search_sales, "field 'txtSearch2'", TextView.class);
    search2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // viewShadow is a plain View, so no cast is needed before storing it.
    view = Utils.findRequiredView(source, R.id.ac_market_shadow, "field 'viewShadow' and method 'onClickEvent'");
    target.viewShadow = view;
    shadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.imgBackTop = Utils.findRequiredViewAsType(source, R.id.activity_market_home_back_top, "field 'imgBackTop'", ImageView.class);
    // This button has a click binding but no field in the fragment, so toOtherCityView is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.ac_market_home_btn_to_other_city, "method 'onClickEvent'");
    toOtherCityView = view;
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
    BeekeMarketTabFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after the binding is released.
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

    // Each listener captures target, so removing it keeps the views from holding the fragment
    // after unbinding.
    titleNameView.setOnClickListener(null);
    titleNameView = null;
    warnView.setOnClickListener(null);
    warnView = null;
    search1View.setOnClickListener(null);
    search1View = null;
    search2View.setOnClickListener(null);
    search2View = null;
    shadowView.setOnClickListener(null);
    shadowView = null;
    toOtherCityView.setOnClickListener(null);
    toOtherCityView = null;
  }

  /**
   * Assigned in the constructor, like the other click-view fields below; declared here only for
   * use by unbind.
   */
  private View warnView;

  private View search1View;

  private View search2View;

  private View shadowView;

  private View toOtherCityView;
}
