/*
 * Drives payment for orders: the public request methods hand their parameters to a PayModel, whose
 * results come back through PayModelCallbackMonitor. A signed order then reaches
 * getOrderSignSuccess2, which picks the WX path (type 1 or 10) or the Alipay path (type 2 or 20).
 * The WX result arrives later as a "WXPay" broadcast, and the Alipay result arrives as a message
 * on mHandlerAlipay after PayTask runs on a worker thread. Outcomes go to the Callback when one
 * was given, otherwise to the attached view, which is checked before most uses.
 */
package com.brinelia.mth.activity.pay.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.brinelia.mth.activity.order.modle.PayResult;
import com.brinelia.mth.activity.pay.model.PayModel;
import com.brinelia.mth.activity.vip.view.IVipPayView;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.WXPayBean;
import com.brinelia.mth.bean.ZZBPayBean;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.wxapi.PayToWX;

import java.util.Map;

public class PayPresenter implements BasePresenter<IVipPayView> {

    private PayModel payModel;
    private IVipPayView vipPayView;
    /**
     * When non-null, this receives the WX and Alipay outcomes in place of the view; when null, the
     * view gets them.
     */
    private PayPresenter.Callback callback;
    /**
     * Tags the Alipay result message so handleMessage can pick it out; messages with any other
     * what are ignored.
     */
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Created on the first WX payment and kept until closeBroadcastReceiver unregisters it and
     * clears the field.
     */
    private BroadcastReceiverMonitor broadcastReceiverMonitor;

    public PayPresenter(IVipPayView vipPayView, Callback callback) {
        this.callback = callback;
        this.vipPayView = vipPayView;
        // The view must be non-null here, since its context is read at once to build the model.
        payModel = new PayModel(vipPayView.getContext(), new PayModelCallbackMonitor());
    }

    public void getVipForPaySign(boolean isAlipay, String payMoney, String type, String storeId,String order_no) {

        // Only the WX path is gated: when the installed app reports an API level below this
        // threshold, the user is asked to upgrade and no sign request is sent. Alipay requests
        // skip the check.
        if (isAlipay == false && BApplication.getInstance().mWxApi.getWXAppSupportAPI() < 570425345) {
            ToastUtil.showToastShort("升级微信客服端后再试");
            return;
        }

        payModel.getVipForPaySign(isAlipay, payMoney, type, storeId,order_no);
    }

    public void requestCreateOrder(String areaId, String name, String mobile, String address, String goodsCode, String skuID, String num, String goodsTicketId, String expressTicketId, int beike, float total, String remark,String type) {
        payModel.requestNewOrder(areaId, name, mobile, address, goodsCode, skuID, num, goodsTicketId, expressTicketId, beike, total, remark,type);
    }

    public void requestCreateTribeOrder(String areaId, String name, String mobile, String address, String goodsCode, String num, float total, int beike, String remark) {
        payModel.requestCreateTribeOrder(areaId, name, mobile, address, goodsCode, num, total, beike, remark);
    }

    public void requestCreateGiftOrder(String areaId, String name, String mobile, String address, String goodsCode, String skuID, String num, String goodsTicketId, String expressTicketId, float total, String remark) {
        payModel.requestNewGiftOrder(areaId, name, mobile, address, goodsCode, skuID, num, goodsTicketId, expressTicketId, total, remark);
    }

    public void requestCreateTopOrder(String areaId, String name, String mobile, String address, String goodsCode, String skuID, String num, String goodsTicketId, String expressTicketId, float total, String remark) {
        payModel.requestCreateTopOrder(areaId, name, mobile, address, goodsCode, skuID, num, goodsTicketId, expressTicketId, total, remark);
    }

    public void requestPhoneFareOrderSubmit(byte payType, float payTotal, int beike, float redPay, boolean isCreateOrder) {
        payModel.requestPhoneFareOrderSubmit(payType, payTotal, beike, redPay, isCreateOrder);
    }

    public void getOrderForPaySign(byte payType, float nfRedPaper, float nfTotal, String order_no, String member_coupons_id) {
        payModel.getOrderForPaySign(payType, nfRedPaper, nfTotal, order_no, member_coupons_id);
    }

    public void getBeekeOrderForPaySign(byte payType, String order_no) {
        payModel.getBeekeOrderForPaySign(payType, order_no);
    }

    private class PayModelCallbackMonitor implements PayModel.CallBack {

        @Override
        public void onCreateOrderSuccess(int what, String order_no, boolean isVip, Bundle bundle) {
            // Forwards only the order number and VIP flag, and drops them when no view is
            // attached.
            if (isViewAttached()) {
                vipPayView.onCreateGoodsOrderSucc(order_no, isVip);
            }
        }


        /*最终的签名订单回调*/
        @Override
        public void getOrderSignSuccess(byte type, WXPayBean.DataBean wxPayBean, ZZBPayBean.DataBean zzbPayBean) {
            getOrderSignSuccess2(type, wxPayBean, zzbPayBean);
        }

        @Override
        public void onBundle(int what, Bundle data) {
            // Only code 310 reaches the view; any other code is dropped.
            if (what == 310 && isViewAttached()) {
                vipPayView.onPaySuccess(what, data);
            }
        }

        @Override
        public void onError(int what, String errorCode, String data) {
            // The toast is shown even when the view is detached, since nothing here checks it.
            ToastUtil.showToastShort(data);
        }
    }

