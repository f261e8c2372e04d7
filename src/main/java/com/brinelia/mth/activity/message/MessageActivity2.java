/*
 * Lists one category of messages at a time, with the tab index doubling as the message type passed
 * to the presenter. The presenter owns the message list that the adapter displays. Its results
 * arrive through showData and through whatBundle codes, which drive the unread counts, the empty
 * view and reloads. An edit mode, toggled by the right title button, turns item clicks into check
 * toggles and shows an EditDialog whose callbacks check everything or delete the checked messages.
 * The chat entry only opens ImHomeActivity and shows the count passed in at start.
 */
package com.brinelia.mth.activity.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.im.ImHomeActivity;
import com.brinelia.mth.activity.message.adapter.MessageAdapter;
import com.brinelia.mth.activity.message.dialog.EditDialog;
import com.brinelia.mth.activity.message.model.MessageModel;
import com.brinelia.mth.activity.message.model.bean.NoticeListBean;
import com.brinelia.mth.activity.message.presenter.MessagePresenter;
import com.brinelia.mth.activity.message.view.IMessageListView;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.dinn.ptrframe.PtrFrameALayout;
import com.dinn.ptrframe.PtrHandlerManager;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 消息中心：聊天消息入口（tim_msg 为聊天未读数）和订单、资金、公告、活动四类消息；
 * 点开即标记已读，编辑状态可全选、删除。已读或删除后发 EventBusBean(5300) 让“我的”刷新未读数
 */
public class MessageActivity2 extends BaseV2Activity implements IMessageListView {

    /**
     * Kept in the same order as TAB_IDS and unreadCounts, so index i describes one tab in all
     * three.
     */
    private static final String[] TAB_NAMES = {"订单", "资金", "公告", "活动"};
    private static final int[] TAB_IDS = {R.id.message2_tab_0, R.id.message2_tab_1, R.id.message2_tab_2, R.id.message2_tab_3};

    private TextView[] tabs = new TextView[TAB_IDS.length];
    private TextView txtIm;
    private PtrFrameALayout ptrFrameLayout;
    private RecyclerView mRecyclerView;
    private View viewNoData;

