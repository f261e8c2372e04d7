/*
 * Renders the sign-in card. The constructor binds views, paints a left-to-right gradient
 * background and attaches the adapter's click listener to the calendar link and the sign-in
 * button. set switches between an unavailable state with the button hidden and an active state.
 * The active state shows the remaining sign-ins, tags both clickable views for the adapter, and
 * enables the button only until today's sign-in is done.
 */
package com.brinelia.mth.activity.vip.adapter.holder;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.vip.model.bean.VipInfoBean;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.StringUtil;

public class VipSignInHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_vip_fg_bg)
    protected RelativeLayout item;

    @BindView(R.id.item_vip_fg_see_calendar)
    protected TextView txtTitle;
    @BindView(R.id.item_vip_fg_txt1)
    protected TextView txt1;
    @BindView(R.id.item_vip_fg_txt2)
    protected TextView txt2;
    @BindView(R.id.item_vip_fg_btn_signin)
    protected Button btnSignIn;

    public VipSignInHolder(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_vip_fragment_signin, parent, false));
        ButterKnife.bind(this, itemView);
        GradientDrawableUtils.setBackgroundColors(item, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xfff5d59e, 0xfff58867}, 20);
        if (clickListener!=null){
            txtTitle.setOnClickListener(clickListener);
            btnSignIn.setOnClickListener(clickListener);
        }
    }

    public void set(VipInfoBean bean,int pos) {
        // In the unavailable branch the tags are not written; VipTabAdapter's null-tag checks
        // treat a null tag as nothing to do.
        if (!bean.getHasSignIn()) {
            txt1.setText("您当前没有可激活的礼券");
            txt2.setText("签到功能暂不可用");
            btnSignIn.setVisibility(View.GONE);
        } else {
            txtTitle.setTag(bean.getHasSignIn()?"Y":"N");
            btnSignIn.setTag(pos);
            // The remaining count is compared as the string "0". Any other value, such as "3", is
            // shown in red bold inside the HTML text.
            if (TextUtils.equals(bean.getUnSignInNum(),"0")) {
                txt1.setText("您已达到本轮激活要求");
                txt2.setText("已解锁一张礼券");
            } else {
                txt1.setText(StringUtil.setHtmlTxt("还需签到<font color=\"#F70B0B\"><strong>"+bean.getUnSignInNum()+"</strong></font>次"));
                txt2.setText(StringUtil.setHtmlTxt("即可解锁<font color=\"#F70B0B\"><strong>1</strong></font>张精品礼券"));
            }
            btnSignIn.setText(bean.isTodaySignIn()?"今日已签":"立即签到");
            btnSignIn.setTag(pos);
            btnSignIn.setEnabled(!bean.isTodaySignIn());
            // Visibility is restored explicitly because a recycled holder may have been hidden by
            // the unavailable branch.
            btnSignIn.setVisibility(View.VISIBLE);
        }
    }
}
