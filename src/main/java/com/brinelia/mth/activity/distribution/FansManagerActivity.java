/*
 * Lists members with a filter popup. A selected filter id is turned into one or more type codes
 * and sent to FansManagerPresenter. That id is kept so a pull-to-refresh repeats the same request.
 * The presenter fills its own list and calls onShowData, which creates the adapter once, swaps in
 * the data, switches between the list and the empty view, and closes the loading and refresh
 * indicators. The counts header is filled separately through onFansNumber. Tapping chat on a row
 * goes through IMModel before the chat screen opens.
 */
package com.brinelia.mth.activity.distribution;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.distribution.adapter.FansListAdapter;
import com.brinelia.mth.activity.distribution.bean.FansNumBean;
import com.brinelia.mth.activity.distribution.presenter.FansManagerPresenter;
import com.brinelia.mth.activity.distribution.view.IFansView;
import com.brinelia.mth.activity.im.BkChatActivity;
import com.brinelia.mth.activity.im.model.IMModel;
import com.brinelia.mth.activity.im.view.IMBean;
import com.brinelia.mth.activity.im.view.IMGroupBean;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.v2.resouselib.view.XRecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

public class FansManagerActivity extends BaseV2Activity implements View.OnClickListener, IFansView {

    @BindView(R.id.fansmanager_zhiyao)
    protected TextView fansmanagerZhiyao;
    @BindView(R.id.fansmanager_jianyao)
    protected TextView fansmanagerJianyao;
    @BindView(R.id.fansmanager_linshi)
    protected TextView fansmanagerLinshi;
    @BindView(R.id.fansmanager_xrv)
    protected XRecyclerView recyclerView;
    @BindView(R.id.fansmanager_pfa)
    protected PtrFrameALayout fansmanagerPfa;
    @BindView(R.id.fansmanager_nodata)
    protected View viewNoData;
    @BindView(R.id.item_notify_txt)
    protected TextView itemNotifyTxt;

