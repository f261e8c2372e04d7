/*
 * Starts a WeChat Pay request through the application's shared IWXAPI by copying the order fields
 * of a WXPayBean.DataBean into a PayReq. A separate check reports whether WeChat is installed and
 * new enough to pay.
 */
package com.brinelia.mth.wxapi;

import android.content.Context;

import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.WXPayBean;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 调起微信支付；结果由 WXPayEntryActivity 以 "WXPay" 广播送回
 */
public class PayToWX {

    /**
     * 微信已安装且版本支持支付
     */
    public static boolean isWxAppInstalledAndSupported(Context context) {
        IWXAPI api = BApplication.getInstance().mWxApi;
        // Compares the installed WeChat's supported API level with the SDK's payment minimum;
        // returns false when the application never created the API.
        return api != null && api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    public static void payToWeiXin(WXPayBean.DataBean bean) {
        IWXAPI api = BApplication.getInstance().mWxApi;
        // Returns without sending when the API or bean is missing, so no payment result will come
        // back.
        if (api == null || bean == null) {
            return;
        }
        PayReq req = new PayReq();
        // Every field, including the signature, is copied from the bean unchanged; none is
        // computed here.
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageX();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        // The boolean returned by sendReq is not checked.
        api.sendReq(req);
    }
}
