/*
 * Binds the views of a BkTribeDetailActivity's layout to its fields and routes nine clickable
 * views to its single onClickEvent handler. The constructor looks up each view by id under the
 * root, casts it where the field needs a specific type, and keeps every clickable view in a
 * private field. unbind nulls all view fields on the activity, then clears each kept view's
 * listener. The binding can be cleared only once, and the one-argument constructor searches the
 * window's decor view, so the activity's content view must be set first.
 */
package com.brinelia.mth.activity.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class BkTribeDetailActivity_ViewBinding implements Unbinder {
  private BkTribeDetailActivity target;

  /**
   * Each viewNNN field keeps one clickable view so that unbind can detach its listener. Of the
   * nine, six are also stored on the activity, and three (back, share and person) are held only
   * here.
   */
  private View view2131297205;

  private View view2131297216;

  private View view2131297199;

  private View view2131297219;

  private View view2131297204;

  private View view2131297202;

  private View view2131296524;

  private View view2131296527;

  private View view2131297210;

  @UiThread
  public BkTribeDetailActivity_ViewBinding(BkTribeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BkTribeDetailActivity_ViewBinding(final BkTribeDetailActivity target, View source) {
    this.target = target;

    // view is reused for each view that needs both a field and a click listener. It is found once,
    // cast into the field, kept in a viewNNN field, then given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.bk_tribe_detail_icon, "field 'store_icon' and method 'onClickEvent'");
    // castView throws, naming the field, if the found view is not an ImageView, so a change to
    // this view's type in the layout fails at bind time rather than later.
    target.store_icon = Utils.castView(view, R.id.bk_tribe_detail_icon, "field 'store_icon'", ImageView.class);
    view2131297205 = view;
    // Every listener forwards to the same onClickEvent, which has to tell the views apart by id.
    // The debouncing wrapper drops repeat clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_tribe_detail_store, "field 'store_name' and method 'onClickEvent'");
    target.store_name = Utils.castView(view, R.id.bk_tribe_detail_store, "field 'store_name'", TextView.class);
    view2131297216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Display-only views are looked up with findRequiredViewAsType and get no listener, so nothing
    // about them needs to be kept for unbind.
    target.vip_icon = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_vipIcon, "field 'vip_icon'", ImageView.class);
    target.vip_tag = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_vipTag, "field 'vip_tag'", TextView.class);
    target.over_tag = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_overTag, "field 'over_tag'", ImageView.class);
    target.goods_title = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_title, "field 'goods_title'", TextView.class);
    target.goods_subTitle = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_subTitle, "field 'goods_subTitle'", TextView.class);
    target.imgsViewPager = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_viewpage, "field 'imgsViewPager'", ViewPager.class);
    target.numImg = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_sign, "field 'numImg'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_price, "field 'goods_price'", TextView.class);
    target.goods_address = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_address, "field 'goods_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bk_tribe_detail_account_item, "field 'item_lay' and method 'onClickEvent'");
    target.item_lay = Utils.castView(view, R.id.bk_tribe_detail_account_item, "field 'item_lay'", RelativeLayout.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tribe_account = Utils.findRequiredViewAsType(source, R.id.bk_tribe_account_number, "field 'tribe_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bk_tribe_detail_submit, "field 'tribe_submit' and method 'onClickEvent'");
    target.tribe_submit = Utils.castView(view, R.id.bk_tribe_detail_submit, "field 'tribe_submit'", TextView.class);
    view2131297219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.bk_tribe_detail_no_data, "field 'viewNoData'");
    // item_notify_img and item_notify_txt are the same ids that BkTribeActivity binds for its
    // empty state. If the layout holds more than one view with an id, the first match in the view
    // tree is bound.
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
    // show_layout and share_layout are bound as plain View, so no type check applies to them.
    target.show_layout = Utils.findRequiredView(source, R.id.bk_goods_detail_show, "field 'show_layout'");
    target.share_layout = Utils.findRequiredView(source, R.id.bk_goods_detail_share, "field 'share_layout'");
    target.share_img = Utils.findRequiredViewAsType(source, R.id.common_share_img, "field 'share_img'", ImageView.class);
    target.share_code = Utils.findRequiredViewAsType(source, R.id.common_share_code, "field 'share_code'", ImageView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.common_share_title, "field 'share_title'", TextView.class);
    target.share_price = Utils.findRequiredViewAsType(source, R.id.common_share_price, "field 'share_price'", TextView.class);
    target.share_price2 = Utils.findRequiredViewAsType(source, R.id.common_share_price2, "field 'share_price2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bk_tribe_detail_collect_layout, "field 'collect_layout' and method 'onClickEvent'");
    // collect_layout and chat_layout are plain View fields, so the found view is assigned directly
    // without castView.
    target.collect_layout = view;
    view2131297204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.collect_img = Utils.findRequiredViewAsType(source, R.id.bk_tribe_detail_collect_img, "field 'collect_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bk_tribe_detail_chat_layout, "field 'chat_layout' and method 'onClickEvent'");
    target.chat_layout = view;
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The back, share and person views are bound for clicks only. The activity has no field for
    // them, so only this binding can reach them to detach the listener.
    view = Utils.findRequiredView(source, R.id.action_title_back, "method 'onClickEvent'");
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_title_share, "method 'onClickEvent'");
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_tribe_detail_person, "method 'onClickEvent'");
    view2131297210 = view;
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
    BkTribeDetailActivity target = this.target;
    // A second unbind sees target as null and throws IllegalStateException, so the listener
    // clearing below never runs twice on fields already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled first, then each kept view loses its listener. After this, these
    // fields give the activity no references into the old view tree.
    target.store_icon = null;
    target.store_name = null;
    target.vip_icon = null;
    target.vip_tag = null;
    target.over_tag = null;
    target.goods_title = null;
    target.goods_subTitle = null;
    target.imgsViewPager = null;
    target.numImg = null;
    target.goods_price = null;
    target.goods_address = null;
    target.item_lay = null;
    target.tribe_account = null;
    target.tribe_submit = null;
    target.mRecyclerView = null;
    target.viewNoData = null;
    target.imgNoData = null;
    target.txtNoData = null;
    target.show_layout = null;
    target.share_layout = null;
    target.share_img = null;
    target.share_code = null;
    target.share_title = null;
    target.share_price = null;
    target.share_price2 = null;
    target.collect_layout = null;
    target.collect_img = null;
    target.chat_layout = null;

    // Clearing the listener lets go of the anonymous class's reference to the activity held by the
    // view, and nulling the field lets go of the binding's reference to the view.
    view2131297205.setOnClickListener(null);
    view2131297205 = null;
    view2131297216.setOnClickListener(null);
    view2131297216 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131297219.setOnClickListener(null);
    view2131297219 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
  }
}
