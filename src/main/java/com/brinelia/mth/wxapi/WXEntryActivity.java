/*
 * WeChat opens this Activity to return login and share results. Each incoming intent goes to the
 * shared IWXAPI, which calls back onReq or onResp, and the activity closes itself on every path.
 * Only a successful SendAuth response is forwarded, as an EventBus event with code 5100 carrying
 * the authorization code under "code". Share responses and failed logins are not forwarded.
 */
package com.brinelia.mth.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.EventBusBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录/分享回调：授权成功时以 EventBusBean(5100) 送出授权码 "code"
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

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
        // Only a successful authorization response is posted; failures and share results just
        // close the activity.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            Bundle b = new Bundle();
            b.putString("code", ((SendAuth.Resp) baseResp).code);
            EventBus.getDefault().post(new EventBusBean(5100, b));
        }
        finish();
    }
}
