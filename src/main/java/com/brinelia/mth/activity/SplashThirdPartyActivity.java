/*
 * Launch screen for entry through an intent data URI. It reads the URI's action and sign query
 * parameters, then runs LoadingActivity's own view setup.
 */
package com.brinelia.mth.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 第三方接入的启动页
 */
public class SplashThirdPartyActivity extends LoadingActivity {

    @Override
    protected void initView() {
        Intent intent=getIntent();
        Uri uri=intent.getData();
        if(uri!=null){
            String action=uri.getQueryParameter("action");
            String sign=uri.getQueryParameter("sign");
            if(TextUtils.equals("0",action)){
                if(TextUtils.equals(sign,"YOUR_SIGN_PLACEHOLDER")){

                }
            }
        }
        // Runs for every launch, with or without a URI, so the inherited loading flow always
        // happens.
        super.initView();
    }
}
