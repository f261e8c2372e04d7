/*
 * Keeps the growing message list for one category and drives paging. requestMessageList resets to
 * page 1, and the scroll monitor's callback asks for the next page; both go through the same
 * MessageModel, whose callback appends the results and tells the view to redraw. Other requests go
 * straight to the model, and their results come back as coded bundles. The view may be detached:
 * results still update the list, but calls to the view are skipped.
 */
package com.brinelia.mth.activity.message.presenter;

import android.os.Bundle;

import com.brinelia.mth.activity.message.model.MessageModel;
import com.brinelia.mth.activity.message.model.bean.NoticeListBean;
import com.brinelia.mth.activity.message.view.IMessageListView;
import com.brinelia.mth.presenter.BasePresenter;
import com.brinelia.mth.utils.ScrollListenerMonitor;

import java.util.ArrayList;

/**
 * 消息：把 MessageModel 的结果交给 IMessageListView
 */
public class MessagePresenter implements BasePresenter<IMessageListView> {

    private IMessageListView messageView;
    private MessageModel messageModel;
    private ScrollListenerMonitor scrollListenerMonitor;

    private ArrayList<NoticeListBean> arrayList = new ArrayList<>();
    /**
     * Category of the current list, set by each first-page request; replies tagged with another
     * category are dropped.
     */
    private int messageType;
    private int page = 1;
    /**
     * Page size, also the count a reply must reach to be treated as a full page.
     */
    private int size = 20;

    public MessagePresenter(IMessageListView view) {
        this.messageView = view;
        messageModel = new MessageModel(view.getContext(), new MessageModelCallback());
        // 只有给出 LayoutManager 的视图才分页
        if (view.getLinearLayoutManager() != null) {
            scrollListenerMonitor = new ScrollListenerMonitor(view.getLinearLayoutManager(), () -> {
                // The page is advanced before the request, so the first scroll after a reset asks
                // for page 2.
                page++;
                messageModel.requestMessageList(messageType, page, size);
            });
        }
    }

    /**
     * 某类消息第一页，type 为 MessageModel.MessageType 的值；结果经 showData 通知，列表见 getArrayList
     */
    public void requestMessageList(int type) {
        messageType = type;
        page = 1;
        // Cleared before the new request so entries of the previous category do not stay above the
        // new ones.
        arrayList.clear();
        if (scrollListenerMonitor != null) {
            scrollListenerMonitor.restart();
        }
        messageModel.requestMessageList(type, page, size);
    }

    /**
     * 标记已读，结果以 200 送到 whatBundle
     */
    public void requestRead(String messageId) {
        messageModel.requestRead(messageId);
    }

    /**
     * 删除消息，ids 以逗号分隔，结果以 300 送到 whatBundle
     */
    public void delMsgList(String messageIds) {
        messageModel.delMsgList(messageIds);
    }

    public ArrayList<NoticeListBean> getArrayList() {
        return arrayList;
    }

    public int getMessageType() {
        return messageType;
    }

    public ScrollListenerMonitor getScrollListenerMonitor() {
        return scrollListenerMonitor;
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
            // Only a non-empty reply can be checked, since the type is read from its first entry;
            // an empty or null reply is accepted whatever category it was for.
            if (list != null && list.size() > 0 && list.get(0).getMessageType() != messageType) {
                // 切换分类前发出的请求，丢弃
                return;
            }
            if (scrollListenerMonitor != null) {
                scrollListenerMonitor.setLoadingMore(false);
                // The flag is true only for a full page, e.g. 20 entries with size 20; 19 entries
                // or a null reply give false.
                scrollListenerMonitor.setLoaded(list != null && list.size() >= size);
            }
            if (list != null) {
                arrayList.addAll(list);
            }
            if (isViewAttached()) {
                // Called even when nothing was added, so the view redraws after an empty reply
                // too.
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
