/*
 * Fills the market tab list from MarketTabBean rows, using each bean's view type to choose between
 * a banner, a classification grid and an advert holder. The banner and advert holders receive the
 * IBeekeStreetGoodsCallback directly, the classification holder gets clickListenerMonitor, and
 * onClickEvent maps the four classification areas to gotoMallClass, each with a fixed category
 * key.
 */
package com.brinelia.mth.activity.market.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.adapter.holder.AreaGoodsBannerHolder;
import com.brinelia.mth.activity.market.adapter.holder.MarketAdvertHolder;
import com.brinelia.mth.activity.market.adapter.holder.MarketClassifyHolder;
import com.brinelia.mth.activity.market.model.bean.MarketTabBean;
import com.brinelia.mth.activity.market.view.IBeekeStreetGoodsCallback;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class MarketTabAdapter extends BaseRecyclerClickViewAdapter<MarketTabBean> {


    /**
     * banner图片【轮播】
     **/
    public static final byte NB_ITEM_TYPE_BANNER = 16;
    /** 标题 **/
    public static final byte NB_ITEM_TYPE_MODE_TITLE						= 17;
    /**
     * 商城首页分类
     **/
    public static final byte NB_ITEM_TYPE_MODE_CLASS = 18;
    /**
     * 广告首页配置
     **/
    public static final byte NB_ITEM_TYPE_MODE_ADVERT = 19;

    /**
     * When null, classification clicks are dropped; the banner and advert holders still receive
     * it.
     */
    private IBeekeStreetGoodsCallback callback;

    public MarketTabAdapter(Context c, ArrayList<MarketTabBean> dataList, IBeekeStreetGoodsCallback callback) {
        super(c, dataList);
        this.callback = callback;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NB_ITEM_TYPE_BANNER:
                return new AreaGoodsBannerHolder(mInflater, parent, callback);
            case NB_ITEM_TYPE_MODE_CLASS:
                return new MarketClassifyHolder(mInflater, parent, clickListenerMonitor);
            case NB_ITEM_TYPE_MODE_ADVERT:
                return new MarketAdvertHolder(mInflater, parent, callback);

            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every row gets the base binding first; the three listed types then receive their bean,
        // without a position.
        super.onBindViewHolder(holder, position);
        switch (getItemViewType(position)) {
            case NB_ITEM_TYPE_BANNER:
                ((AreaGoodsBannerHolder)holder).set(mAppList.get(position));
                break;

            case NB_ITEM_TYPE_MODE_CLASS:
                ((MarketClassifyHolder)holder).set(mAppList.get(position));
                break;

            case NB_ITEM_TYPE_MODE_ADVERT:
                ((MarketAdvertHolder)holder).set(mAppList.get(position));
                break;

        }
    }

    /**
     * Position has to lie inside mAppList; the type comes straight from the bean.
     */
    @Override
    public int getItemViewType(int position) {
        return mAppList.get(position).getItemViewType();
    }

    @Override
    protected void onClickEvent(View v) {
        if (callback == null) {
            return;
        }
        // Example: tapping the view with id item_market_goods_classify_lay3 calls gotoMallClass
        // with "exchange"; ids other than the four areas fall through with no action.
        switch (v.getId()) {
            case R.id.item_market_goods_classify_lay1:
                //商家好货
                callback.gotoMallClass("merchants");
                break;

            case R.id.item_market_goods_classify_lay2:
                //家乡馆
                callback.gotoMallClass("hometownAceGoods");
                break;

            case R.id.item_market_goods_classify_lay3:
                //换一换
                callback.gotoMallClass("exchange");
                break;

            case R.id.item_market_goods_classify_lay4:
                //联盟商品
                callback.gotoMallClass("beikeTribeGoods");
                break;

        }
    }
}
