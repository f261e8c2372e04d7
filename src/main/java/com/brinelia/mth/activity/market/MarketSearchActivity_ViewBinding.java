/*
 * Connects the MarketSearchActivity layout to the activity's view fields through ButterKnife's
 * Unbinder contract, and routes clicks on three views to the activity's onClickEvent method. The
 * constructor looks up every view once from a root view. It keeps the three clickable views in its
 * own fields so that unbind can later remove their listeners. After unbind the activity's bound
 * fields are null.
 */
package com.brinelia.mth.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinn.ptrframe.PtrFrameALayout;
import com.brinelia.mth.R;

public class MarketSearchActivity_ViewBinding implements Unbinder {
  private MarketSearchActivity target;

  private View view2131297075;

  private View view2131297081;

  private View view2131297086;

  @UiThread
  public MarketSearchActivity_ViewBinding(MarketSearchActivity target) {
    // With no root given, the lookups run against the activity window's decor view, so the content
    // view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketSearchActivity_ViewBinding(final MarketSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view is not of the
    // stated type; the quoted string only names the binding in that error message.
    target.input_tv = Utils.findRequiredViewAsType(source, R.id.bk_market_search_input, "field 'input_tv'", TextView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.bk_market_search_ptr, "field 'ptrLayout'", PtrFrameALayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.bk_market_search_recycle, "field 'recycler'", RecyclerView.class);
    target.noData = Utils.findRequiredView(source, R.id.bk_market_search_no_data, "field 'noData'");
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bk_market_search_back, "method 'onClickEvent'");
    view2131297075 = view;
    // All three listeners forward to the same onClickEvent, so the view passed in is the only way
    // to tell which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_market_search_item, "method 'onClickEvent'");
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bk_market_search_tv, "method 'onClickEvent'");
    view2131297086 = view;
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
    MarketSearchActivity target = this.target;
    // A null target marks a binding that was already cleared, so a second call fails here instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_tv = null;
    target.ptrLayout = null;
    target.recycler = null;
    target.noData = null;
    target.imgNoData = null;
    target.txtNoData = null;

    // Removing the listener drops the anonymous object that captured target, so these views no
    // longer hold a reference to the activity.
    view2131297075.setOnClickListener(null);
    view2131297075 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
  }
}
