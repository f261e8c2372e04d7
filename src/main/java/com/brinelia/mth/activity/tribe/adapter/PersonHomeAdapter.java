/*
 * Shows the goods on one person's home page as a RecyclerView list. Rows of view type 0x10 get a
 * PersonHomeHolder that shares the base adapter's click listener. A row click reaches
 * onClickEvent, which passes the goods id and its is_self_goods value to the Callback.
 */
package com.brinelia.mth.activity.tribe.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.tribe.adapter.holder.PersonHomeHolder;
import com.brinelia.mth.activity.tribe.model.bean.PersonHomeBean;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

/**
 * 用于单个人主页
 */

public class PersonHomeAdapter extends BaseRecyclerClickViewAdapter<PersonHomeBean> {

    /**
     * 商品条目视图类型
     */
    public static final byte NB_ITEM_VIEW_TYPE_GOODS = 0x10;

    /**
     * May be null, in which case row clicks are ignored.
     */
    private Callback callback;

    public interface Callback {
        void selectorItemGoods(String goods_id, int is_self_goods);
    }

    public PersonHomeAdapter(Context c, ArrayList<PersonHomeBean> appList, Callback callback) {
        super(c, appList);
        this.callback = callback;
    }

    @Override
    protected void onClickEvent(View v) {
        if (callback == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.item_tribe_person_list:
                // The row position is taken from the tag stored under the row id. Positions at or
                // beyond the list size are dropped, so a stale tag after the list shrinks does
                // nothing.
                int pos = (int) v.getTag(R.id.item_tribe_person_list);
                if (pos < mAppList.size()) {
                    PersonHomeBean appInfo = mAppList.get(pos);
                    callback.selectorItemGoods(appInfo.getGoods_id(),appInfo.getIs_self_goods());
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NB_ITEM_VIEW_TYPE_GOODS:
                // Other view types fall through to the base adapter's holder.
                return new PersonHomeHolder(mContext, mInflater, parent, clickListenerMonitor);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row data is set first, then the base adapter's bind runs for every view type.
        if (getItemViewType(position) == NB_ITEM_VIEW_TYPE_GOODS) {
            ((PersonHomeHolder) holder).setPerson(mAppList.get(position), position);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The bean decides its own view type; only 0x10 is bound by this adapter.
        return mAppList.get(position).getItemViewType();
    }
}
