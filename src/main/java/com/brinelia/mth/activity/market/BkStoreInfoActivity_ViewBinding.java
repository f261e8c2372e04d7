/*
 * Binds the store detail activity's annotated view fields from a root view and sends clicks on six
 * views to its onClickEvent. The constructor looks up each required view by id, casts it where a
 * field needs one, and keeps every clicked view so that unbind can remove its listener. unbind
 * clears the fields and listeners and may run only once per binding.
 */
package com.brinelia.mth.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brinelia.mth.R;

public class BkStoreInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BkStoreInfoActivity target;

  /**
   * The six clickable views are kept only so unbind can detach their listeners.
   */
  private View txtLocView;

  private View attentionView;

  private View mobileView;

  private View backView;

  private View shareView;

  private View attentionLayView;

  @UiThread
  public BkStoreInfoActivity_ViewBinding(BkStoreInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BkStoreInfoActivity_ViewBinding(final BkStoreInfoActivity target, View source) {
    this.target = target;

    View view;
    target.head_img = Utils.findRequiredViewAsType(source, R.id.ac_store_info_head_img, "field 'head_img'", ImageView.class);
    target.store_name = Utils.findRequiredViewAsType(source, R.id.bk_store_info_name, "field 'store_name'", TextView.class);
    target.store_tag = Utils.findRequiredViewAsType(source, R.id.bk_store_info_show, "field 'store_tag'", ImageView.class);
    // The location view is both the txt_loc field and a click source, so it is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.item_store_info_location, "field 'txt_loc' and method 'onClickEvent'");
    target.txt_loc = Utils.castView(view, R.id.item_store_info_location, "field 'txt_loc'", TextView.class);
    txtLocView = view;
    // Butter Knife's debouncing listener drops clicks that come too close after another, which
    // guards onClickEvent against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.item_store_info_time, "field 'txt_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bk_store_info_attention, "field 'txt_attention' and method 'onClickEvent'");
    target.txt_attention = Utils.castView(view, R.id.bk_store_info_attention, "field 'txt_attention'", TextView.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.tabLayout_1 = Utils.findRequiredViewAsType(source, R.id.bk_store_info_stl, "field 'tabLayout_1'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.bk_store_info_vp, "field 'vp'", ViewPager.class);
    target.location_layout = Utils.findRequiredViewAsType(source, R.id.item_store_info_location_layout, "field 'location_layout'", LinearLayout.class);
    // The phone, back, share and follow-area views are bound only for clicks and assign no field.
    view = Utils.findRequiredView(source, R.id.bk_store_info_mobile, "method 'onClickEvent'");
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_store_info_back, "method 'onClickEvent'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_store_info_share, "method 'onClickEvent'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_store_info_attention_lay, "method 'onClickEvent'");
    attentionLayView = view;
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
    BkStoreInfoActivity target = this.target;
    // A second unbind throws instead of failing later on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_img = null;
    target.store_name = null;
    target.store_tag = null;
    target.txt_loc = null;
    target.txt_time = null;
    target.txt_attention = null;
    target.tabLayout_1 = null;
    target.vp = null;
    target.location_layout = null;

    // Detaching the listeners stops the views from keeping the activity alive through the
    // anonymous click handlers.
    txtLocView.setOnClickListener(null);
    txtLocView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    mobileView.setOnClickListener(null);
    mobileView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    attentionLayView.setOnClickListener(null);
    attentionLayView = null;
  }
}
