/*
 * Lists the contacts of one group, chosen by the im_type extra. IMPresenter loads them in show
 * mode 1 and IMAdapter displays them. Tapping a row opens a one-to-one chat in BkChatActivity. The
 * right title button opens BkMassMessageActivity for the same group type. Loading starts in
 * initData and again on pull-to-refresh. The presenter answers through showIMList or onFail, which
 * close the loading dialog and the refresh header.
 */
package com.brinelia.mth.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.im.presenter.IMPresenter;
import com.brinelia.mth.activity.im.utils.IMAdapter;
import com.brinelia.mth.activity.im.view.IMBean;
import com.brinelia.mth.activity.im.view.IMGroupBean;
import com.brinelia.mth.activity.im.view.IMView;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * 分组下的联系人列表：点击进入聊天，右上角“群发”给本组发消息
 */
public class ImFriendsActivity extends BaseV2Activity implements IMView {

    private PtrFrameALayout ptrFrameLayout;
    private RecyclerView mRecyclerView;
    private View viewNoData;

    /**
     * Group name from the extras, used as the title; when it is empty the title falls back to a
     * fixed label.
     */
    private String imName;
    /**
     * Group type; it selects which contacts the presenter loads and is passed on to the
     * mass-message screen.
     */
    private String imType;
    private LinearLayoutManager linearLayoutManager;
    private IMPresenter imPresenter;
    private IMAdapter imAdapter;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_im_friends;
    }

    @Override
    protected void initView() {
        ptrFrameLayout = findViewById(R.id.im_friends_ptr);
        mRecyclerView = findViewById(R.id.im_friends_recycler);
        viewNoData = findViewById(R.id.im_friends_no_data);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imName = bundle.getString("im_name");
            imType = bundle.getString("im_type");
        }
        txtTitle.setText(TextUtils.isEmpty(imName) ? "联系人" : imName);
        // The base activity's right title button serves as the mass-message entry; its click
        // arrives in onClickEvent under actionbar_title_btn_right.
        txtBtnRight.setText("群发");
        txtBtnRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(this);
        imPresenter = new IMPresenter(this, this);
        imAdapter = new IMAdapter(this, imPresenter.getArrayList(), new IMAdapterCallbackMonitor());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(imAdapter);
        // The presenter's scroll listener reads getLinearLayoutManager, so the manager is created
        // before the presenter.
        mRecyclerView.addOnScrollListener(imPresenter.getScrollListenerMonitor());
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                imPresenter.requestIMList();
            }
        });
    }

    @Override
    protected void initData() {
        // Show mode 1, where the picker screen uses 2, the tag that turns on check boxes in
        // IMAdapter.
        imPresenter.setShowTag(1);
        imPresenter.setType(imType);
        imPresenter.setSearch("");
        LoadingProcessUtil.getInstance().showProcess(this);
        imPresenter.requestIMList();
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.actionbar_title_btn_right:
                Bundle bundle = new Bundle();
                bundle.putString("im_type", imType);
                // Only the group type is passed; no recipients are picked on this screen.
                IntentUtil.gotoActivity(this, BkMassMessageActivity.class, bundle);
                break;
        }
    }

    private class IMAdapterCallbackMonitor implements IMAdapter.Callback {
        @Override
        public void selectorItem(IMBean bean, int position) {
            // Each tap opens a C2C conversation keyed by the contact's timSignId, titled with
            // getShowName, which falls back to the mobile number or the id.
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(TIMConversationType.C2C);
            chatInfo.setId(bean.getTimSignId());
            chatInfo.setChatName(bean.getShowName());
            Intent intent = new Intent(ImFriendsActivity.this, BkChatActivity.class);
            // Passed under chatInfo, the same key BkChatFragment reads from its arguments.
            intent.putExtra("chatInfo", chatInfo);
            startActivity(intent);
        }
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public void showIMList() {
        LoadingProcessUtil.getInstance().closeProcess();
        imAdapter.setAppList(imPresenter.getArrayList());
        // No check state is recomputed here, so the adapter is notified directly after getting the
        // list.
        imAdapter.notifyDataSetChanged();
        ArrayList<IMBean> list = imPresenter.getArrayList();
        viewNoData.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
        ptrFrameLayout.closePtr();
    }

    @Override
    public void showGroup(ArrayList<IMGroupBean> arrayList) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {
        // On failure the current list stays on screen; only the indicators close and the empty
        // view is updated.
        LoadingProcessUtil.getInstance().closeProcess();
        ArrayList<IMBean> list = imPresenter.getArrayList();
        viewNoData.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
        ptrFrameLayout.closePtr();
    }
}
