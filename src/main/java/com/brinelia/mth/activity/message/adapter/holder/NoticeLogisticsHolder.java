/*
 * Fills one row of the message list for the logistics type. It follows the same pattern as the
 * funds row: inflate, bind, share one click listener between the row and its check mark, then fill
 * and tag. The difference is in set. The title is always bracketed and the image is always loaded,
 * with the launcher icon passed for both extra drawable arguments. The image view is never hidden,
 * whether or not a picture URL is present.
 */
package com.brinelia.mth.activity.message.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.message.model.bean.NoticeListBean;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;

/**
 * 消息列表_物流
 */
public class NoticeLogisticsHolder extends RecyclerView.ViewHolder {

    public NoticeLogisticsHolder(LayoutInflater lyInflater, ViewGroup parent, View.OnClickListener click) {
        super(lyInflater.inflate(R.layout.item_message_logistics, parent, false));
        ButterKnife.bind(this, this.itemView);
        if (click != null)
        {
            item.setOnClickListener(click);
            viewCheck.setOnClickListener(click);
        }
        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(item, -1, -1);
    }
    /*布局文件*/
    @BindView(R.id.item_message_logistics_item)
    protected RelativeLayout item;
    @BindView(R.id.item_message_logistics_select)
    protected ImageView viewCheck;
    @BindView(R.id.item_message_logistics_state)
    protected TextView txtState;
    @BindView(R.id.item_message_logistics_date)
    protected TextView txtDate;
    @BindView(R.id.item_message_logistics_title)
    protected TextView txtTitle;
    @BindView(R.id.item_message_logistics_img)
    protected ImageView img;

    public void set(NoticeListBean data, int position, boolean isEditView)
    {
        // Brackets are added regardless of the picture, so "Shipped" always shows as "[Shipped]".
        txtState.setText("[" + data.getMessage_title() + "]");
        txtDate.setText(data.getCreated_date());
        txtTitle.setText(data.getMessage_text());
        // The image is loaded even when the URL is empty, and the view stays visible in every
        // case.
        GlideImageUtil.loadImage(img,data.getMessage_pic(), R.drawable.ic_launcher, R.drawable.ic_launcher);
        select(data, position, isEditView);
    }

    public void select(NoticeListBean data, int position, boolean isEditView)
    {
        // Tags are keyed by each view's own id. The click listener must read the position back
        // with the same key.
        item.setTag(R.id.item_message_logistics_item, position);
        viewCheck.setTag(R.id.item_message_logistics_select, position);
        viewCheck.setSelected(data.isChecked());
        viewCheck.setVisibility(isEditView ? View.VISIBLE: View.GONE);
    }
}
