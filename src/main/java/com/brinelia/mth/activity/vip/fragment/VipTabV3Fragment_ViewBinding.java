/*
 * Connects VipTabV3Fragment's view fields to views in the inflated layout and routes share-button
 * clicks to onViewClicked; unbind reverses this and can run only once.
 */
package com.brinelia.mth.activity.vip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;

public class VipTabV3Fragment_ViewBinding implements Unbinder {
    private VipTabV3Fragment target;

    /**
     * Kept so that unbind can remove the click listener after the target's fields are cleared.
     */
    private View llayoutShareView;

    @UiThread
    public VipTabV3Fragment_ViewBinding(VipTabV3Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the layout lacks this id.
        target.statusBar = Utils.findRequiredView(source, R.id.fragment_tab_vip3_status_bar, "field 'statusBar'");
        view = Utils.findRequiredView(source, R.id.fragment_tab_vip3_title_share, "field 'llayoutShare' and method 'onViewClicked'");
        target.llayoutShare = Utils.castView(view, R.id.fragment_tab_vip3_title_share, "field 'llayoutShare'", LinearLayout.class);
        llayoutShareView = view;
        // Butter Knife's debouncing listener ignores further clicks that arrive before the current
        // click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclear = Utils.findRequiredViewAsType(source, R.id.fragment_tab_vip3_rcy, "field 'recyclear'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipTabV3Fragment target = this.target;
        // A second unbind throws, because the target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.llayoutShare = null;
        target.recyclear = null;

        llayoutShareView.setOnClickListener(null);
        llayoutShareView = null;
    }
}
