/*
 * Hosts ContactFragment full screen, without the base title bar, and only after confirming a user
 * is logged in.
 */
package com.brinelia.mth.activity.im;

import android.view.View;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.im.fragment.ContactFragment;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
import com.brinelia.mth.application.BApplication;

/**
 * 即时通讯首页：全屏承载联系人分组 ContactFragment（自带返回键和状态栏占位）
 */
public class ImHomeActivity extends BaseV2Activity {

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_im_home;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        // 分组请求需要登录用户的 member_id
        if (!BApplication.getInstance().isLogin()) {
            // When no user is logged in, this opens the phone login screen and closes this one, so
            // no fragment is added.
            LoginIntentFactory.getInstance().gotoSetPhoneActivity(this, (byte) 4);
            finish();
            return;
        }
        // commitAllowingStateLoss lets the replace go through even after state has been saved,
        // though the change can then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.im_home_content, new ContactFragment()).commitAllowingStateLoss();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected boolean isLoadDefaultTitle() {
        return false;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    /**
     * The status bar is cleared because the fragment supplies its own bar and status-bar spacing.
     */
    @Override
    protected boolean isClearStatusBar() {
        return true;
    }
}
