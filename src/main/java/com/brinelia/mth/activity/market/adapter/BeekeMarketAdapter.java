/*
 * Builds the market home list from BeekeMarketBean rows: each bean reports a view type,
 * onCreateViewHolder maps it to one of six holders, and onBindViewHolder casts the holder back by
 * the same type to fill it. Clicks on search, section titles and goods items come into
 * onClickEvent, which reads values stored as view tags and forwards them to the nested Callback.
 * The banner holder gets only the Callback, the horizontal holder gets both it and
 * clickListenerMonitor, and the others get only clickListenerMonitor.
 */
package com.brinelia.mth.activity.market.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.adapter.holder.MarketBannerHolder;
import com.brinelia.mth.activity.market.adapter.holder.MarketGoodsType1Holder;
import com.brinelia.mth.activity.market.adapter.holder.MarketGoodsType3Holder;
import com.brinelia.mth.activity.market.adapter.holder.MarketHorizontalViewHolder2;
import com.brinelia.mth.activity.market.adapter.holder.MarketModeTitleHolder;
import com.brinelia.mth.activity.market.adapter.holder.MarketSearchTitleHolder;
import com.brinelia.mth.activity.market.model.bean.BeekeMarketBean;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

/**
 * 商城adapter
 *
 */
public class BeekeMarketAdapter extends BaseRecyclerClickViewAdapter<BeekeMarketBean> {

    /**
     * May be null; onClickEvent then ignores clicks, though the banner and horizontal holders are
     * still given the null value.
     */
    private Callback callback;
    /**
     * banner图片【轮播】
     */
    public static final byte NB_ITEM_TYPE_BANNER							= 16;
    /**
     * 【pinners  整个标题】
     */
    public static final byte NB_ITEM_TYPE_MODE_TITLE						= 17;
    /**
     * 【pinners  横向展示 1】
     */
    public static final byte NB_ITEM_TYPE_HORIZONTAL_MODE					= 18;
    /**
     * 【pinners  搜索标题】
     */
    public static final byte NB_ITEM_TYPE_FILTER						    = 19;
    /**
     * 商品类型1 整个
     */
    public static final byte NB_ITEM_TYPE_GOODS_STYLE_1                     = 33;
    /**
     * 【商品类型3】
     */
    public static final byte NB_ITEM_TYPE_GOODS_STYLE_3                     = 35;

    public BeekeMarketAdapter(Context c, ArrayList<BeekeMarketBean> appList, Callback callback){
        super(c, appList);
        this.callback = callback;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NB_ITEM_TYPE_BANNER:
                return new MarketBannerHolder(mInflater, parent, callback);
            case NB_ITEM_TYPE_MODE_TITLE:
                return new MarketModeTitleHolder(mInflater, parent, clickListenerMonitor);
            case NB_ITEM_TYPE_HORIZONTAL_MODE:
                // The horizontal holder is the only one here that also needs mContext.
                return new MarketHorizontalViewHolder2(mContext, mInflater, parent, callback, clickListenerMonitor);
            case NB_ITEM_TYPE_FILTER:
                return new MarketSearchTitleHolder(mInflater, parent,clickListenerMonitor);
            case NB_ITEM_TYPE_GOODS_STYLE_1:
                return new MarketGoodsType1Holder(mInflater, parent, clickListenerMonitor);
            case NB_ITEM_TYPE_GOODS_STYLE_3:
                return new MarketGoodsType3Holder(mInflater, parent, clickListenerMonitor);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Base binding runs first for every row, then the type-specific holder gets its bean; the
        // horizontal holder takes setData and the banner takes no position.
        super.onBindViewHolder(holder, position);
        switch (getItemViewType(position)) {
            case NB_ITEM_TYPE_BANNER:
                ((MarketBannerHolder)holder).set(mAppList.get(position));
                break;
            case NB_ITEM_TYPE_MODE_TITLE:
                ((MarketModeTitleHolder)holder).set(mAppList.get(position), position);
                break;
            case NB_ITEM_TYPE_HORIZONTAL_MODE:
                ((MarketHorizontalViewHolder2)holder).setData(mAppList.get(position));
                break;
            case NB_ITEM_TYPE_FILTER:
                ((MarketSearchTitleHolder)holder).set(mAppList.get(position), position);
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
    public int getItemViewType(int position) {
        return mAppList.get(position).getItemViewType();
    }

    @Override
    protected void onClickEvent(View v) {
        if (callback == null) {
            return;
        }
        switch (v.getId()) {
            // The filter text is the tag stored under this view's id, converted with toString
            // before reaching clickFilter.
            case R.id.item_market_search_location:
                //搜索
                callback.clickFilter(v.getTag(R.id.item_market_search_location).toString());
                break;

            // A section title opens the area goods list only when the label read from its tag is
            // non-empty; an empty label leaves the click with no effect.
            case R.id.item_bm_hor_title:
                String label = v.getTag(R.id.item_bm_hor_title).toString();
                if (!TextUtils.isEmpty(label)) {
                    callback.gotoAreaGoodsListActivity(label);
                }
                break;

            // Both goods layouts read the row position from the untagged view tag and pass only
            // the goods id, unlike AreaGoodsListAdapter, which also passes a source.
            case R.id.item_market_goods_list1_item:
                //跳转商品详情
                int pos1 = (int)v.getTag();
                callback.gotoGoodsDetailsActivity(mAppList.get(pos1).getGoods_id());
                break;

            case R.id.item_market_goods_list3_item:
                int pos2 = (int)v.getTag();
                callback.gotoGoodsDetailsActivity(mAppList.get(pos2).getGoods_id());
                break;

            default:
                break;
        }
    }

    /**
     * Actions the host implements; the same instance also goes to the banner and horizontal
     * holders. This class itself calls only gotoGoodsDetailsActivity, gotoAreaGoodsListActivity
     * and clickFilter.
     */
    public interface Callback{

        void gotoGoodsDetailsActivity(String goodsId);

        void gotoAreaGoodsListActivity(String label);
        void gotoWeb(String location, String title);

        //点击搜索
        void clickFilter(String filter);

        void getBannerDominantHue(int color);

    }

}
