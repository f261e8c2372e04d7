/*
 * Shows a RecyclerView list of goods rows and banner rows, where each bean's own getItemViewType
 * picks the row kind. onCreateViewHolder builds a BkGoodsListHolder for goods rows, wired to the
 * inherited clickListenerMonitor. For banner rows it builds a MallGoodsBannerHolder and hands it
 * the Callback directly, and any other type is built by the base adapter. Both custom kinds cast
 * the bean at the position to GoodsListBean when binding, so rows reporting those codes must hold
 * that class. A goods-row click carries its position as a view tag, which onClickEvent turns into
 * a Callback.selectorItemGoods call.
 */
package com.brinelia.mth.activity.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.mall.adapter.holder.BkGoodsListHolder;
import com.brinelia.mth.activity.mall.adapter.holder.MallGoodsBannerHolder;
import com.brinelia.mth.activity.mall.model.bean.GoodsListBean;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;
import com.brinelia.mth.bean.BaseJSonBean;
import com.brinelia.mth.utils.GotoWebActivityUtil;

import java.util.ArrayList;

/**
 * 商城商品列表适配器
 */
public class MallGoodsListAdapter<T extends BaseJSonBean> extends BaseRecyclerClickViewAdapter<T> {

    /**
     * Host hooks; may be null, in which case clicks are ignored, but it is still given to banner
     * holders.
     */
    private Callback callback;
    /**
     * Codes compared with each bean's getItemViewType: 16 gives a goods row and 18 a banner row.
     */
    public static final byte NB_ITEM_VIEW_TYPE_GOODS = 16;
    public static final byte NB_ITEM_VIEW_TYPE_BANNER = 18;

    private boolean isShowVipImg=true;

    public MallGoodsListAdapter(Context c, ArrayList<T> appList, Callback callback,boolean isShowVip) {
        super(c, appList);
        this.callback = callback;
        isShowVipImg = isShowVip;
    }

    @Override
    protected void onClickEvent(View v) {
        if (callback == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.item_home_list_item:
                // The row position is stored as a tag keyed by the same id as the clicked view.
                int pos = (Integer) v.getTag(R.id.item_home_list_item);
                // A position at or past the list's end is skipped, so a click landing after the
                // list has shrunk does nothing.
                if (pos < mAppList.size()) {
                    GoodsListBean goodsListBean= (GoodsListBean) mAppList.get(pos);
                    // The bean's activity type is mapped through GotoWebActivityUtil.getGoodsType
                    // and sent on as a string, together with id, title and picture URL.
                    callback.selectorItemGoods(pos, goodsListBean.getGoods_id(), goodsListBean.getTitle(), String.valueOf(GotoWebActivityUtil.getGoodsType(goodsListBean.getActivity_type())), goodsListBean.getPic_info_url());
                }
                break;
            default:
                break;
        }

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case NB_ITEM_VIEW_TYPE_BANNER:
                holder = new MallGoodsBannerHolder(mInflater, parent, callback);
                break;
            case NB_ITEM_VIEW_TYPE_GOODS:
                holder = new BkGoodsListHolder(mContext,mInflater, parent, clickListenerMonitor);
                break;
            default:
                // Unrecognised codes are built by the base adapter.
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case NB_ITEM_VIEW_TYPE_GOODS:
                ((BkGoodsListHolder) holder).setGoodsInfo((GoodsListBean) mAppList.get(position), position);
                break;
            case NB_ITEM_VIEW_TYPE_BANNER:
                ((MallGoodsBannerHolder)holder).set((GoodsListBean) mAppList.get(position));
                break;
        }
        // The base bind runs after the typed bind for every row, the two custom kinds included.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // There is no bounds check here, so position must index into mAppList.
        return mAppList.get(position).getItemViewType();
    }

    public interface Callback {
        void gotoWebUrl(String url);
        void selectorItemGoods(int pos, String goodsId, String title, String activityType, String pic_info_url);
    }


}
