/*
 * Feeds a tribe goods feed that mixes goods rows and banner rows in one list, with the row kind
 * read from each TribeListBean. Type 0x10 yields a BkTribeListHolder bound with setTribeList, and
 * type 0x12 yields a TribeListBannerHolder bound with set. Any other type is created by the base
 * adapter. Goods rows share clickListenerMonitor, so their taps land in onClickEvent and become
 * selectorItemGoods calls, while the banner holder gets the callback directly and no click
 * monitor.
 */
package com.brinelia.mth.activity.tribe.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.tribe.adapter.holder.BkTribeListHolder;
import com.brinelia.mth.activity.tribe.adapter.holder.TribeListBannerHolder;
import com.brinelia.mth.activity.tribe.model.bean.TribeListBean;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class TribeListAdapter extends BaseRecyclerClickViewAdapter<TribeListBean> {
    private Callback callback;

    /**
     * Values 16 and 18 must match what TribeListBean.getItemViewType returns for goods and banner
     * rows respectively.
     */
    public static final byte NB_ITEM_VIEW_TYPE_GOODS = 0x10;
    public static final byte NB_ITEM_VIEW_TYPE_BANNER = 0x12;

    public TribeListAdapter(Context context, ArrayList<TribeListBean> appList, Callback callback) {
        super(context, appList);
        this.callback = callback;
    }

    @Override
    protected void onClickEvent(View view) {
        if (callback == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_tribe_goods_list:
                // Only goods rows are tagged with this id, by setTribeList; the bounds check drops
                // positions no longer in the list.
                int position = (int) view.getTag(R.id.item_tribe_goods_list);
                if (position < mAppList.size()) {
                    TribeListBean bean = mAppList.get(position);
                    callback.selectorItemGoods(bean.getGoods_id(),bean.getIs_self_goods());
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NB_ITEM_VIEW_TYPE_GOODS:
                return new BkTribeListHolder(mContext, mInflater, parent, clickListenerMonitor,callback);
            case NB_ITEM_VIEW_TYPE_BANNER:
                // Built without the context or click monitor, so banner taps never reach
                // onClickEvent.
                return new TribeListBannerHolder(mInflater, parent, callback);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Bind switches on the bean's type again, so each cast matches the holder type created for
        // it.
        switch (getItemViewType(position)) {
            case NB_ITEM_VIEW_TYPE_GOODS:
                final BkTribeListHolder goods = (BkTribeListHolder) holder;
                goods.setTribeList(mAppList.get(position),position);
                break;
            case NB_ITEM_VIEW_TYPE_BANNER:
                final TribeListBannerHolder banner = (TribeListBannerHolder) holder;
                banner.set(mAppList.get(position));
                break;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return mAppList.get(position).getItemViewType();
    }

    /**
     * Shared by TribeListAdapter, TribeDetailAdapter and BkTribeListHolder. selectorItemPerson
     * fires from a goods row's seller area, and selectorItemGoods fires from a goods row tap.
     * gotoWebUrl is not called by the adapters or BkTribeListHolder.
     */
    public interface Callback {
        void selectorItemPerson(String consumer_id,String head_pic_url,String nick_name,
                                String consumer_type,int is_self,String mobile);

        void gotoWebUrl(String title_url);

        void selectorItemGoods(String goods_id,int is_self);
    }
}
