/*
 * Binds StoreHomeActivity's annotated fields to views found in a source view, by default the
 * window's decor view. Taps on the back button go to onClickEvent through a debouncing listener.
 * unbind reverses this by nulling the fields and removing the listener, and it may run only once
 * per binding.
 */
package com.brinelia.mth.activity.market;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinelia.mth.R;
import com.v2.resouselib.view.scrollview.TranslucentRecyclerView;

public class StoreHomeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private StoreHomeActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View btnBackView;

    @UiThread
    public StoreHomeActivity_ViewBinding(StoreHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreHomeActivity_ViewBinding(StoreHomeActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field if the id is absent or the
        // view has the wrong type.
        target.topImg = Utils.findRequiredViewAsType(source, R.id.ac_store_home_top_img, "field 'topImg'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ac_store_home_rcy, "field 'mRecyclerView'", TranslucentRecyclerView.class);
        target.statusBar = Utils.findRequiredView(source, R.id.ac_store_home_status_bar, "field 'statusBar'");
        target.acStoreHomeTitleTxt = Utils.findRequiredViewAsType(source, R.id.ac_store_home_title_txt, "field 'acStoreHomeTitleTxt'", TextView.class);
        target.btnShare = Utils.findRequiredViewAsType(source, R.id.ac_store_home_title_share, "field 'btnShare'", ImageView.class);
        target.rlTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.ac_store_home_title_layout, "field 'rlTitleBarLayout'", RelativeLayout.class);
        View view;
        // The back button has a click handler but no bound field, so the view is kept only in
        // btnBackView.
        view = Utils.findRequiredView(source, R.id.ac_store_home_title_btnback, "method 'onClickEvent'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        StoreHomeActivity target = this.target;
        if (target == null) {
            // A second unbind call lands here because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topImg = null;
        target.mRecyclerView = null;
        target.statusBar = null;
        target.acStoreHomeTitleTxt = null;
        target.btnShare = null;
        target.rlTitleBarLayout=null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;


    }

}
