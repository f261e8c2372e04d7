package com.brinelia.mth.activity.message.presenter;

import android.os.Bundle;

import com.brinelia.mth.activity.message.model.MessageModel;
import com.brinelia.mth.activity.message.model.bean.NoticeListBean;
import com.brinelia.mth.activity.message.view.IMessageListView;
import com.brinelia.mth.presenter.BasePresenter;

import java.util.ArrayList;

/**
 * 消息：把 MessageModel 的结果交给 IMessageListView
 */
public class MessagePresenter implements BasePresenter<IMessageListView> {

    private IMessageListView messageView;
    private MessageModel messageModel;

    public MessagePresenter(IMessageListView view) {
        this.messageView = view;
        messageModel = new MessageModel(view.getContext(), new MessageModelCallback());
    }

    /**
     * 未读消息数：结果以 4400 送到 whatBundle，bundle 中 "sum" 为总数，"0".."3" 为各类数量
     */
    public void requestUnreadCount() {
        messageModel.requestUnreadCount();
    }

    @Override
    public void onAttachView(IMessageListView view) {
        this.messageView = view;
    }

    @Override
    public void onDetachView() {
        this.messageView = null;
    }

    @Override
    public boolean isViewAttached() {
        return messageView != null;
    }

    private class MessageModelCallback implements MessageModel.Callback {

        @Override
        public void messageList(ArrayList<NoticeListBean> list) {
            if (isViewAttached()) {
                messageView.showData();
            }
        }

        @Override
        public void onBundle(int what, Bundle b) {
            if (isViewAttached()) {
                messageView.whatBundle(what, b);
            }
        }
    }
}
