/*
 * Binds the StoreGoodsDetailActivity screen's views to the activity's fields and routes clicks on
 * eleven of them to its single onClickEvent method. The bound views include the title bar, scroll
 * view, image pager, price and store details, set-meal and advert sections, a recommendation list,
 * time fields and a share card. The constructor does every lookup against one root view and keeps
 * each clickable view in a field of its own. unbind reverses both steps and may run only once. The
 * activity's fields are therefore filled only between construction and unbind.
 */
package com.brinelia.mth.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import com.v2.resouselib.view.ObservableScrollView;

public class StoreGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so it also serves as the flag that tells whether
   * the binding is still live.
   */
  private StoreGoodsDetailActivity target;

  /**
   * Each of these view fields holds one click target only so that unbind can remove its listener;
   * nothing else in this class reads them.
   */
  private View view2131296472;

  private View view2131296433;

  private View view2131296474;

  private View view2131296458;

  private View view2131296453;

  private View view2131296459;

  private View view2131296449;

  private View view2131296430;

  private View view2131296431;

  private View view2131296434;

  private View view2131296470;

  @UiThread
  public StoreGoodsDetailActivity_ViewBinding(StoreGoodsDetailActivity target) {
    // The decor view is used as the root, which covers the whole window content; the layout must
    // already be inflated or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreGoodsDetailActivity_ViewBinding(final StoreGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // statusBar, like show_layout, share_layout and v_line, is bound as a plain View, so only the
    // id's presence is checked, not its type.
    target.statusBar = Utils.findRequiredView(source, R.id.ac_store_goods_detail_status_bar, "field 'statusBar'");
    // When a view is both a field and a click target, one lookup serves both uses.
    // findRequiredView locates it, castView then checks it against the field's type, and that same
    // instance receives the listener. The description names both uses so that an error for a
    // missing id points at each.
    view = Utils.findRequiredView(source, R.id.ac_store_goods_detail_title_share, "field 'titleShare' and method 'onClickEvent'");
    target.titleShare = Utils.castView(view, R.id.ac_store_goods_detail_title_share, "field 'titleShare'", ImageView.class);
    view2131296472 = view;
    // Every listener passes the clicked view to the same onClickEvent, which must tell the eleven
    // targets apart. The debouncing base class ignores a quick second tap while the first is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.rlTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_title_layout, "field 'rlTitleBarLayout'", RelativeLayout.class);
    target.rlEvent = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_event, "field 'rlEvent'", RelativeLayout.class);
    // The view under this id must be the ObservableScrollView type from resouselib; a plain
    // ScrollView there fails the type check and the binding throws.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_scrollView, "field 'mScrollView'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.ac_store_goods_detail_buy, "field 'btnBuy' and method 'onClickEvent'");
    target.btnBuy = Utils.castView(view, R.id.ac_store_goods_detail_buy, "field 'btnBuy'", Button.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_store_goods_detail_to_shop, "field 'btnToShop' and method 'onClickEvent'");
    target.btnToShop = Utils.castView(view, R.id.ac_store_goods_detail_to_shop, "field 'btnToShop'", Button.class);
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.txtPayPrice = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_pay_price, "field 'txtPayPrice'", TextView.class);
    target.txtStorePrice2 = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_store_price2, "field 'txtStorePrice2'", TextView.class);
    // The image pager and its page label txtPageSign are bound separately; this class attaches no
    // page listener, so keeping the label in step is left to the activity.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_viewpage, "field 'viewPage'", ViewPager.class);
    target.txtPageSign = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_page_sign, "field 'txtPageSign'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_price, "field 'txtPrice'", TextView.class);
    target.txtStorePrice = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_store_price, "field 'txtStorePrice'", TextView.class);
    target.txtGoodsTitle = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_title, "field 'txtGoodsTitle'", TextView.class);
    target.txtGoodsSubTitle = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_sub_title, "field 'txtGoodsSubTitle'", TextView.class);
    target.txtStoreName = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_store_name, "field 'txtStoreName'", TextView.class);
    target.txtStoreLocation = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_store_location, "field 'txtStoreLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ac_store_goods_detail_store_location_info, "field 'txtStoreLocationInfo' and method 'onClickEvent'");
    target.txtStoreLocationInfo = Utils.castView(view, R.id.ac_store_goods_detail_store_location_info, "field 'txtStoreLocationInfo'", TextView.class);
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_store_goods_detail_store_mobile, "field 'imgStoreMobile' and method 'onClickEvent'");
    target.imgStoreMobile = Utils.castView(view, R.id.ac_store_goods_detail_store_mobile, "field 'imgStoreMobile'", ImageView.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The set-meal container is bound without a click listener; only its "more" text below reacts
    // to taps.
    target.llayoutSetMeal = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_set_meal_llayout, "field 'llayoutSetMeal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ac_store_goods_detail_set_meal_more, "field 'txtSetMealMore' and method 'onClickEvent'");
    target.txtSetMealMore = Utils.castView(view, R.id.ac_store_goods_detail_set_meal_more, "field 'txtSetMealMore'", TextView.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.imgSetMealMoreEnd = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_set_meal_more_end, "field 'imgSetMealMoreEnd'", ImageView.class);
    // The advert container itself is a click target, and txtAdvertMore gets its own listener too;
    // both feed the same onClickEvent, distinguished by the view passed in.
    view = Utils.findRequiredView(source, R.id.ac_store_goods_detail_advert_llayout, "field 'llayoutAdvert' and method 'onClickEvent'");
    target.llayoutAdvert = Utils.castView(view, R.id.ac_store_goods_detail_advert_llayout, "field 'llayoutAdvert'", LinearLayout.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_store_goods_detail_advert_more, "field 'txtAdvertMore' and method 'onClickEvent'");
    target.txtAdvertMore = Utils.castView(view, R.id.ac_store_goods_detail_advert_more, "field 'txtAdvertMore'", TextView.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.imgAdvertEnd = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_set_advert_end, "field 'imgAdvertEnd'", ImageView.class);
    // The recommendation RecyclerView is only looked up here; adapter and layout manager setup is
    // not done by this binding.
    target.rcyRecommend = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_recommendrcy, "field 'rcyRecommend'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ac_store_goods_detail_collect, "field 'tv_collect' and method 'onClickEvent'");
    target.tv_collect = Utils.castView(view, R.id.ac_store_goods_detail_collect, "field 'tv_collect'", TextView.class);
    view2131296434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_store_stock, "field 'tv_stock'", TextView.class);
    target.v_line = Utils.findRequiredView(source, R.id.ac_store_goods_detail_time_line, "field 'v_line'");
    target.time_lay = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_time_lay, "field 'time_lay'", RelativeLayout.class);
    target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_time1, "field 'tv_time1'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.ac_store_goods_detail_time2, "field 'tv_time2'", TextView.class);
    target.show_layout = Utils.findRequiredView(source, R.id.bk_goods_detail_show, "field 'show_layout'");
    target.share_layout = Utils.findRequiredView(source, R.id.bk_goods_detail_share, "field 'share_layout'");
    // These share-card ids use a common_share prefix rather than this screen's prefix, so the card
    // must be part of the view tree under source or these lookups throw.
    target.share_img = Utils.findRequiredViewAsType(source, R.id.common_share_img, "field 'share_img'", ImageView.class);
    target.share_code = Utils.findRequiredViewAsType(source, R.id.common_share_code, "field 'share_code'", ImageView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.common_share_title, "field 'share_title'", TextView.class);
    target.share_price = Utils.findRequiredViewAsType(source, R.id.common_share_price, "field 'share_price'", TextView.class);
    target.share_price2 = Utils.findRequiredViewAsType(source, R.id.common_share_price2, "field 'share_price2'", TextView.class);
    // The last two click targets have no activity field; the binding's own fields are their only
    // holders, and those fields exist so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.ac_store_goods_detail_store_info, "method 'onClickEvent'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_store_goods_detail_title_btnback, "method 'onClickEvent'");
    view2131296470 = view;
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
    StoreGoodsDetailActivity target = this.target;
    // Calling unbind a second time throws instead of repeating the clearing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The shared target field is cleared before any other step, so the binding already reads as
    // unbound, and the rest of the method works through the local copy.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released even if the activity
    // object outlives it; any code that touches these fields after unbind gets null.
    target.statusBar = null;
    target.titleShare = null;
    target.rlTitleBarLayout = null;
    target.rlEvent = null;
    target.mScrollView = null;
    target.btnBuy = null;
    target.btnToShop = null;
    target.txtPayPrice = null;
    target.txtStorePrice2 = null;
    target.viewPage = null;
    target.txtPageSign = null;
    target.txtPrice = null;
    target.txtStorePrice = null;
    target.txtGoodsTitle = null;
    target.txtGoodsSubTitle = null;
    target.txtStoreName = null;
    target.txtStoreLocation = null;
    target.txtStoreLocationInfo = null;
    target.imgStoreMobile = null;
    target.llayoutSetMeal = null;
    target.txtSetMealMore = null;
    target.imgSetMealMoreEnd = null;
    target.llayoutAdvert = null;
    target.txtAdvertMore = null;
    target.imgAdvertEnd = null;
    target.rcyRecommend = null;
    target.tv_collect = null;
    target.tv_stock = null;
    target.v_line = null;
    target.time_lay = null;
    target.tv_time1 = null;
    target.tv_time2 = null;
    target.show_layout = null;
    target.share_layout = null;
    target.share_img = null;
    target.share_code = null;
    target.share_title = null;
    target.share_price = null;
    target.share_price2 = null;

    // Removing each listener drops the anonymous object that captured target, so these views no
    // longer reference the activity; the field is then nulled as well.
    view2131296472.setOnClickListener(null);
    view2131296472 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
