/*
 * Binds notice beans to RecyclerView rows with two holder types, giving each holder the shared
 * click listener, its position and the edit flag. The type is computed from the bean at each
 * position, so creation and binding agree: a bean whose type equals the order value gets a
 * logistics holder, and any other bean gets an account holder.
 */
package com.brinelia.mth.activity.message.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.activity.message.adapter.holder.NoticeAccountHolder;
import com.brinelia.mth.activity.message.adapter.holder.NoticeLogisticsHolder;
import com.brinelia.mth.activity.message.model.MessageModel;
import com.brinelia.mth.activity.message.model.bean.NoticeListBean;
import com.brinelia.mth.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * 消息列表：订单消息用物流样式，其余用资金样式；编辑状态显示勾选框
 */
public class MessageAdapter extends BaseRecyclerViewAdapter<NoticeListBean> {

    private static final int TYPE_LOGISTICS = 1;
    /**
     * Only the difference between the two codes matters, because getItemViewType returns nothing
     * else and onCreateViewHolder treats every code but the first as an account row.
     */
    private static final int TYPE_ACCOUNT = 2;

    private View.OnClickListener click;
    /**
     * Read only in onBindViewHolder, so after setEditView the caller has to rebind rows, for
     * example by notifying the adapter, before visible rows change.
     */
    private boolean isEditView;

    public MessageAdapter(Context c, ArrayList<NoticeListBean> appList, View.OnClickListener click) {
        super(c, appList);
        this.click = click;
    }

    public void setEditView(boolean editView) {
        isEditView = editView;
    }

    public boolean isEditView() {
        return isEditView;
    }

    @Override
    public int getItemViewType(int position) {
        return mAppList.get(position).getMessageType() == MessageModel.MessageType.ORDER.getValue() ? TYPE_LOGISTICS : TYPE_ACCOUNT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOGISTICS) {
            return new NoticeLogisticsHolder(mInflater, parent, click);
        }
        return new NoticeAccountHolder(mInflater, parent, click);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NoticeListBean bean = mAppList.get(position);
        // A holder of any other class would be left unbound.
        if (holder instanceof NoticeLogisticsHolder) {
            ((NoticeLogisticsHolder) holder).set(bean, position, isEditView);
        } else if (holder instanceof NoticeAccountHolder) {
            ((NoticeAccountHolder) holder).set(bean, position, isEditView);
        }
    }
}
