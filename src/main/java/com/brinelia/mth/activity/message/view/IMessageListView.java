/*
 * Callbacks the message presenter drives: list redraws, coded results, the layout manager that
 * turns on paging, and a Context.
 */
package com.brinelia.mth.activity.message.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 消息列表的视图：whatBundle 收到 MessageModel 的请求码（失败时为负数）和结果
 */
public interface IMessageListView {

    void whatBundle(int what, Bundle bundle);

    LinearLayoutManager getLinearLayoutManager();

    void showData();

    Context getContext();
}
