/*
 * Lists a buyer's orders and counts down the payment time of unpaid ones. A background thread
 * wakes once a second and posts a pass over the list to the handler. For each row still waiting
 * for payment, that pass takes one second off the remaining time and asks for a partial rebind of
 * that row. When a row's time runs out, the pass posts an expiry event over EventBus and stops the
 * loop. Row clicks are passed to the Callback as the bean's order number, and the callback is also
 * handed to each row holder.
 */
package com.brinelia.mth.activity.tribe.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.tribe.adapter.holder.BuyerOrderHolder;
import com.brinelia.mth.activity.tribe.model.bean.BuyerOrderBean;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 买家订单和我买的
 */

public class BuyerOrderAdapter extends BaseRecyclerClickViewAdapter<BuyerOrderBean> {

    /**
     * 商品条目视图类型
     */
    public static final byte NB_ITEM_VIEW_TYPE_GOODS = 0x10;

    /**
     * May be null, in which case row clicks do nothing.
     */
    private Callback callback;

    public interface Callback {
        void selectorItemHome(String goods_id, String store_id, String goods_title,String goods_price, String share_url);
        void submitGoods(String order_no);
        void cancelOrder(String order_id, String order_rcv_id);
        void selectorItemOrder(String order_id);
        void payMoney(float actual_freight, int payType, String order_id, long orderTime);
    }

    public BuyerOrderAdapter(Context c, ArrayList<BuyerOrderBean> appList, Callback callback) {
        super(c, appList);
        this.callback = callback;
        // The countdown starts as soon as the adapter is built, before any rows have been shown.
        countDown();
    }

    /**
     * The countdown loop runs while this is true. The first expired order sets it to false, which
     * ends the loop, and because it is public it can also be cleared from outside.
     */
    public volatile boolean shutdown=true;
    public   Thread thread;
    /**
     * what 1 carries the expired bean and turns into EventBus event 10003 with its order id and
     * order number. what 2 carries a row index in arg1 and refreshes only that row.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            //待支付倒计时结束
            if(msg.what==1) {
                BuyerOrderBean bean = (BuyerOrderBean) msg.obj;
                Bundle bundle = new Bundle();
                bundle.putString("order_id",bean.getOrder_id());
                bundle.putString("order_no",bean.getOrder_no());
                EventBus.getDefault().post(new EventBusBean(10003,bundle));
            }
            //剩余时长变化
            if(msg.what==2){
                Log.e("=======",msg.obj.toString());
                // The "update" payload reaches onBindViewHolder as a non-empty payload list, so
                // only setTime runs instead of a full set.
                notifyItemChanged(msg.arg1,"update");
            }
        }
    };

    /**
     * Builds the ticking thread on the first call only; the thread field keeps it afterwards.
     */
    public  void countDown(){
        if (thread==null) {
            thread = new Thread() {

                @Override
                public void run() {
                    while (shutdown) {
                        // The rows are counted on the main thread, where the list is set and drawn;
                        // a tick queued behind an expiry counts nothing.
                        handler.post(() -> {
                            if (shutdown && mAppList != null && mAppList.size() > 0) {
                                for (int i = 0; i < mAppList.size(); i++) {
                                    BuyerOrderBean bean = mAppList.get(i);
                                    if (TextUtils.equals(bean.getStatus(), "wait_buyer_pay")) {
                                        // Each tick takes 1000 ms off the remaining time. For
                                        // example, 2500 becomes 1500 and then 500, and on the
                                        // third tick -500 is not above zero, so the order counts
                                        // as expired.
                                        long l = bean.getDiff_time() - 1000;
                                        if (l > 0) {
                                            Message message=new Message();
                                            message.what=2;
                                            message.arg1=i;
                                            // The log text is built from the time before this
                                            // tick's decrement.
                                            message.obj= bean.getItem_goods_title()+"++"+ TimeUtil.getTimeFromInt(bean.getDiff_time());
                                            handler.sendMessage(message);
                                            bean.setDiff_time(l);
                                        } else {
                                            Message msg = new Message();
                                            msg.what = 1;
                                            msg.obj = bean;
                                            handler.sendMessage(msg);
                                            // Clearing the flag stops the whole loop after the
                                            // first expiry, and the break skips any rows after
                                            // this one.
                                            shutdown=false;
                                            break;
                                        }
                                    }
                                }
                            }
                        });
                        try {
                            // One tick a second, also while the list is empty or null.
                            sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        // Starts the thread; it keeps ticking until shutdown becomes false.
        thread.start();
    }


    @Override
    protected void onClickEvent(View v) {
        if (callback == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.item_tribe_buyer_list:
                // The row's position is read from the view's tag stored under the row id. The size
                // check skips a tag that is out of range after the list has shrunk.
                int pos = (int) v.getTag(R.id.item_tribe_buyer_list);
                if (pos < mAppList.size()) {
                    BuyerOrderBean bean = mAppList.get(pos);
                    // The bean's order number is what gets passed here.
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
                // Only view type 0x10 builds a BuyerOrderHolder; the holder gets the shared click
                // listener and the callback.
                return  new BuyerOrderHolder(mContext, mInflater, parent, clickListenerMonitor, callback);
        }
        return super.onCreateViewHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (getItemViewType(position) == NB_ITEM_VIEW_TYPE_GOODS) {
            // An empty payload list means a full bind. Any payload, such as the countdown's
            // "update", refreshes only the time.
            if (payloads.isEmpty()) {
                ((BuyerOrderHolder)holder).set(mAppList.get(position),position);
            } else {
                ((BuyerOrderHolder)holder).setTime(mAppList.get(position),position);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each bean chooses its own view type, so a bean without type 0x10 gets the base adapter's
        // holder and no bind here.
        return mAppList.get(position).getItemViewType();
    }
}
