/*
 * Binds the views of a BeikeMonShowActivity layout into the activity's fields and sends clicks on
 * five of them to its onClickEvent, which tells them apart by the clicked view's id. The
 * constructor looks up each required view under the given source root and assigns it to the
 * matching activity field. The five clickable views are also kept in this object's own view fields
 * so that unbind can detach their listeners later. unbind may run only once: it nulls the target,
 * every bound field and every listener, and a second call throws.
 */
package com.brinelia.mth.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinn.ptrframe.PtrFrameALayout;
import com.brinelia.mth.R;

public class BeikeMonShowActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private BeikeMonShowActivity target;

  /**
   * Clickable views are held here only so unbind can clear their click listeners.
   */
  private View view2131297101;

  private View view2131297111;

  private View view2131297098;

  private View view2131297102;

  /**
   * The view bound from bk_mon_back has no activity field, so this is the only reference through
   * which its listener can be removed.
   */
  private View view2131297100;

  @UiThread
  public BeikeMonShowActivity_ViewBinding(BeikeMonShowActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeikeMonShowActivity_ViewBinding(final BeikeMonShowActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing under source or the view is of a
    // different class; the quoted text names the field in that error.
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.bk_mon_icon, "field 'img_icon'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.bk_mon_name, "field 'txt_name'", TextView.class);
    target.img_tag = Utils.findRequiredViewAsType(source, R.id.bk_mon_tag, "field 'img_tag'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.bk_mon_notify_layout, "field 'layout'", LinearLayout.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.bk_mon_time, "field 'txt_time'", TextView.class);
    // Clickable views are first found untyped so that one reference can be cast into the field,
    // saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.bk_mon_buy, "field 'txt_buy' and method 'onClickEvent'");
    target.txt_buy = Utils.castView(view, R.id.bk_mon_buy, "field 'txt_buy'", TextView.class);
    view2131297101 = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // pending, so rapid taps reach onClickEvent once; the clicked view is passed on so
    // onClickEvent can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_mon_share, "field 'share_lay' and method 'onClickEvent'");
    target.share_lay = view;
    view2131297111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.bk_mon_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bk_mon_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.bk_mon_no_data, "field 'viewNoData'");
    // The empty-state image and text use the item_notify ids, so the layout must contain that
    // notify view under the same root.
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
    target.show_layout = Utils.findRequiredView(source, R.id.bk_goods_detail_show, "field 'show_layout'");
    target.share_layout = Utils.findRequiredView(source, R.id.bk_goods_detail_share, "field 'share_layout'");
    // The common_share views fill the share card; like every other lookup here, each one is
    // required.
    target.share_img = Utils.findRequiredViewAsType(source, R.id.common_share_img, "field 'share_img'", ImageView.class);
    target.share_code = Utils.findRequiredViewAsType(source, R.id.common_share_code, "field 'share_code'", ImageView.class);
    target.share_title = Utils.findRequiredViewAsType(source, R.id.common_share_title, "field 'share_title'", TextView.class);
    target.share_price = Utils.findRequiredViewAsType(source, R.id.common_share_price, "field 'share_price'", TextView.class);
    target.share_price2 = Utils.findRequiredViewAsType(source, R.id.common_share_price2, "field 'share_price2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bk_mon_attention_layout, "field 'attention_layout' and method 'onClickEvent'");
    target.attention_layout = view;
    view2131297098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.img_show = Utils.findRequiredViewAsType(source, R.id.bk_mon_attention_img, "field 'img_show'", ImageView.class);
    target.txt_show = Utils.findRequiredViewAsType(source, R.id.bk_mon_attention_show, "field 'txt_show'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bk_mon_equity_layout, "field 'equity_layout' and method 'onClickEvent'");
    target.equity_layout = view;
    view2131297102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.store_layout = Utils.findRequiredView(source, R.id.bk_mon_share_layout, "field 'store_layout'");
    // The back view is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.bk_mon_back, "method 'onClickEvent'");
    view2131297100 = view;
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
    BeikeMonShowActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_icon = null;
    target.txt_name = null;
    target.img_tag = null;
    target.layout = null;
    target.txt_time = null;
    target.txt_buy = null;
    target.share_lay = null;
    target.ptrFrameLayout = null;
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
    target.attention_layout = null;
    target.img_show = null;
    target.txt_show = null;
    target.equity_layout = null;
    target.store_layout = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, and each of
    // those captures the activity.
    view2131297101.setOnClickListener(null);
    view2131297101 = null;
    view2131297111.setOnClickListener(null);
    view2131297111 = null;
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
  }
}
