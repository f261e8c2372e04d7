/*
 * Hosts a single chat screen. initEvent reads the launching intent's extras, keeps the ChatInfo
 * stored under "chatInfo", and hands the same bundle to a new BkChatFragment, which is swapped
 * into the layout's empty_view container. Without extras it shows a short toast and adds no
 * fragment, so the screen stays empty.
 */
package com.brinelia.mth.activity.im;

import android.os.Bundle;
import android.view.View;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.im.fragment.BkChatFragment;
import com.brinelia.mth.utils.ToastUtil;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class BkChatActivity extends BaseV2Activity {

    private BkChatFragment mChatFragment;
    private ChatInfo mChatInfo;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bk_chat;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            ToastUtil.showToastShort("获取用户信息失败");
            return;
        }
        mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        mChatFragment = new BkChatFragment();
        mChatFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replacement go through even after the activity state
        // was saved, instead of throwing.
        this.getFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();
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
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }
}
