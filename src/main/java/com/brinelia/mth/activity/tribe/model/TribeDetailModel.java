/*
 * Fetches the detail of one tribe goods item and of one tribe order, both through
 * getRequestUnLogin, and passes the parsed beans to a Callback. The goods detail becomes a
 * TribeDetailBean. The order detail is mapped by JsonUtil straight into
 * OrderDetailV2Bean.DataBean. Both requests still send the member id from the login token as
 * current_login_id.
 */
package com.brinelia.mth.activity.tribe.model;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.brinelia.mth.activity.order.bean.OrderDetailV2Bean;
import com.brinelia.mth.activity.tribe.model.bean.TribeDetailBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.biz.BaseModel;
import com.brinelia.mth.utils.JsonUtil;

import java.util.HashMap;

/**
 * 栋栋详情model
 */
public class TribeDetailModel extends BaseModel {

    // 栋栋详情
    private static final int TRIBE_DETAIL = 100;
    //获取栋栋订单信息
    private static final int ORDER_DETAIL = 101;

    public interface Callback {

        // 显示栋栋详情数据
        void showTribeDetail(TribeDetailBean bean);

        void showOrderDetail(OrderDetailV2Bean.DataBean bean);

        /**
         * Carries only the message, so a caller cannot tell which of the two requests failed.
         */
        public void onFail(String errMsg);
    }

    private TribeDetailModel.Callback callback;

    public TribeDetailModel(@NonNull Context context, TribeDetailModel.Callback callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * 请求栋栋详情。
     */
    public void requestTribeDetail(String goods_id) {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("goods_id", goods_id);
        mapParams.put("current_login_id", BApplication.getInstance().getLoginToken().getMember_id());
        getRequestUnLogin("https://app.mall.example/openapi/goods",
                "psGoods.consumer.beikeTribeGoodsInfo", new TribeDetailModel.BaseModelCallback(TRIBE_DETAIL),
                new String[]{"params"}, mapParams);
    }

    //请求栋栋订单信息
    public void requestOrderDetail(String orderNo) {
        HashMap<String, String> mapParams = new HashMap<>();
        // Looks the order up by its number alone, along with the viewer's id.
        mapParams.put("order_no", orderNo);
        mapParams.put("current_login_id", BApplication.getInstance().getLoginToken().getMember_id());
        getRequestUnLogin("https://app.mall.example/openapi/opsorder",
                "order.consumer.beikeTribeOrderInfo", new TribeDetailModel.BaseModelCallback(ORDER_DETAIL),
                new String[]{"params"}, mapParams);
    }

    @Override
    protected void success(@NonNull int what, @NonNull String data, Bundle bundle) {
        if (callback == null) {
            return;
        }
        // The ids here are the two tags passed to BaseModelCallback; any other id is ignored.
        switch (what) {
            case TRIBE_DETAIL:
                callback.showTribeDetail((new TribeDetailBean(data)));
                break;
            case ORDER_DETAIL:
                // The order response is read directly as the shared order DataBean type rather
                // than through a tribe bean.
                OrderDetailV2Bean.DataBean bean = JsonUtil.parseJsonToBean(data, OrderDetailV2Bean.DataBean.class);
                callback.showOrderDetail(bean);
                break;
        }
    }

    @Override
    protected void failed(@NonNull int what, @NonNull String errorCode, @NonNull String errMsg, Bundle bundle) {
        if (callback == null) {
            return;
        }
        callback.onFail(errMsg);
    }

}