    private PopupWindow popupWindow;
    private FansListAdapter fansListAdapter;
    private FansManagerPresenter presenterFans;
    private WindowManager.LayoutParams params;
    /**
     * Remembers the last filter id chosen, so a refresh reuses it; it is 0 until onClickID is
     * first called, and 0 matches no filter case.
     */
    private int strFansTypeID;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_fansmanager;
    }

    @Override
    protected void initView() {
        itemNotifyTxt.setText("暂无相关明细");
        params = getWindow().getAttributes();
        txtTitle.setText("会员管理");
        txtBtnRight.setText("筛选");
        txtBtnRight.setVisibility(View.VISIBLE);
        // Pulling down re-sends the current filter's request; onShowData closes the refresh header
        // once data arrives.
        fansmanagerPfa.setPtrHandler(new PtrHandlerManager(recyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onClickID(strFansTypeID);
            }
        });
    }

    @Override
    protected void initEvent() {
        presenterFans = new FansManagerPresenter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        // Loads the unfiltered list first; presenterFans must already exist from initEvent, or
        // this call fails.
        onClickID(R.id.pw_finsmanager_quanbu);
        viewNoData.setVisibility(View.GONE);
        presenterFans.requestFansNumber();
    }

    /**
     * Shows the loading dialog before each request; onShowData is where it is closed.
     */
    private void request(String... type) {
        LoadingProcessUtil.getInstance().showProcess(this);
        presenterFans.requestFansList(type);
    }

    /**
     * 设置各个用户角色用户数量
     */
    private void setDataShare(int zhiYaoNub, int jianYaoNub, int cangZhuNub, int linShiNub) {
        fansmanagerZhiyao.setText("分享店东:" + zhiYaoNub + "人");
        // The middle label shows the sum of two counts, e.g. 3 and 2 give 5; onFansNumber passes 0
        // as the second, so only tdSum appears.
        fansmanagerJianyao.setText("社区店东:" + (jianYaoNub + cangZhuNub) + "人");
        fansmanagerLinshi.setText("VIP用户:" + linShiNub + "人");
    }


    @Override
    protected void onClickEvent(View view) {
        if (view.getId() == R.id.actionbar_title_btn_right) {
            showPopupWindow();
        }
    }

    @Override
    public void onClick(View v) {
        onClickID(v.getId());
    }

    /**
     * Maps each popup item to type codes: all sends one empty string, the zhiyao filter "0", the
     * jianyao filter "1" and "3", and the linshi filter "2". Each case stores the id, retitles the
     * screen and dismisses any open popup. An id matching no case does nothing.
     */
    private void onClickID(int id) {
        switch (id) {
            case R.id.pw_finsmanager_quanbu:
                strFansTypeID = id;
                txtTitle.setText("会员管理");
                request("");
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.pw_finsmanager_zhiyao:
                strFansTypeID = id;
                txtTitle.setText("分享店东");
                request("0");
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.pw_finsmanager_jianyao:
                strFansTypeID = id;
                txtTitle.setText("社区店东");
                request("1", "3");
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.pw_finsmanager_linshi:
                strFansTypeID = id;
                txtTitle.setText("VIP用户");
                request("2");
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * Builds a fresh popup on every call and replaces the field. -2 is WRAP_CONTENT for both
     * sides. The window is dimmed to half alpha while the popup is shown, and its dismiss listener
     * restores full alpha.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.menu_pw_finsmanager, null);
        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(contentView.findViewById(R.id.menu_pw_finsmanager_ll1), -1, -1);
        popupWindow = new PopupWindow(-2, -2);
        contentView.findViewById(R.id.pw_finsmanager_quanbu).setOnClickListener(this);
        contentView.findViewById(R.id.pw_finsmanager_zhiyao).setOnClickListener(this);
        contentView.findViewById(R.id.pw_finsmanager_jianyao).setOnClickListener(this);
        contentView.findViewById(R.id.pw_finsmanager_linshi).setOnClickListener(this);
        popupWindow.setContentView(contentView);
        // A background is set so that, with outside touch enabled, a tap outside the popup
        // dismisses it and the window brightens again.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(true);
        popupWindow.setOnDismissListener(() -> {
            params.alpha = 1f;
            getWindow().setAttributes(params);
        });
        popupWindow.showAsDropDown(txtBtnRight, -20, -20);
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onFansNumber(FansNumBean bean) {
        // Sends the three sums from the bean to the header, with 0 for the fourth count.
        setDataShare(bean.getZtSum(), bean.getTdSum(), 0, bean.getVipSum());
    }

    @Override
    public void onShowData() {
        // The adapter is created only on the first result; later results reuse it and only replace
        // its list.
        if (fansListAdapter == null) {
            fansListAdapter = new FansListAdapter(this, presenterFans.getArrayList(), new FansListAdapterCallbackMonitor());
            recyclerView.setAdapter(fansListAdapter);
        }
        fansListAdapter.setAppList(presenterFans.getArrayList());
        fansListAdapter.notifyDataSetChanged();
        // An empty result shows the no-data view and hides the list; a non-empty one does the
        // reverse.
        viewNoData.setVisibility(presenterFans.getArrayList().size() == 0 ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(presenterFans.getArrayList().size() == 0 ? View.GONE : View.VISIBLE);
        LoadingProcessUtil.getInstance().closeProcess();
        fansmanagerPfa.closePtr();
    }

    /**
     * Handles the chat action from list rows; a row with an empty IM id shows a toast instead of
     * starting a chat.
     */
    private class FansListAdapterCallbackMonitor implements FansListAdapter.Callback {
        @Override
        public void onTalk(String userImId, String userImNo) {
            if (TextUtils.isEmpty(userImId)) {
                ToastUtil.showToastShort("无法与此好友聊天");
            } else {
                new IMModel(FansManagerActivity.this, new IMModel.Callback() {
                    @Override
                    public void onIMUserList(ArrayList<IMBean> list) {

                    }

                    @Override
                    public void onIMGroup(ArrayList<IMGroupBean> list) {

                    }

                    @Override
                    public void onSuccess() {

                    }

                    // The chat screen is started from this error callback, as a one-to-one
                    // conversation using the row's IM id and name; onSuccess leaves the screen
                    // unchanged.
                    @Override
                    public void onError() {
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(TIMConversationType.C2C);
                        chatInfo.setId(userImId);
                        chatInfo.setChatName(userImNo);
                        Intent intent = new Intent(FansManagerActivity.this, BkChatActivity.class);
                        intent.putExtra("chatInfo", chatInfo);
                        // NEW_TASK is added to the intent before starting BkChatActivity from this
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        FansManagerActivity.this.startActivity(intent);
                    }
                }).requestInitName(userImId, userImNo);

            }
        }
    }
}
