/*
 * WeChat opens this Activity to return payment results. The intent goes to the shared IWXAPI, and
 * for payment responses the result code is sent as a "WXPay" broadcast. Every path ends by closing
 * the activity, using the same intent handling as the login callback.
 */
package com.brinelia.mth.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brinelia.mth.application.BApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付回调：以 "WXPay" 广播送出结果 "WXPay_Type"（0 成功，-1 失败，-2 取消）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest intent when an existing instance is reused.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        boolean handled = false;
        // If the API is missing, handleIntent throws, or it returns false, the activity finishes
        // at once. Otherwise onReq or onResp finishes it.
        if (BApplication.getInstance().mWxApi != null) {
            try {
                handled = BApplication.getInstance().mWxApi.handleIntent(intent, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only payment responses are broadcast; any other response just closes the activity.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent intent = new Intent("WXPay");
            intent.putExtra("WXPay_Type", baseResp.errCode);
            // sendBroadcast delivers to any receiver registered for the "WXPay" action; errCode is
            // passed through unchanged as an int.
            sendBroadcast(intent);
        }
        finish();
    }
}
