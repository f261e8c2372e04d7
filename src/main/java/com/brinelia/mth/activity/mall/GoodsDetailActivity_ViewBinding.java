/*
 * Binds every view field of GoodsDetailActivity to its view in the layout by resource id, using
 * Butter Knife's lookup helpers, and clears those fields again on unbind. The one-argument
 * constructor uses the window's decor view as the search root, and the two-argument one does all
 * the lookups. Each lookup throws an IllegalStateException naming the field if its id is missing,
 * so the layout must contain every id. The binding must therefore be created after the content
 * view is set, and unbind can succeed only once per binding.
 */
package com.brinelia.mth.activity.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.v2.resouselib.view.ObservableScrollView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private GoodsDetailActivity target;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Searches the whole window, so a view anywhere in the activity's hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // findRequiredView returns a plain View with no type check; it is used for the status bar, the
    // buy-vip row, the store line and the show and share panels.
    target.statusBar = Utils.findRequiredView(source, R.id.ac_goods_detail_status_bar, "field 'statusBar'");
    // findRequiredViewAsType also casts to the given class and throws on a mismatch, so changing a
    // widget's class in the layout fails here rather than at first use.
    target.rlTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.action_title_layout, "field 'rlTitleBarLayout'", RelativeLayout.class);
    target.actionBtnBack = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_title_btnback, "field 'actionBtnBack'", ImageView.class);
    target.actionTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title_title, "field 'actionTitle'", TextView.class);
    target.actionBtnShare = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_title_share, "field 'actionBtnShare'", ImageView.class);
    // The scroll view is bound as ObservableScrollView from an external library, so the layout
    // must use that class or a subclass.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_scrollView, "field 'mScrollView'", ObservableScrollView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_rlitem, "field 'rlItem'", RelativeLayout.class);
    // The image pager and the text view next to it are bound separately; nothing here links them.
    target.imgsViewPager = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_viewpage, "field 'imgsViewPager'", ViewPager.class);
    target.numImg = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_page_sign, "field 'numImg'", TextView.class);
    // Title, subtitle and price texts follow; the two vip price fields are separate views with
    // separate ids.
    target.txtGoodsTitle = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_title, "field 'txtGoodsTitle'", TextView.class);
    target.txtGoodsSubTitle = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_sub_title, "field 'txtGoodsSubTitle'", TextView.class);
    target.txtGoodsPrice = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_price, "field 'txtGoodsPrice'", TextView.class);
    target.rlBayVip = Utils.findRequiredView(source, R.id.activity_goods_detail_buy_vip_rl, "field 'rlBayVip'");
    target.txtGoodsVipPrice2 = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_vip_price2, "field 'txtGoodsVipPrice2'", TextView.class);
    target.txtGoodsVipPrice = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_vip_price, "field 'txtGoodsVipPrice'", TextView.class);
    target.txtGoodsPriceHint = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_hint2, "field 'txtGoodsPriceHint'", TextView.class);
    target.txtTicketSign = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_sign1, "field 'txtTicketSign'", TextView.class);
    // The store row ids use a bk_ prefix while their neighbours use activity_; both still have to
    // exist under the same source view.
    target.store_lay = Utils.findRequiredViewAsType(source, R.id.bk_goods_detail_store_lay, "field 'store_lay'", LinearLayout.class);
    target.store_img = Utils.findRequiredViewAsType(source, R.id.bk_goods_detail_store_img, "field 'store_img'", ImageView.class);
    target.store_txt = Utils.findRequiredViewAsType(source, R.id.bk_goods_detail_store_txt, "field 'store_txt'", TextView.class);
    target.store_line = Utils.findRequiredView(source, R.id.activity_goods_detail_line3, "field 'store_line'");
    target.txtVolume = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_volume, "field 'txtVolume'", TextView.class);
    target.txtVolume2 = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_volume2, "field 'txtVolume2'", TextView.class);
    target.rlAttr = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_rl_select_attr, "field 'rlAttr'", RelativeLayout.class);
    target.txtAttrTitle = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_rl_select_attr_txt, "field 'txtAttrTitle'", TextView.class);
    target.txtAttr = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_attr, "field 'txtAttr'", TextView.class);
    // The WebView is only looked up here; no settings or content are applied by the binding.
    target.webviewImgs = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_webview, "field 'webviewImgs'", WebView.class);
    target.vipIcon = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_vip_icon, "field 'vipIcon'", ImageView.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_sign2, "field 'vipImg'", ImageView.class);
    target.txtBtnBuy = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_buy, "field 'txtBtnBuy'", TextView.class);
    target.txtTopTicketMax = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_topticket, "field 'txtTopTicketMax'", TextView.class);
    // Bottom bar views: the store, call and collect areas plus the collect icon.
    target.store_layout = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_store_layout, "field 'store_layout'", LinearLayout.class);
    target.call_layout = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_call_layout, "field 'call_layout'", LinearLayout.class);
    target.collect_layout = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_collect_layout, "field 'collect_layout'", LinearLayout.class);
    target.collect_img = Utils.findRequiredViewAsType(source, R.id.activity_goods_detail_collect_img, "field 'collect_img'", ImageView.class);
    target.show_layout = Utils.findRequiredView(source, R.id.bk_goods_detail_show, "field 'show_layout'");
    target.share_layout = Utils.findRequiredView(source, R.id.bk_goods_detail_share, "field 'share_layout'");
    // The share panel views use common_share_ ids but are searched from the same source as the
    // rest.
    target.share_img = Utils.findRequiredViewAsType(source, R.id.common_share_img, "field 'share_img'", ImageView.class);
    target.share_code = Utils.findRequiredViewAsType(source, R.id.common_share_code, "field 'share_code'", ImageView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.common_share_title, "field 'share_title'", TextView.class);
    target.share_price = Utils.findRequiredViewAsType(source, R.id.common_share_price, "field 'share_price'", TextView.class);
    target.share_price2 = Utils.findRequiredViewAsType(source, R.id.common_share_price2, "field 'share_price2'", TextView.class);
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this, or the fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself stops referencing the activity.
    this.target = null;

    // Every field bound above is reset to null in the same order, leaving the activity without
    // references to the views; no listeners were set, so nothing else needs undoing.
    target.statusBar = null;
    target.rlTitleBarLayout = null;
    target.actionBtnBack = null;
    target.actionTitle = null;
    target.actionBtnShare = null;
    target.mScrollView = null;
    target.rlItem = null;
    target.imgsViewPager = null;
    target.numImg = null;
    target.txtGoodsTitle = null;
    target.txtGoodsSubTitle = null;
    target.txtGoodsPrice = null;
    target.rlBayVip = null;
    target.txtGoodsVipPrice2 = null;
    target.txtGoodsVipPrice = null;
    target.txtGoodsPriceHint = null;
    target.txtTicketSign = null;
    target.store_lay = null;
    target.store_img = null;
    target.store_txt = null;
    target.store_line = null;
    target.txtVolume = null;
    target.txtVolume2 = null;
    target.rlAttr = null;
    target.txtAttrTitle = null;
    target.txtAttr = null;
    target.webviewImgs = null;
    target.vipIcon = null;
    target.vipImg = null;
    target.txtBtnBuy = null;
    target.txtTopTicketMax = null;
    target.store_layout = null;
    target.call_layout = null;
    target.collect_layout = null;
    target.collect_img = null;
    target.show_layout = null;
    target.share_layout = null;
    target.share_img = null;
    target.share_code = null;
    target.share_title = null;
    target.share_price = null;
    target.share_price2 = null;
  }
}
