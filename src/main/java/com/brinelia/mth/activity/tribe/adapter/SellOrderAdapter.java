/*
 * Backs a RecyclerView list of seller orders where each SellOrderBean names its own view type.
 * onCreateViewHolder builds a SellOrderHolder for type 0x10 and leaves other types to the base
 * adapter, and onBindViewHolder fills that holder before the base binding runs. The holder
 * receives clickListenerMonitor and the callback. Row taps come back through onClickEvent, which
 * maps the row's position tag to an order number for Callback.selectorItemOrder.
 */
package com.brinelia.mth.activity.tribe.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.tribe.adapter.holder.SellOrderHolder;
import com.brinelia.mth.activity.tribe.model.bean.SellOrderBean;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;

import java.util.ArrayList;

public class SellOrderAdapter extends BaseRecyclerClickViewAdapter<SellOrderBean> {
    private Callback callback;

    /**
     * View type (16) that SellOrderBean.getItemViewType must return for a row to get a
     * SellOrderHolder.
     */
    public static final byte NB_ITEM_VIEW_TYPE_GOODS = 0x10;

    public SellOrderAdapter(Context context, ArrayList<SellOrderBean> appList, Callback callback) {
        super(context, appList);
        this.callback = callback;
    }

    @Override
    protected void onClickEvent(View view) {
        if (callback == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_tribe_sell_list:
                // The holder stores its position on the row under this id at bind time; the size
                // check skips a tag left over from before the list shrank.
                int position = (int) view.getTag(R.id.item_tribe_sell_list);
                if (position < mAppList.size()) {
                    SellOrderBean bean = mAppList.get(position);
                    callback.selectorItemOrder(bean.getOrder_no());
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case NB_ITEM_VIEW_TYPE_GOODS:
                return new SellOrderHolder(mContext, mInflater, parent, clickListenerMonitor,callback);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding keys on the same per-bean type as getItemViewType, so the cast matches the
        // holder created for that type.
        switch (getItemViewType(position)) {
            case NB_ITEM_VIEW_TYPE_GOODS:
                final SellOrderHolder goods = (SellOrderHolder) holder;
                goods.set(mAppList.get(position),position);
                break;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return mAppList.get(position).getItemViewType();
    }

    /**
     * Only selectorItemOrder is called in this class; the other two methods reach SellOrderHolder
     * along with the callback.
     */
    public interface Callback {
        void lookLogisticsInfo(String order_no,String shipper_code,String logistics_code);

        void sendGoods(String order_no);

        void selectorItemOrder(String order_no);
    }
}
