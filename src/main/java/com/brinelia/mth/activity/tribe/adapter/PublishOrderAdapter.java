/*
 * Lists the goods a user has published, as rows of view type 0x10 built as PublishOrderHolder. A
 * click on the row itself reaches onClickEvent, which passes the goods id to the Callback. The
 * same callback is also handed to each holder, which can use it for the edit, delete, repeal and
 * shelf actions.
 */
package com.brinelia.mth.activity.tribe.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.tribe.adapter.holder.PublishOrderHolder;
import com.brinelia.mth.activity.tribe.model.bean.PublishOrderBean;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

/**
 * 发布订单
 */

public class PublishOrderAdapter extends BaseRecyclerClickViewAdapter<PublishOrderBean> {

    /**
     * 商品条目视图类型
     */
    public static final byte NB_ITEM_VIEW_TYPE_GOODS = 0x10;

    /**
     * May be null, in which case onClickEvent returns without doing anything.
     */
    private Callback callback;

    /**
     * Only selectorItemGoods is called by this class; the other methods are left to the holder
     * that receives the callback.
     */
    public interface Callback {

        void selectorItemGoods(String goods_id);
        void clickEdit(PublishOrderBean bean);
        void clickDelete(String goods_id);
        void clickRepeal(String goods_id);
        void clickOnShelf(String goods_id);
        void clickOffShelf(String goods_id);


    }

    public PublishOrderAdapter(Context c, ArrayList<PublishOrderBean> appList, Callback callback) {
        super(c, appList);
        this.callback = callback;
    }

    @Override
    protected void onClickEvent(View v) {
        if (callback == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.item_tribe_sell_list:
                // The position comes from the row's tag. A value at or past the list size is
                // ignored, so a stale tag after removals is skipped.
                int pos = (int) v.getTag(R.id.item_tribe_sell_list);
                if (pos < mAppList.size()) {
                    PublishOrderBean appInfo = mAppList.get(pos);
                    callback.selectorItemGoods(appInfo.getGoods_id());
                }
                break;

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NB_ITEM_VIEW_TYPE_GOODS:
                // The callback is passed into the holder along with the shared click listener;
                // other view types use the base adapter's holder.
                return new PublishOrderHolder(mContext, mInflater, parent, clickListenerMonitor, callback);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Row data is set before the base adapter's bind, which runs for every row.
        if (getItemViewType(position) == NB_ITEM_VIEW_TYPE_GOODS) {
            ((PublishOrderHolder) holder).set(mAppList.get(position), position);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from each bean, so beans other than 0x10 are not filled in here.
        return mAppList.get(position).getItemViewType();
    }
}
