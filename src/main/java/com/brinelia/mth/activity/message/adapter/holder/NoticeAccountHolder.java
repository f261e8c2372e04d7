/*
 * Fills one row of the message list for the funds type. The constructor inflates the row, binds
 * its views, and gives the row and its check mark the same click listener. set writes the date,
 * body text and title, then hands off to select. select stores the adapter position as a tag on
 * both clickable views, so the shared listener can read it back from the tapped view. It also
 * shows the check mark only in edit mode.
 */
package com.brinelia.mth.activity.message.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
 * 消息列表_资金
 */
public class NoticeAccountHolder extends RecyclerView.ViewHolder {

    public NoticeAccountHolder(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener click) {
        super(liFlater.inflate(R.layout.item_message_ad, parent, false));
        ButterKnife.bind(this, this.itemView);
        if (click != null)
        {
            // One listener serves both views. It tells them apart by view id and reads the row
            // from the tag that select writes.
            item.setOnClickListener(click);
            viewCheck.setOnClickListener(click);
        }
        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(item, -1, -1);
    }

    /*布局文件*/
    @BindView(R.id.item_message_ad_layout)
    protected RelativeLayout item;
    @BindView(R.id.item_message_ad_select)
    protected ImageView viewCheck;
    @BindView(R.id.item_message_ad_state)
    protected TextView txtState;
    @BindView(R.id.item_message_ad_date)
    protected TextView txtDate;
    @BindView(R.id.item_message_ad_img)
    protected ImageView img;
    @BindView(R.id.item_message_ad_title)
    protected TextView txtTitle;

    public void set(NoticeListBean data, int position, boolean isEditView)
    {
        txtDate.setText(data.getCreated_date());
        txtTitle.setText(data.getMessage_text());
        // The picture URL picks the layout. With a picture, a title "Refund" shows as "[Refund]"
        // and the image is loaded and shown. With no picture, the plain title shows and the image
        // is set to GONE, so a reused row does not keep an old picture.
        if (!TextUtils.isEmpty(data.getMessage_pic())) {
            txtState.setText(String.valueOf("[" + data.getMessage_title() + "]"));
            GlideImageUtil.loadImage(img,data.getMessage_pic());
            img.setVisibility(View.VISIBLE);
        }else{
            txtState.setText(data.getMessage_title());
            img.setVisibility(View.GONE);
        }
        // select is public, so it can also be called alone to refresh only the tags and the check
        // state without rewriting text or reloading the image.
        select(data, position, isEditView);
    }

    public void select(NoticeListBean data, int position, boolean isEditView)
    {
        // Each tag is keyed by the view's own id. Whoever reads the position must use that same
        // key.
        item.setTag(R.id.item_message_ad_layout, position);
        viewCheck.setTag(R.id.item_message_ad_select, position);
        viewCheck.setSelected(data.isChecked());
        viewCheck.setVisibility(isEditView ? View.VISIBLE: View.GONE);
    }
}
