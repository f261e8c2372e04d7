/*
 * Backs version 2 of the order detail screen with three separate jobs. requestOrderDetail posts a
 * signed request straight through OkGo and hands the parsed OrderDetailV2Bean to the view. Refund
 * submission goes through an OrderModel, and only its onBundle reply is acted on. A countdown uses
 * a java.util.Timer that ticks once a second. A Handler carries each tick to the thread that built
 * the presenter, where the remaining time is reduced and formatted for the view.
 */
package com.brinelia.mth.activity.order.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.order.bean.BeekeOrderDetailBean;
import com.brinelia.mth.activity.order.bean.OrderDetailV2Bean;
import com.brinelia.mth.activity.order.bean.OrderListBean;
import com.brinelia.mth.activity.order.modle.OrderModel;
import com.brinelia.mth.activity.order.view.IOrderDetailV2View;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.JsonUtil;
import com.brinelia.mth.utils.SignUtil;
import com.brinelia.mth.utils.TimeUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单详情2.0
 */

public class OrderDetailV2Presenter {
    /**
     * 上下文
     */
    private Context context;

    /**
     * MVP v层实例
     */
    private IOrderDetailV2View iOrderDetailV2View;
    /**
     * 返回实体类
     */
    private OrderDetailV2Bean bean;
    /**
     * 定时器
     */
    private Timer timer;
    /**
     * Remaining countdown time in milliseconds. setTime sets it, and each tick takes 1000 off it.
     */
    private long time;

    private OrderModel orderModel;
    public OrderDetailV2Presenter(Context context,IOrderDetailV2View iOrderDetailV2View) {
        this.context = context;
        this.iOrderDetailV2View = iOrderDetailV2View;
        this.orderModel = new OrderModel(context,new OrderModelCallbackMonitor());
    }

    /**
     * 网络数据监听
     */
    private class OrderModelCallbackMonitor implements OrderModel.Callback {

        @Override
        public void onOrderList(ArrayList<OrderListBean> arrayList) {

        }

        @Override
        public void onOrderEvent(boolean isSuccess, String msg, Bundle attachment) {

        }

        @Override
        public void onStreetOrderDetail(BeekeOrderDetailBean streetOderDetail) {

        }

        @Override
        public void onBundle(int actionId, Bundle attachment) {
            // A successful refund closes the loader and posts event 6200 so other screens reload
            // their orders. It then leaves this screen, which requires context to be an Activity.
            if (actionId == 500) { // 申请退款成功
                LoadingProcessUtil.getInstance().closeProcess();
                ToastUtil.showErrorToast("提交申请成功");
                EventBus.getDefault().post(new EventBusBean(6200,"刷新订单"));
                IntentUtil.backPreviousActivity((Activity) context);
            } else if (actionId == -500) {
                // A failed refund only shows a toast. OrderModel.failed has already closed the
                // loader.
                ToastUtil.showErrorToast("提交申请失败");
            }
        }

        @Override
        public void onSuccess() {

        }
    }

    public void requestOrderDetail(String orderNo,String service) {
        HashMap<String,String> mapParameter = new HashMap<>();
        HashMap<String,String> mapParameter1 = new HashMap<>();
        mapParameter.put("order_no", orderNo);
        // The order number is packed as JSON under "params", and the service name is added beside
        // it. SignUtil then signs this outer map.
        mapParameter1.put("params", JsonUtil.parseMapToJson(mapParameter));
        mapParameter1.put("service", service);
        // Tagging the request with the context lets OkGo requests be cancelled by that tag.
        PostRequest request = OkGo.post("https://app.shop.example/openapi/opsorder").tag(context)
                .params(SignUtil.getSignParams(mapParameter1));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                // 把空字符串的result替换为空对象，以便解析
                String result = response.replace("\"result\":\"\"","\"result\":{}");
                bean = JsonUtil.parseJsonToBean(result,OrderDetailV2Bean.class);
                if (bean != null) {
                    // Only a rsp_code of "succ" reaches the view. The loader is left open here,
                    // and the view is the one that gets the data.
                    if (TextUtils.equals(bean.getRsp_code(), "succ")) {
                        iOrderDetailV2View.onOrderDetail(bean);
                    } else {
                        LoadingProcessUtil.getInstance().closeProcess();
                        ToastUtil.showToastShort(bean.getError_msg());
                    }
                } else {
                    LoadingProcessUtil.getInstance().closeProcess();
                    // The parse returned null, so a generic parsing-error text is shown instead of
                    // a server message.
                    ToastUtil.showToastShort(context.getString(R.string.bk_data_parsing_error));
                }
            }
        });
    }

    /**
     * 提交退款申请
     * @param orderNo
     */
    public void requestSubmitRefund(String orderNo,String orderId,String content) {
        orderModel.requestSubmitRefund(orderNo,orderId,content);
    }

    /**
     * Each call cancels the Timer already running and starts a new one; the first tick
     * fires at once, then one every 1000 ms.
     */
    public void setTime(long time) {
        // Example: setTime(2500) shows 1500 at once, then 500 a second later. On the third tick,
        // 500 is not above 1000, so the timer stops.
        this.time = time;
        cancelTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                // The message goes to the Handler instead of touching the view, because this run
                // method executes on the Timer's own thread.
                doActionHandler.sendMessage(message);
            }
        },0,1000);
    }

    @SuppressLint("HandlerLeak")
    private Handler doActionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // A value of 1000 or less is never shown. The last displayed value is the one
                // above zero before the timer is dropped.
                if (time > 1000) {
                    time = time - 1000;
                    iOrderDetailV2View.time(TimeUtil.getTimeFromInt(time));
                } else {
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = null;
                }
            }
        }
    };

    public void cancelTimer(){
        if (timer != null) {
            timer.cancel();
        }
        // Clearing the field lets setTime and the Handler tell that no countdown is running.
        timer = null;
    }
}
