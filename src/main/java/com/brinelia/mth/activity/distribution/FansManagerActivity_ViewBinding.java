/*
 * Connects FansManagerActivity's seven annotated fields to views found under a root view, and
 * nulls them in unbind. No click listeners are set, so unbinding only clears references. It throws
 * if any required id is absent from the layout.
 */
package com.brinelia.mth.activity.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinn.ptrframe.PtrFrameALayout;
import com.brinelia.mth.R;
import com.v2.resouselib.view.XRecyclerView;

public class FansManagerActivity_ViewBinding implements Unbinder {
  private FansManagerActivity target;

  @UiThread
  public FansManagerActivity_ViewBinding(FansManagerActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansManagerActivity_ViewBinding(FansManagerActivity target, View source) {
    this.target = target;

    target.fansmanagerZhiyao = Utils.findRequiredViewAsType(source, R.id.fansmanager_zhiyao, "field 'fansmanagerZhiyao'", TextView.class);
    target.fansmanagerJianyao = Utils.findRequiredViewAsType(source, R.id.fansmanager_jianyao, "field 'fansmanagerJianyao'", TextView.class);
    target.fansmanagerLinshi = Utils.findRequiredViewAsType(source, R.id.fansmanager_linshi, "field 'fansmanagerLinshi'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fansmanager_xrv, "field 'recyclerView'", XRecyclerView.class);
    target.fansmanagerPfa = Utils.findRequiredViewAsType(source, R.id.fansmanager_pfa, "field 'fansmanagerPfa'", PtrFrameALayout.class);
    // This field is bound as a plain View without a class check, unlike the others.
    target.viewNoData = Utils.findRequiredView(source, R.id.fansmanager_nodata, "field 'viewNoData'");
    target.itemNotifyTxt = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'itemNotifyTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansManagerActivity target = this.target;
    // Unbinding a second time throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fansmanagerZhiyao = null;
    target.fansmanagerJianyao = null;
    target.fansmanagerLinshi = null;
    target.recyclerView = null;
    target.fansmanagerPfa = null;
    target.viewNoData = null;
    target.itemNotifyTxt = null;
  }
}
