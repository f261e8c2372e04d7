/*
 * Shows a mixed list of AreaGoodsListBean rows in a RecyclerView, where each bean's own
 * getItemViewType value picks one of eight holder kinds. onCreateViewHolder maps that value to a
 * holder, onBindViewHolder casts the holder back by the same value and passes it the bean and its
 * position, and onClickEvent turns a clicked item into a goods-detail call on the
 * IBeekeStreetGoodsCallback. The type constants have to match the values the beans report, and any
 * other value goes to the base adapter for creation. The banner holder gets the callback, the top
 * text holder gets neither, and every other holder gets the shared clickListenerMonitor.
 */
package com.brinelia.mth.activity.market.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.adapter.holder.AreaGoodsBannerHolder;
import com.brinelia.mth.activity.market.adapter.holder.AreaGoodsHolder;
import com.brinelia.mth.activity.market.adapter.holder.AreaTopTxtHolder;
import com.brinelia.mth.activity.market.adapter.holder.MarketGoodsType1Holder;
import com.brinelia.mth.activity.market.adapter.holder.MarketGoodsType3Holder;
import com.brinelia.mth.activity.market.adapter.holder.PresellGoodsHolder;
import com.brinelia.mth.activity.market.adapter.holder.PresellGoodsHolder3;
import com.brinelia.mth.activity.market.adapter.holder.RecommendGoodsHolder;
import com.brinelia.mth.activity.market.model.bean.AreaGoodsListBean;
import com.brinelia.mth.activity.market.view.IBeekeStreetGoodsCallback;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class AreaGoodsListAdapter extends  BaseRecyclerClickViewAdapter<AreaGoodsListBean>{

    /**
     * item id 类型
     */
    public static final byte NB_ITEM_TYPE_TOP							= 17;
    /** 【专区下的商品】 */
    public static final byte NB_ITEM_TYPE_GOODS							= 18;
    /** 【banner】 */
    public static final byte NB_ITEM_TYPE_GOODS_BANNER					= 19;
    /** 【商品推荐】 */
    public static final byte NB_ITEM_TYPE_GOODS_RECOMMEND				= 21;
    /** 【商品类型 预售  3个一行】 */
    public static final byte NB_ITEM_TYPE_GOODS_PRESELL_3				= 25;
    /** 商品类型1 整个 */
    public static final byte NB_ITEM_TYPE_GOODS_STYLE_1					= 33;
    /** 【商品类型3】 */
    public static final byte NB_ITEM_TYPE_GOODS_STYLE_3					= 35;
    /** 【商品类型 预售】 */
    public static final byte NB_ITEM_TYPE_GOODS_PRESELL_1				= 24;

    /**
     * Receives navigation requests; when null, onClickEvent drops every click, and the banner
     * holder is still built with it.
     */
    private IBeekeStreetGoodsCallback callback;


    public AreaGoodsListAdapter(Context c, ArrayList<AreaGoodsListBean> appList, IBeekeStreetGoodsCallback callback) {
        super(c, appList);
        this.callback = callback;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Example: a bean whose getItemViewType returns 24 gets a PresellGoodsHolder, while 25
        // gets PresellGoodsHolder3.
        switch (viewType) {
            case NB_ITEM_TYPE_GOODS_BANNER:
                return new AreaGoodsBannerHolder(mInflater, parent, callback);

            case NB_ITEM_TYPE_GOODS:
                return new AreaGoodsHolder(mInflater, parent, clickListenerMonitor);

            case NB_ITEM_TYPE_GOODS_RECOMMEND:
                return new RecommendGoodsHolder(mInflater, parent, clickListenerMonitor);

            case NB_ITEM_TYPE_TOP:
                return new AreaTopTxtHolder(mInflater, parent);

            case NB_ITEM_TYPE_GOODS_PRESELL_1:
                return new PresellGoodsHolder(mInflater, parent, clickListenerMonitor);

            case NB_ITEM_TYPE_GOODS_STYLE_1:
                return new MarketGoodsType1Holder(mInflater, parent, clickListenerMonitor);

            case NB_ITEM_TYPE_GOODS_PRESELL_3:
                return new PresellGoodsHolder3(mInflater, parent, clickListenerMonitor);

            case NB_ITEM_TYPE_GOODS_STYLE_3:
                return new MarketGoodsType3Holder(mInflater, parent, clickListenerMonitor);

            default:
                return super.onCreateViewHolder(parent, viewType);

        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base binding runs before the type-specific set call for every row; banner rows (19)
        // have no case below, so only that base binding reaches them.
        super.onBindViewHolder(holder, position);
        switch (getItemViewType(position)) {
            case NB_ITEM_TYPE_TOP:
                ((AreaTopTxtHolder)holder).set(mAppList.get(position));
                break;

            case NB_ITEM_TYPE_GOODS:
                ((AreaGoodsHolder)holder).set(mAppList.get(position), position);
                break;

            case NB_ITEM_TYPE_GOODS_RECOMMEND:
                ((RecommendGoodsHolder)holder).set(mAppList.get(position), position);
                break;

            case NB_ITEM_TYPE_GOODS_PRESELL_1:
                ((PresellGoodsHolder)holder).set(mAppList.get(position), position);
                break;

            case NB_ITEM_TYPE_GOODS_PRESELL_3:
                ((PresellGoodsHolder3)holder).set(mAppList.get(position), position);
                break;

            case NB_ITEM_TYPE_GOODS_STYLE_1:
                ((MarketGoodsType1Holder)holder).set(mAppList.get(position), position);
                break;

            case NB_ITEM_TYPE_GOODS_STYLE_3:
                ((MarketGoodsType3Holder)holder).set(mAppList.get(position), position);
                break;

              default:
                  break;
        }
    }

    @Override
    protected void onClickEvent(View v) {
        int index;
        // Without a callback no navigation is possible, so the click is dropped before any tag is
        // read.
        if (callback == null) {
            return;
        }
        switch (v.getId()) {

            // Here the position is read from the tag stored under the item's own id, while the
            // other cases read the untagged value, so the holder for each layout has to store its
            // position the matching way.
            case R.id.item_area_goods_item:
                //跳转到详情
                int pos3 = (int)v.getTag(R.id.item_area_goods_item);
                callback.gotoGoodsDetail(mAppList.get(pos3).getGoods_id(), "beikeMstreet", "", "","",false);
                break;

            // Recommended goods pass the bean's recommend module, data source and is_give_beike
            // value instead of a fixed source string; every other case passes one literal source
            // and empty strings.
            case R.id.item_goods_recommend_item:
                //跳转到详情
                int pos = (int)v.getTag();
                callback.gotoGoodsDetail(mAppList.get(pos).getGoods_id(), mAppList.get(pos).getRecommend_module(), mAppList.get(pos).getDataSources(),mAppList.get(pos).getIs_give_beike(),"",false);
                break;

            // Both presell layouts, single and three per row, report the source as
            // everydayPresell, while the area, style 1 and style 3 items use beikeMstreet.
            case R.id.item_goods_presell_item:
                //跳转到详情
                int index1 = (int)v.getTag();
                callback.gotoGoodsDetail(mAppList.get(index1).getGoods_id(), "everydayPresell", "","","",false);
                break;

            case R.id.item_market_goods_list1_item:
                //跳转到详情
                int pos1 = (int)v.getTag();
                callback.gotoGoodsDetail(mAppList.get(pos1).getGoods_id(), "beikeMstreet", "","","",false);
                break;

            case R.id.item_goods_presel3_item:
                //跳转到详情
                index = (int)v.getTag();
                callback.gotoGoodsDetail(mAppList.get(index).getGoods_id(), "everydayPresell", "","","",false);
                break;

            case R.id.item_market_goods_list3_item:
                int pos2 = (int)v.getTag();
                callback.gotoGoodsDetail(mAppList.get(pos2).getGoods_id(), "beikeMstreet", "","","",false);
                break;

        }
    }

    /**
     * The type comes from the bean itself, so whoever builds mAppList decides which holder each
     * position gets; position has to lie within mAppList.
     */
    @Override
    public int getItemViewType(int position) {
        return mAppList.get(position).getItemViewType();
    }
}
