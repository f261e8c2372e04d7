/*
 * Lists store goods and street-shop goods from StoreGoodsBean rows, choosing the holder by the
 * bean's view type. Both holders receive clickListenerMonitor, and item clicks come back to
 * onClickEvent, which opens goods detail through IBeekeStreetGoodsCallback with the bean's id,
 * source, data source and give flag. Store holders also take a StoreGoodsCallback for sharing,
 * passed in when each holder is created.
 */
package com.brinelia.mth.activity.market.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.adapter.holder.StoreGoodsHolder;
import com.brinelia.mth.activity.market.adapter.holder.StreetsGoodsHolder;
import com.brinelia.mth.activity.market.model.bean.StoreGoodsBean;
import com.brinelia.mth.activity.market.view.IBeekeStreetGoodsCallback;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class StoreGoodsAdapter  extends BaseRecyclerClickViewAdapter<StoreGoodsBean> {

    /** 【商品列表】 */
    public static final byte STORE_GOODS_RESULT_LIST							= 17;
    /** 【街道店铺商品列表】 */
    public static final byte STREETS_GOODS_RESULT_LIST							= 18;

    /**
     * Read only in onCreateViewHolder, so setGoodsCallback has to run before store rows are
     * created; holders made earlier keep the value they were given, possibly null.
     */
    private StoreGoodsCallback goodsCallback;
    private IBeekeStreetGoodsCallback callback;

    public void setGoodsCallback(StoreGoodsCallback goodsCallback) {
        this.goodsCallback = goodsCallback;
    }

    public StoreGoodsAdapter(Context c, ArrayList<StoreGoodsBean> dataList, IBeekeStreetGoodsCallback callback) {
        super(c, dataList);
        this.callback = callback;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case STORE_GOODS_RESULT_LIST:
                return new StoreGoodsHolder(mInflater, parent, clickListenerMonitor, goodsCallback);
            case STREETS_GOODS_RESULT_LIST:
                return new StreetsGoodsHolder(mInflater, parent, clickListenerMonitor);

            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        switch (getItemViewType(position)) {
            // Store rows bind through setStore rather than set; both kinds also get their
            // position.
            case STORE_GOODS_RESULT_LIST:
                ((StoreGoodsHolder)holder).setStore(mAppList.get(position),position);
                break;
            case STREETS_GOODS_RESULT_LIST:
                ((StreetsGoodsHolder)holder).set(mAppList.get(position),position);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onClickEvent(View v) {
        int pos;
        // No detail navigation is possible without the callback, so the click is dropped.
        if (callback == null) {
            return;
        }
        switch (v.getId()) {
            // Both item layouts send the same four bean fields and an empty string, so store and
            // street goods open detail the same way; the position comes from the untagged view
            // tag.
            case R.id.item_store_list_item:
                //跳转到商品详情
                pos = (int)v.getTag();
                callback.gotoGoodsDetail(mAppList.get(pos).getGoods_id(), mAppList.get(pos).getGoods_source(), mAppList.get(pos).getDataSources(),mAppList.get(pos).getIs_give_beike(),"",false);
                break;

            case R.id.item_goods_streets_item:
                //跳转到商品详情
                pos = (int)v.getTag();
                callback.gotoGoodsDetail(mAppList.get(pos).getGoods_id(), mAppList.get(pos).getGoods_source(), mAppList.get(pos).getDataSources(),mAppList.get(pos).getIs_give_beike(),"",false);

                break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        return mAppList.get(position).getItemViewType();
    }

    /**
     * Implemented by the host to share one goods item; in this adapter only StoreGoodsHolder is
     * handed it.
     */
    public interface  StoreGoodsCallback{
         void shareItemGoods(StoreGoodsBean itemGoods);

    }
}
