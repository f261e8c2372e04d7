/*
 * Renders a store's home page from AreaGoodsListBean rows: a header, store name and section
 * titles, a location row and goods items, each picked by the bean's view type. The location and
 * goods holders get clickListenerMonitor, and onClickEvent handles their clicks by placing a phone
 * call, opening StoreLocationMapActivity with a Bundle, or requesting goods detail from the
 * callback. Only the goods-detail click needs the callback, so calling and map navigation work
 * without it.
 */
package com.brinelia.mth.activity.market.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.map.StoreLocationMapActivity;
import com.brinelia.mth.activity.market.adapter.holder.StoreHomeGoodsHolder;
import com.brinelia.mth.activity.market.adapter.holder.StoreHomeHeadHolder;
import com.brinelia.mth.activity.market.adapter.holder.StoreHomeLocationHolder;
import com.brinelia.mth.activity.market.adapter.holder.StoreHomeStoreNameHolder;
import com.brinelia.mth.activity.market.model.bean.AreaGoodsListBean;
import com.brinelia.mth.activity.market.view.IBeekeStreetGoodsCallback;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;
import com.brinelia.mth.utils.IntentUtil;

import java.util.ArrayList;

public class StoreHomeAdapter extends BaseRecyclerClickViewAdapter<AreaGoodsListBean> {

    /** item id 类型 **/
    public static final byte NB_ITEM_TYPE_GOODS_TYPE							= 52;
    /** 【店铺warm】 */
    public static final byte NB_ITEM_TYPE_HEAD									= 49;
    /** 【店铺预售、推荐商品】*/
    public static final byte NB_ITEM_TYPE_GOODS								    = 53;
    /** 店铺title  预售商品/推荐商品 */
    public static final byte NB_ITEM_TYPE_STORE_TITLE							= 50;
    /** 【店铺位置】 */
    public static final byte NB_ITEM_TYPE_LOCATION							    = 51;



    /**
     * May be null; only goods-item clicks check it.
     */
    private IBeekeStreetGoodsCallback callback;

    public StoreHomeAdapter(Context c, ArrayList<AreaGoodsListBean> appList, IBeekeStreetGoodsCallback callback) {
        super(c, appList);
        this.callback = callback;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NB_ITEM_TYPE_HEAD:
                return new StoreHomeHeadHolder(mInflater, parent);

            case NB_ITEM_TYPE_STORE_TITLE:
                return new StoreHomeStoreNameHolder(mInflater, parent);

            case NB_ITEM_TYPE_GOODS_TYPE:
                // Goods-type rows reuse the store title holder with an extra argument of 1;
                // binding is identical for both kinds.
                return new StoreHomeStoreNameHolder(mInflater, parent, 1);

            case NB_ITEM_TYPE_LOCATION:
                return new StoreHomeLocationHolder(mInflater, parent, clickListenerMonitor);

            case NB_ITEM_TYPE_GOODS:
                return new StoreHomeGoodsHolder(mInflater, parent, clickListenerMonitor);
            default:
                return super.onCreateViewHolder(parent, viewType);

        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case NB_ITEM_TYPE_HEAD:
                ((StoreHomeHeadHolder)holder).set(mAppList.get(position), position);
                break;

            case NB_ITEM_TYPE_LOCATION:
                ((StoreHomeLocationHolder)holder).set(mAppList.get(position), position);
                break;

            case NB_ITEM_TYPE_STORE_TITLE:
            case NB_ITEM_TYPE_GOODS_TYPE:
                ((StoreHomeStoreNameHolder)holder).set(mAppList.get(position) );
                break;

            case NB_ITEM_TYPE_GOODS:
                ((StoreHomeGoodsHolder)holder).set(mAppList.get(position), position);
                break;

        }
        // The base binding runs after the holder has been filled, the reverse order of the other
        // market adapters.
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            // The phone number is the tag stored under this view's id, passed as a string to
            // IntentUtil.call.
            case R.id.item_store_home_locat_mobile:
                //打电话
                IntentUtil.call(mContext, v.getTag(R.id.item_store_home_locat_mobile).toString());
                break;

            // The tag under the location view's id has to be a Bundle; it is handed to
            // IntentUtil.gotoActivity along with StoreLocationMapActivity.
            case R.id.item_store_home_locat_location:
                //跳转位置导航
                Bundle blola = (Bundle) v.getTag(R.id.item_store_home_locat_location);
                IntentUtil.gotoActivity(mContext, StoreLocationMapActivity.class, blola);
                break;

            // Store goods always report beikeMstreet as the source with empty extra fields; the
            // position is the tag under the item's id.
            case R.id.item_store_home_goods_item:
                //跳转到商品
                int pos3 = (int)v.getTag(R.id.item_store_home_goods_item);
                if (null != callback) {
                    callback.gotoGoodsDetail(mAppList.get(pos3).getGoods_id(), "beikeMstreet", "", "","",false);
                }
                break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        return mAppList.get(position).getItemViewType();
    }
}
