/*
 * RecyclerView adapter for IMBean contacts. Each row shows the name and head picture, and on rows
 * with tag 2 a check box that reflects isCheck. A tap hands the bean to the Callback, which
 * decides what the tap means: the picker toggles selection, and the friends list opens a chat.
 */
package com.brinelia.mth.activity.im.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.im.view.IMBean;
import com.brinelia.mth.adapter.BaseRecyclerViewAdapter;
import com.brinelia.mth.utils.GlideImageUtil;

import java.util.ArrayList;

/**
 * 联系人列表：tag 为 2 的条目显示勾选框
 */
public class IMAdapter extends BaseRecyclerViewAdapter<IMBean> {

    public interface Callback {
        void selectorItem(IMBean bean, int position);
    }

    /**
     * May be null; taps are then ignored.
     */
    private Callback callback;

    public IMAdapter(Context c, ArrayList<IMBean> appList, Callback callback) {
        super(c, appList);
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PersonHolder(mInflater.inflate(R.layout.item_im_person, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IMBean bean = mAppList.get(position);
        PersonHolder h = (PersonHolder) holder;
        h.txtName.setText(bean.getShowName());
        GlideImageUtil.loadHeadImg(h.imgHead, bean.getHeadPic());
        // Visibility and selected state are set on every bind so a recycled view does not keep the
        // previous row's check box.
        h.imgCheck.setVisibility(bean.getTag() == 2 ? View.VISIBLE : View.GONE);
        h.imgCheck.setSelected(bean.isCheck());
        h.itemView.setOnClickListener(v -> {
            // Position is read at tap time, not bind time, because inserts and removals shift rows
            // without rebinding. NO_POSITION, as for a row being removed, is skipped.
            int pos = holder.getAdapterPosition();
            if (callback != null && pos != RecyclerView.NO_POSITION) {
                callback.selectorItem(mAppList.get(pos), pos);
            }
        });
    }

    private static class PersonHolder extends RecyclerView.ViewHolder {
        private ImageView imgHead;
        private TextView txtName;
        private ImageView imgCheck;

        PersonHolder(View itemView) {
            super(itemView);
            imgHead = itemView.findViewById(R.id.item_im_person_head);
            txtName = itemView.findViewById(R.id.item_im_person_name);
            imgCheck = itemView.findViewById(R.id.item_im_person_check);
        }
    }
}
