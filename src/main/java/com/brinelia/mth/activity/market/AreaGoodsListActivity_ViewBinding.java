/*
 * Connects AreaGoodsListActivity's annotated view fields and its back-button click to the views of
 * a layout root. The constructor looks up each view by id, assigns the activity's fields and keeps
 * the back-button view, so that unbind can later null every field and remove the listener. unbind
 * may only run once.
 */
package com.brinelia.mth.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinn.ptrframe.PtrFrameALayout;
import com.brinelia.mth.R;

public class AreaGoodsListActivity_ViewBinding implements Unbinder {
  private AreaGoodsListActivity target;

  private View view7f090126;

  @UiThread
  public AreaGoodsListActivity_ViewBinding(AreaGoodsListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaGoodsListActivity_ViewBinding(final AreaGoodsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the root; the message names the field or
    // method that needed it.
    target.titleStatusBar = Utils.findRequiredView(source, R.id.activity_area_goods_title_status, "field 'titleStatusBar'");
    target.item = Utils.findRequiredViewAsType(source, R.id.activity_area_goods_title_item, "field 'item'", RelativeLayout.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.activity_area_goods_ptr, "field 'ptrLayout'", PtrFrameALayout.class);
    target.recyView = Utils.findRequiredViewAsType(source, R.id.activity_area_goods_recyview, "field 'recyView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_area_goods_title_btnback, "method 'onClickEvent'");
    view7f090126 = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, then
    // forwards the click to onClickEvent.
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
    AreaGoodsListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleStatusBar = null;
    target.item = null;
    target.ptrLayout = null;
    target.recyView = null;

    view7f090126.setOnClickListener(null);
    view7f090126 = null;
  }
}
