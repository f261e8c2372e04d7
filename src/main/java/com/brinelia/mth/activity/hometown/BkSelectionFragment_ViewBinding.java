/*
 * Connects BkSelectionFragment's pull-to-refresh frame, recycler view, empty-state view and that
 * view's image and text to views under the given source view, and clears them again. Every lookup
 * is required, so a missing or mistyped id fails with an error naming the field. unbind nulls all
 * five fields and throws IllegalStateException on a second call. The fragment's null checks on
 * ptrFrameLayout and viewNoData cover calls that arrive after this clearing.
 */
package com.brinelia.mth.activity.hometown;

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

public class BkSelectionFragment_ViewBinding implements Unbinder {
    private BkSelectionFragment target;

    @UiThread
    public BkSelectionFragment_ViewBinding(BkSelectionFragment target, View source) {
        this.target = target;

        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_base_ptrrcy_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_base_ptrrcy_recyview, "field 'mRecyclerView'", RecyclerView.class);
        target.viewNoData = Utils.findRequiredView(source, R.id.activity_base_ptrrcy_no_data, "field 'viewNoData'");
        target.imgNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_img, "field 'imgNoData'", ImageView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.item_notify_txt, "field 'txtNoData'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BkSelectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrFrameLayout = null;
        target.mRecyclerView = null;
        target.viewNoData = null;
        target.imgNoData = null;
        target.txtNoData = null;
    }
}
