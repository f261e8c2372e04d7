/*
 * Shows a JSONArray of goods objects as a horizontal RecyclerView list, one GoodsHoriHolder per
 * element. setAppList swaps in the array and a title resource id that every holder receives on
 * bind; refreshing the view is left to the caller. A single NoDoubleClickListener subclass is
 * shared by all holders and turns an item click into Callback.selectorItemGoods, with fields read
 * from that element.
 */
package com.brinelia.mth.activity.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.mall.adapter.holder.GoodsHoriHolder;
import com.brinelia.mth.utils.GotoWebActivityUtil;
import com.brinelia.mth.utils.NoDoubleClickListener;

import org.json.JSONArray;

/**
 * 横向商品列表适配器
 */
public class MallItemGoodsHorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Callback callback;
    private ClickListenerMonitor clickListenerMonitor;
    protected JSONArray mAppList;
    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * String resource id set by setAppList and passed to each holder on bind; it stays 0 until
     * setAppList is called.
     */
    private int titleResIdent;

    public MallItemGoodsHorAdapter(Context c, JSONArray appList, Callback callback) {
        super();
        mContext = c;
        mAppList = appList;
        // The inflater is fetched once here and shared by every holder.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.callback = callback;

        clickListenerMonitor = new ClickListenerMonitor();
    }

    @Override
    public int getItemCount() {
        // A null array counts as an empty list.
        if (mAppList == null) {
            return 0;
        }
        return mAppList.length();
    }


    public void setAppList(JSONArray appList, int sign) {
        mAppList = appList;
        titleResIdent = sign;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsHoriHolder(mInflater,parent,clickListenerMonitor);
    }

    /**
     * optJSONObject yields null for a non-object element, and that null reaches the holder as is.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((GoodsHoriHolder)holder).set(mAppList.optJSONObject(position), position, titleResIdent);
    }


    private class ClickListenerMonitor extends NoDoubleClickListener {

        @Override
        protected void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.item_mall_goods_half2_item:
                    // The position is the view's untyped tag, unboxed to int.
                    int pos = (int) v.getTag();
                    // Clicks are dropped when there is no callback, when the position is past the
                    // array's end, or when the element lacks a goods_id key.
                    if (callback != null && pos < mAppList.length() && mAppList.optJSONObject(pos).has("goods_id")) {
                        // Missing fields become empty strings through optString, and activity_type
                        // is mapped through GotoWebActivityUtil.getGoodsType before being sent as
                        // a string.
                        callback.selectorItemGoods(pos, mAppList.optJSONObject(pos).optString("goods_id"), mAppList.optJSONObject(pos).optString("goods_title"), String.valueOf(GotoWebActivityUtil.getGoodsType(mAppList.optJSONObject(pos).optString("activity_type"))),mAppList.optJSONObject(pos).optString("img_url",""));
                    }

                    break;
            }
        }
    }


    public interface Callback {
        void selectorItemGoods(int pos, String goodsId, String title, String activityType, String pic_info_url);
    }
}
