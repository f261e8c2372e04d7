/*
 * Binds the mine tab's header views, counters, two grids and thirteen clickable entries by id onto
 * the fragment, and sends every click to the fragment's onViewClicked through a debouncing
 * listener. There is no one-argument form; the caller supplies the root view to search. unbind
 * nulls the fragment's fields, then detaches and forgets each click view, and throws if run twice.
 */
package com.brinelia.mth.activity.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.tablayout.MyGridView;

public class MineTabFragment_ViewBinding implements Unbinder {
  private MineTabFragment target;

  /**
   * Click views are kept here so unbind can remove their listeners; of these, only fm_my_msg is
   * also stored on the fragment, as imgMsgEmail.
   */
  private View viewMyAttention;
  private View viewFmMyCodeCopy;
  private View viewMyBeike;
  private View viewMyLingqian;
  private View viewMyInfo;
  private View viewFmMyMsg;
  private View viewMyCollect;
  private View viewFmMyPublishLayout;
  private View viewFmMySellLayout;
  private View viewFmMyBuyLayout;
  private View viewFmMyLibaoLayout;
  private View viewFmMySignLayout;
  private View viewMyShezhi;

  /**
   * source must contain every id below; a missing id or a wrong view type throws, with the field
   * or method named in the message.
   */
  @UiThread
  public MineTabFragment_ViewBinding(final MineTabFragment target, View source) {
    this.target = target;

    View view;
    // Header lookups come first, so a failure among them throws before any listener is attached.
    target.myPic = Utils.findRequiredViewAsType(source, R.id.my_pic, "field 'myPic'", ImageView.class);
    target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
    target.myVipIv = Utils.findRequiredViewAsType(source, R.id.my_vip_iv, "field 'myVipIv'", ImageView.class);
    target.myVip = Utils.findRequiredViewAsType(source, R.id.my_vip, "field 'myVip'", TextView.class);
    target.myBeikeNum = Utils.findRequiredViewAsType(source, R.id.my_beike_num, "field 'myBeikeNum'", TextView.class);
    target.myLiquanNum = Utils.findRequiredViewAsType(source, R.id.my_lingqian_num, "field 'myLiquanNum'", TextView.class);
    target.attention_num = Utils.findRequiredViewAsType(source, R.id.my_attention_num, "field 'attention_num'", TextView.class);
    target.collect_num = Utils.findRequiredViewAsType(source, R.id.my_collect_num, "field 'collect_num'", TextView.class);
    target.my_code = Utils.findRequiredViewAsType(source, R.id.fm_my_code, "field 'my_code'", TextView.class);
    // Both grids must be MyGridView; a plain GridView at these ids fails the type check.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.fm_my_item_grid, "field 'gridView'", MyGridView.class);
    target.shop_gird = Utils.findRequiredViewAsType(source, R.id.fm_my_item_grid2, "field 'shop_gird'", MyGridView.class);
    target.publish_num = Utils.findRequiredViewAsType(source, R.id.fm_my_publish_num, "field 'publish_num'", TextView.class);
    target.sell_num = Utils.findRequiredViewAsType(source, R.id.fm_my_sell_num, "field 'sell_num'", TextView.class);
    target.buy_num = Utils.findRequiredViewAsType(source, R.id.fm_my_buy_num, "field 'buy_num'", TextView.class);
    // onViewClicked gets the tapped view and is shared by all thirteen entries, so it has to tell
    // them apart from that view, for example by its id.
    view = Utils.findRequiredView(source, R.id.my_attention, "method 'onViewClicked'");
    viewMyAttention = view;
    // A quick second tap is dropped by the debouncing listener, so onViewClicked is not run twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_my_code_copy, "method 'onViewClicked'");
    viewFmMyCodeCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_beike, "method 'onViewClicked'");
    viewMyBeike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_lingqian, "method 'onViewClicked'");
    viewMyLingqian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info, "method 'onViewClicked'");
    viewMyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fm_my_msg is both a field and a click source; castView checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.fm_my_msg, "field 'imgMsgEmail' and method 'onViewClicked'");
    target.imgMsgEmail = Utils.castView(view, R.id.fm_my_msg, "field 'imgMsgEmail'", ImageView.class);
    viewFmMyMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect, "method 'onViewClicked'");
    viewMyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_my_publish_layout, "method 'onViewClicked'");
    viewFmMyPublishLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_my_sell_layout, "method 'onViewClicked'");
    viewFmMySellLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_my_buy_layout, "method 'onViewClicked'");
    viewFmMyBuyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_my_libao_layout, "method 'onViewClicked'");
    viewFmMyLibaoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fm_my_sign_layout, "method 'onViewClicked'");
    viewFmMySignLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click view: if it is missing, the twelve listeners above stay attached and the
    // constructor throws, so no binding is returned that could undo them.
    view = Utils.findRequiredView(source, R.id.my_shezhi, "method 'onViewClicked'");
    viewMyShezhi = view;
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
    MineTabFragment target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myPic = null;
    target.myName = null;
    target.myVipIv = null;
    target.myVip = null;
    target.myBeikeNum = null;
    target.myLiquanNum = null;
    target.attention_num = null;
    target.collect_num = null;
    target.my_code = null;
    target.gridView = null;
    target.shop_gird = null;
    // Included here although it was bound in the click section, since it is a fragment field like
    // the others.
    target.imgMsgEmail = null;
    target.publish_num = null;
    target.sell_num = null;
    target.buy_num = null;

    // Each listener is removed before its reference is dropped; afterwards taps no longer reach
    // the fragment.
    viewMyAttention.setOnClickListener(null);
    viewMyAttention = null;
    viewFmMyCodeCopy.setOnClickListener(null);
    viewFmMyCodeCopy = null;
    viewMyBeike.setOnClickListener(null);
    viewMyBeike = null;
    viewMyLingqian.setOnClickListener(null);
    viewMyLingqian = null;
    viewMyInfo.setOnClickListener(null);
    viewMyInfo = null;
    viewFmMyMsg.setOnClickListener(null);
    viewFmMyMsg = null;
    viewMyCollect.setOnClickListener(null);
    viewMyCollect = null;
    viewFmMyPublishLayout.setOnClickListener(null);
    viewFmMyPublishLayout = null;
    viewFmMySellLayout.setOnClickListener(null);
    viewFmMySellLayout = null;
    viewFmMyBuyLayout.setOnClickListener(null);
    viewFmMyBuyLayout = null;
    viewFmMyLibaoLayout.setOnClickListener(null);
    viewFmMyLibaoLayout = null;
    viewFmMySignLayout.setOnClickListener(null);
    viewFmMySignLayout = null;
    viewMyShezhi.setOnClickListener(null);
    viewMyShezhi = null;
  }
}
