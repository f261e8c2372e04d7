/*
 * Connects the store-attention activity's annotated fields to views found in its window and sends
 * clicks on the two tab views to its onClickEvent. The constructor sets every field and both
 * listeners, and unbind clears them again; unbind may run at most once.
 */
package com.brinelia.mth.activity.collect;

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

public class BkAttentionStoreActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already gone.
     */
    private BkAttentionStoreActivity target;

    /**
     * Kept only so that unbind can remove the click listeners from the two tab views.
     */
    private View leftView;
    private View rightView;

    @UiThread
    public BkAttentionStoreActivity_ViewBinding(BkAttentionStoreActivity target) {
        // With no explicit root, views are looked up in the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BkAttentionStoreActivity_ViewBinding(final BkAttentionStoreActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception that names the field if the id is missing or
        // the view has the wrong type, so a layout mismatch fails at bind time.
        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.bk_attention_store_ptr, "field 'ptrFrameLayout'", PtrFrameALayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bk_attention_store_recycler, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.bk_attention_store_left, "field 'txt_left' and method 'onClickEvent'");
        target.txt_left = Utils.castView(view, R.id.bk_attention_store_left, "field 'txt_left'", TextView.class);
        leftView = view;
        // A debounced listener that passes the tapped view to onClickEvent, where its id selects
        // the tab.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bk_attention_store_right, "field 'txt_right' and method 'onClickEvent'");
        target.txt_right = Utils.castView(view, R.id.bk_attention_store_right, "field 'txt_right'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.viewNoData = Utils.findRequiredView(source, R.id.bk_attention_store_no_data, "field 'viewNoData'");
        target.imgNoData = Utils.findRequiredViewAsType(source, R.id.bk_attention_notify_img, "field 'imgNoData'", ImageView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.bk_attention_notify_txt, "field 'txtNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BkAttentionStoreActivity target = this.target;
        // A second unbind call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrFrameLayout = null;
        target.mRecyclerView = null;
        target.txt_left = null;
        target.txt_right = null;
        target.viewNoData = null;
        target.imgNoData = null;
        target.txtNoData = null;

        // The listeners hold the activity, so they are removed along with the view references.
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
