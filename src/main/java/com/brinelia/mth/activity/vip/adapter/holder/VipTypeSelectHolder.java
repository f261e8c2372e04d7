/*
 * Shows one VIP plan that can be bought, with its price, name, time, hint and buy button, and
 * colours it red for level 0 and with a second fixed colour for any other level. The constructor
 * binds the views with ButterKnife and then gives the buy button the listener passed in. set()
 * tags the button with the plan type, so that shared listener can tell which plan was tapped.
 */
package com.brinelia.mth.activity.vip.adapter.holder;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.vip.model.bean.VipInfoBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.StringUtil;

/**
 * vip type 选择
 */
public class VipTypeSelectHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.item_vip_fg_viptype_price)
    protected TextView vipTotal;//用户折扣和 用户支付价格共用此字段
    @BindView(R.id.item_vip_fg_viptype_name)
    protected TextView vipName;
    @BindView(R.id.item_vip_fg_viptype_date)
    protected TextView vipTime;
    @BindView(R.id.item_vip_fg_viptype_sub_title)
    protected TextView vipSubTitle;
    @BindView(R.id.item_vip_fg_viptype_btn_buy)
    protected Button btnBuy;

    public VipTypeSelectHolder(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener) {
        super(liFlater.inflate(R.layout.item_vip_fragment_viptype, parent, false));
        // Binding must run before the listener is set, because btnBuy stays null until ButterKnife
        // fills it.
        ButterKnife.bind(this, itemView);
        btnBuy.setOnClickListener(clickListener);
    }

    public void set(VipInfoBean bean) {
        float nf = bean.getVipTotal();
        // Branches on the price scaled by 100: a whole price such as 30 gives 3000 % 100 == 0 and
        // shows "¥30". How the float multiply rounds decides which branch a price takes.
        if ((100 * nf % 100) == 0) {
            vipTotal.setText("¥" + (int) nf);
        } else {
            // A price with one decimal, such as 29.5, gives 2950 % 10 == 0 and goes through
            // getFormatAgio. Any other price, such as 29.95, falls to getPrice.
            if ((100 * nf % 10) == 0) {
                vipTotal.setText("¥" + StringUtil.getFormatAgio(nf));
            } else {
                vipTotal.setText(StringUtil.getPrice(nf));
            }
        }
        vipName.setText(bean.getVipName());
        vipTime.setText(bean.getVipTime());
        vipSubTitle.setText(bean.getVipHint());
        btnBuy.setText(bean.getVipBtnName());
        // The plan type stored as the tag is what the shared click listener can read back from the
        // tapped button.
        btnBuy.setTag(bean.getVipType());

        int color = BApplication.getInstance().getResources().getColor(R.color.vip_red);
        // Both branches set every colour and background, so a recycled holder never keeps the
        // style of the plan it showed before.
        if (bean.getVipLevel() == 0) {
            GradientDrawableUtils.setBackgroundStrokeColor(vipTime, color, 50);
            GradientDrawableUtils.setBackgroundColors(btnBuy, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-732994, -1068085}, 50);
            vipTotal.setTextColor(color);
            vipName.setTextColor(color);
            vipTime.setTextColor(color);
            vipSubTitle.setTextColor(color);
        } else {
            // Non-zero levels use one fixed text colour and a line-style button built from another
            // fixed colour plus vip_red, instead of the gradient.
            int color2 = -10790053;
            GradientDrawableUtils.setBackgroundStrokeColor(vipTime, color2, 50);
            GradientDrawableUtils.setBackgroundLineColor(btnBuy, -463119, color, 50);
            vipTotal.setTextColor(color2);
            vipName.setTextColor(color2);
            vipTime.setTextColor(color2);
            vipSubTitle.setTextColor(color2);
        }
    }

}
