/*
 * Connects the collect-goods activity's annotated fields to views from its window; the constructor
 * sets all five fields and unbind sets them back to null. No click listeners are attached, which
 * matches the activity's empty onClickEvent.
 */
package com.brinelia.mth.activity.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinn.ptrframe.PtrFrameALayout;
import com.brinelia.mth.R;

public class BkCollectGoodsActivity_ViewBinding implements Unbinder {
    private BkCollectGoodsActivity target;

    @UiThread
    public BkCollectGoodsActivity_ViewBinding(BkCollectGoodsActivity target) {
        // With no explicit root, views are looked up in the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BkCollectGoodsActivity_ViewBinding(BkCollectGoodsActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception that names the field when the id is absent or
        // the view has the wrong type.
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.bk_collect_goods_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bk_collect_goods_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.viewNoData = Utils.findRequiredView(source, R.id.bk_collect_goods_no_data, "field 'viewNoData'");
        target.imgNoData = Utils.findRequiredViewAsType(source, R.id.bk_collect_notify_img, "field 'imgNoData'", ImageView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.bk_collect_notify_txt, "field 'txtNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BkCollectGoodsActivity target = this.target;
        // A second unbind call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, the null checks in showGoodsList keep a late presenter reply
        // away from the views.
        target.ptrFrameLayout = null;
        target.mRecyclerView = null;
        target.viewNoData = null;
        target.imgNoData = null;
        target.txtNoData = null;
    }
}