    private LinearLayoutManager linearLayoutManager;
    private MessagePresenter messagePresenter;
    private MessageAdapter messageAdapter;
    private EditDialog editDialog;
    private int[] unreadCounts = new int[TAB_IDS.length];
    private int timMsg;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_message2;
    }

    @Override
    protected void initView() {
        txtTitle.setText("消息中心");
        txtBtnRight.setText("编辑");
        txtBtnRight.setVisibility(View.VISIBLE);
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(clickListenerMonitor);
        }
        txtIm = findViewById(R.id.message2_im);
        txtIm.setOnClickListener(clickListenerMonitor);
        ptrFrameLayout = findViewById(R.id.message2_ptr);
        mRecyclerView = findViewById(R.id.message2_recycler);
        viewNoData = findViewById(R.id.message2_no_data);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // A missing extra leaves timMsg at 0, so the entry shows no count.
            timMsg = b.getInt("tim_msg");
        }
        txtIm.setText(timMsg > 0 ? "聊天消息（" + timMsg + "）" : "聊天消息");
    }

    @Override
    protected void initEvent() {
        linearLayoutManager = new LinearLayoutManager(this);
        messagePresenter = new MessagePresenter(this);
        messageAdapter = new MessageAdapter(this, messagePresenter.getArrayList(), new ItemClickMonitor());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(messageAdapter);
        mRecyclerView.addOnScrollListener(messagePresenter.getScrollListenerMonitor());
        // Pull to refresh reloads the current type and the unread counts together.
        ptrFrameLayout.setPtrHandler(new PtrHandlerManager(mRecyclerView) {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                messagePresenter.requestMessageList(messagePresenter.getMessageType());
                messagePresenter.requestUnreadCount();
            }
        });
        editDialog = new EditDialog(this, new EditDialogCallback());
    }

    @Override
    protected void initData() {
        messagePresenter.requestUnreadCount();
        // Tab i is selected when i equals the type value, so the order of TAB_IDS must match the
        // message type values.
        selectTab(MessageModel.MessageType.ORDER.getValue());
    }

    private void selectTab(int type) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == type);
            tabs[i].setTextColor(getResources().getColor(i == type ? R.color.colorAppTheme : R.color.black_333));
        }
        // The loading indicator stays up until showData or a whatBundle code closes it.
        LoadingProcessUtil.getInstance().showProcess(this);
        messagePresenter.requestMessageList(type);
        // Redraws at once with whatever the presenter list holds, until showData delivers the new
        // list.
        messageAdapter.notifyDataSetChanged();
    }

    private void showTabCount() {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setText(unreadCounts[i] > 0 ? TAB_NAMES[i] + "(" + unreadCounts[i] + ")" : TAB_NAMES[i]);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.actionbar_title_btn_right:
                setEditView(!messageAdapter.isEditView());
                break;
            case R.id.message2_im:
                IntentUtil.gotoActivity(this, ImHomeActivity.class);
                break;
            default:
                for (int i = 0; i < TAB_IDS.length; i++) {
                    // Clicking the tab already shown does nothing. Switching tabs leaves edit mode
                    // first, so no checks carry over.
                    if (v.getId() == TAB_IDS[i] && i != messagePresenter.getMessageType()) {
                        setEditView(false);
                        selectTab(i);
                    }
                }
                break;
        }
    }

    private void setEditView(boolean isEdit) {
        messageAdapter.setEditView(isEdit);
        txtBtnRight.setText(isEdit ? "完成" : "编辑");
        // Leaving edit mode clears every check and closes the dialog. Entering it resets the
        // dialog's select-all box.
        if (!isEdit) {
            for (NoticeListBean bean : messagePresenter.getArrayList()) {
                bean.setChecked(false);
            }
            editDialog.close();
        } else {
            editDialog.setCheckBoxChecked(false);
            editDialog.show();
        }
        messageAdapter.notifyDataSetChanged();
    }

    private class ItemClickMonitor implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The position is an Integer tag stored under the clicked view's own id. A missing tag
            // or an out-of-range position is ignored.
            Object tag = v.getTag(v.getId());
            if (!(tag instanceof Integer)) {
                return;
            }
            int position = (Integer) tag;
            ArrayList<NoticeListBean> list = messagePresenter.getArrayList();
            if (position < 0 || position >= list.size()) {
                return;
            }
            NoticeListBean bean = list.get(position);
            if (messageAdapter.isEditView()) {
                bean.setChecked(!bean.isChecked());
                messageAdapter.notifyItemChanged(position);
                editDialog.setCheckBoxChecked(isAllChecked());
            } else if (!bean.isRead()) {
                // Outside edit mode, a click only marks an unread item as read locally and asks
                // the presenter to report it. Read items do nothing.
                bean.setRead(true);
                messagePresenter.requestRead(bean.getMessage_id());
            }
        }
    }

    private boolean isAllChecked() {
        ArrayList<NoticeListBean> list = messagePresenter.getArrayList();
        for (NoticeListBean bean : list) {
            if (!bean.isChecked()) {
                return false;
            }
        }
        // An empty list counts as not all checked, so select-all is never ticked when there are no
        // messages.
        return list.size() > 0;
    }

    private class EditDialogCallback implements EditDialog.Callback {
        @Override
        public void selectCheck(boolean isCheck) {
            for (NoticeListBean bean : messagePresenter.getArrayList()) {
                bean.setChecked(isCheck);
            }
            messageAdapter.notifyDataSetChanged();
        }

        @Override
        public void onEventDel() {
            // Builds a comma-separated list of the checked ids, e.g. ids 12 and 15 give "12,15".
            StringBuilder ids = new StringBuilder();
            for (NoticeListBean bean : messagePresenter.getArrayList()) {
                if (bean.isChecked()) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(bean.getMessage_id());
                }
            }
            if (TextUtils.isEmpty(ids)) {
                ToastUtil.showToastShort("请选择要删除的消息");
                return;
            }
            LoadingProcessUtil.getInstance().showProcess(MessageActivity2.this);
            messagePresenter.delMsgList(ids.toString());
        }
    }

    @Override
    public void whatBundle(int what, Bundle bundle) {
        switch (what) {
            // 4400 carries the counts under the keys "0" to "3", one per tab. A missing key reads
            // as 0.
            case 4400:
                if (bundle != null) {
                    for (int i = 0; i < unreadCounts.length; i++) {
                        unreadCounts[i] = bundle.getInt(String.valueOf(i));
                    }
                    showTabCount();
                }
                break;
            // 200 follows a read report, and the counts are fetched again.
            case 200:
                messagePresenter.requestUnreadCount();
                EventBus.getDefault().post(new EventBusBean(5300));
                break;
            // 300 follows a successful delete. Edit mode ends, the current tab reloads and the
            // counts are fetched again.
            case 300:
                LoadingProcessUtil.getInstance().closeProcess();
                ToastUtil.showToastShort("删除成功");
                setEditView(false);
                selectTab(messagePresenter.getMessageType());
                messagePresenter.requestUnreadCount();
                EventBus.getDefault().post(new EventBusBean(5300));
                break;
            // -100 ends the loading indicator, the pull-to-refresh and paging without new data,
            // and shows the empty view if the list is empty.
            case -100:
                LoadingProcessUtil.getInstance().closeProcess();
                ptrFrameLayout.closePtr();
                if (messagePresenter.getScrollListenerMonitor() != null) {
                    messagePresenter.getScrollListenerMonitor().setLoadingMore(false);
                }
                viewNoData.setVisibility(messagePresenter.getArrayList().size() == 0 ? View.VISIBLE : View.GONE);
                break;
            case -300:
                LoadingProcessUtil.getInstance().closeProcess();
                ToastUtil.showToastShort("删除失败");
                break;
        }
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Override
    public void showData() {
        // Closes both indicators, then rebinds the presenter list to the adapter.
        LoadingProcessUtil.getInstance().closeProcess();
        ptrFrameLayout.closePtr();
        messageAdapter.setAppList(messagePresenter.getArrayList());
        messageAdapter.notifyDataSetChanged();
        viewNoData.setVisibility(messagePresenter.getArrayList().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed and the presenter detached before super.onDestroy runs.
        if (editDialog != null) {
            editDialog.close();
        }
        messagePresenter.onDetachView();
        super.onDestroy();
    }
}
