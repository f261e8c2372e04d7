/*
 * Holds one store row. It inflates the row layout, binds its views with ButterKnife, and on each
 * bind fills in the picture and name and wires up the cancel button. The row click listener is set
 * once in the constructor. The cancel listener and the position tag are replaced on every call to
 * set, so they always refer to the bean bound most recently.
 */
package com.brinelia.mth.activity.collect.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.collect.adapter.AttentionStoreAdapter;
import com.brinelia.mth.activity.collect.model.bean.AttentionStoreBean;
import com.brinelia.mth.utils.GlideImageUtil;

public class AttentionStoreHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_attention_store)
    protected RelativeLayout item;
    @BindView(R.id.item_attention_img)
    protected ImageView img;
    @BindView(R.id.item_attention_title)
    protected TextView title;
    @BindView(R.id.item_attention_cancel)
    protected TextView btn_cancel;
    /**
     * May be null, in which case the cancel button does nothing.
     */
    private AttentionStoreAdapter.Callback callback;


    public AttentionStoreHolder(Context c, LayoutInflater liFlater, ViewGroup parent,
                                View.OnClickListener clickListener, AttentionStoreAdapter.Callback callback) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        super(liFlater.inflate(R.layout.item_attention_store, parent, false));
        // This must run before item is used below, because it fills the @BindView fields.
        ButterKnife.bind(this, itemView);
        this.callback = callback;
        if (clickListener != null) {
            item.setOnClickListener(clickListener);
        }
    }

    public void set(AttentionStoreBean bean, int position) {
        // Loads the store picture into img, passing store_head for both drawable arguments.
        GlideImageUtil.loadHeadImg(img, bean.getPic_info_url(), R.drawable.store_head, R.drawable.store_head);
        title.setText(bean.getStores_name());
        // A new listener is created on each bind and captures this bean, so a recycled row cancels
        // the store it currently shows.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.cancelAttention(bean.getStores_id());
                }
            }
        });
        // AttentionStoreAdapter.onClickEvent reads this tag back under the same id to look up the
        // bean.
        item.setTag(R.id.item_attention_store, position);
    }

}