    private void payVip(byte type, WXPayBean.DataBean wxPayBean, ZZBPayBean.DataBean zzbPayBean) {
        if (isViewAttached() == false) {
            return;
        }
        // Type 1 means WX; any other value, which getOrderSignSuccess2 only ever passes as 2,
        // means Alipay.
        if (type == 1) {
            if (broadcastReceiverMonitor == null) {
                broadcastReceiverMonitor = new BroadcastReceiverMonitor();
            }
            // The receiver is registered before payment starts so that the result broadcast is
            // caught; it stays registered even when wxPayBean is null.
            vipPayView.getContext().registerReceiver(broadcastReceiverMonitor, new IntentFilter("WXPay"));
            if (wxPayBean != null) {
                payToWeiXin(wxPayBean);
            }
        } else {
            if (zzbPayBean != null) {
                payToZhiFuBao(zzbPayBean);
            }
        }
    }

    private class BroadcastReceiverMonitor extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (callback == null) {
                // The WXPay_Type extra is 0 on success; any other value, including the -1 default
                // when the extra is missing, counts as failure. Without a Callback, the view gets
                // code 1.
                if (intent.getIntExtra("WXPay_Type", -1) == 0) {
                    ToastUtil.showToastShort("支付成功");
                    if (isViewAttached()) {
                        vipPayView.onPaySuccess(1, null);
                    }
                } else {
                    ToastUtil.showToastShort("支付失败");
                    if (isViewAttached()) {
                        vipPayView.onPayError(1);
                    }
                }
            } else {
                // With a Callback, WX outcomes carry code 0, while Alipay outcomes carry code 1.
                if (intent.getIntExtra("WXPay_Type", -1) == 0) {
                    ToastUtil.showToastShort("支付成功");
                    callback.onPaySuccess(0);
                } else {
                    ToastUtil.showToastShort("支付失败");
                    callback.onPayError(0);
                }
            }
        }
    }

    private void payToWeiXin(WXPayBean.DataBean wxPayBean) {
        // The same install prompt also appears when the view is detached, because both cases share
        // one check.
        if (!isViewAttached() || PayToWX.isWxAppInstalledAndSupported(vipPayView.getContext()) == false) {
            ToastUtil.showToastShort("请安装最新版微信");
            return;
        }
        if (wxPayBean == null) {
            return;
        }
        PayToWX.payToWeiXin(wxPayBean);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so the
     * presenter must be built on a thread with a Looper, normally the main one, for results to
     * land there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandlerAlipay = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Example: status 9000 gives Callback code 1 or view code 2; any other status,
                    // including null, takes the failure branch.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showToastShort("支付成功");
                        if (callback != null) {
                            callback.onPaySuccess(1);
                        } else if (isViewAttached()) {
                            vipPayView.onPaySuccess(2, null);
                        }

                    } else {
                        ToastUtil.showToastShort("支付失败");
                        if (callback != null) {
                            callback.onPayError(1);
                        } else if (isViewAttached()) {
                            vipPayView.onPayError(2);
                        }
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    private void payToZhiFuBao(ZZBPayBean.DataBean zzbPayBean) {
        // payV2 blocks until the user finishes, so it runs off the calling thread, and its result
        // map is handed back through mHandlerAlipay.
        Thread payThread = new Thread(() -> {
            // The view's context must be an Activity; otherwise this cast throws inside the worker
            // thread.
            PayTask alipay = new PayTask((Activity) vipPayView.getContext());
            Map<String, String> result = alipay.payV2(zzbPayBean.getAlipay_params(), true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandlerAlipay.sendMessage(msg);
        });
        payThread.start();
    }

    @Override
    public void onAttachView(IVipPayView view) {
        vipPayView = view;
    }

    @Override
    public void onDetachView() {
        vipPayView = null;
    }

    @Override
    public boolean isViewAttached() {
        return vipPayView != null;
    }

    /**
     * Must be called once the WX flow is done, because nothing else unregisters the receiver.
     */
    public void closeBroadcastReceiver() {
        // Any exception, such as one from a detached view or a receiver that was never registered,
        // is dropped, and the field keeps its value.
        try {
            if (broadcastReceiverMonitor != null) {
                vipPayView.getContext().unregisterReceiver(broadcastReceiverMonitor);
                broadcastReceiverMonitor = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Lets a caller take payment outcomes in place of the view: code 0 means WX and code 1 means
     * Alipay.
     */
    public interface Callback {
        void onPaySuccess(int what);

        void onPayError(int what);
    }

    //最终的回调
    public void getOrderSignSuccess2(byte type, WXPayBean.DataBean wxPayBean, ZZBPayBean.DataBean zzbPayBean) {
        // The loading indicator is closed first so that it goes away even when no view is
        // attached.
        LoadingProcessUtil.getInstance().closeProcess();
        if (!isViewAttached()) {
            return;
        }
        // Example: type 10 takes the WX path as 1, and type 20 takes the Alipay path as 2. Any
        // other value, such as 0, is reported to the view as success with code 0 when there is no
        // Callback.
        switch (type) {
            case 1:
            case 10:
                payVip((byte) 1, wxPayBean, zzbPayBean);
                break;
            case 2:
            case 20:
                payVip((byte) 2, wxPayBean, zzbPayBean);
                break;
            default:
                if (callback == null && isViewAttached()) {
                    vipPayView.onPaySuccess(0, null);
                }
                break;
        }
    }

    private byte nbOrderType;

    public byte getOrderType() {
        return nbOrderType;
    }

    public void setOrderType(byte orderType) {
        this.nbOrderType = orderType;
    }
}
