/*
 * Renders the user header row of the VIP list: a login button for a signed-out user, or avatar,
 * nickname, VIP status and ticket counts for a signed-in one. Login state and profile come from
 * the BApplication singleton; the bean passed to set() only supplies the three ticket counts. One
 * click listener is attached to six views in the row. When the user is logged in but no consumer
 * is loaded, the row asks the callback to fetch it and changes nothing else.
 */
package com.brinelia.mth.activity.vip.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.vip.adapter.VipTabAdapter;
import com.brinelia.mth.activity.vip.model.bean.VipInfoBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.GradientDrawableUtils;

/**
 * 会员 loginAfter会员信息
 */
public class VipUserInfoHolder  extends RecyclerView.ViewHolder {


    @BindView(R.id.item_vip_user_info_head)
    protected ImageView imgHead; // 用户头像
    @BindView(R.id.item_vip_user_info_user_nickname)
    protected TextView nickname;  //用户昵称
    @BindView(R.id.item_vip_user_info_top_vip_info_date)
    protected TextView vipInfoDate;  //VIP时间
    @BindView(R.id.item_vip_user_info_txt_useless_num)
    protected TextView txtUselessNum; //未使用的数量
    @BindView(R.id.item_vip_user_info_useless_num)
    protected LinearLayout llUselessNum; //未使用布局
    @BindView(R.id.item_vip_user_info_txt_use_num)
    protected TextView txtUseNum; //已使用数量
    @BindView(R.id.item_vip_user_info_use_num)
    protected LinearLayout llUseNum; //已使用布局
    @BindView(R.id.item_vip_user_info_txt_topticket_num)
    protected TextView txtTopticketNum; //已过期数量
    @BindView(R.id.item_vip_user_info_topticket_num)
    protected LinearLayout lltopticketNum; //已过期布局

    @BindView(R.id.item_vip_user_info_top_vip_info_rl)
    protected RelativeLayout rlVipTime;  //VIP时间布局
    @BindView(R.id.item_vip_user_info_login)
    protected Button btnLogin; // 去登陆
    @BindView(R.id.item_vip_user_info_outsider)
    protected TextView tv_outsider;   //账户信息
    /**
     * Called without a null check when the consumer is missing, so it must be non-null if set()
     * can run before consumer info is loaded.
     */
    private VipTabAdapter.Callback callback;

    public VipUserInfoHolder(LayoutInflater liFlater, ViewGroup parent, View.OnClickListener clickListener,  VipTabAdapter.Callback callback) {
        super(liFlater.inflate(R.layout.item_vip_user_info, parent, false));
        ButterKnife.bind(this, itemView);
        this.callback = callback;
        // With a null listener the row is still bound and shown, but none of its six views react
        // to taps.
        if(clickListener != null) {
            llUselessNum.setOnClickListener(clickListener);
            llUseNum.setOnClickListener(clickListener);
            lltopticketNum.setOnClickListener(clickListener);
            rlVipTime.setOnClickListener(clickListener);
            btnLogin.setOnClickListener(clickListener);
            tv_outsider.setOnClickListener(clickListener);
        }
    }

    public void set(VipInfoBean foodInfoBean){
        onUserView(foodInfoBean);
    }


    //-------------根据是否登录显示用户信息
    private void onUserView(VipInfoBean foodInfoBean) {
        //是否登录
        btnLogin.setVisibility(!BApplication.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        // Logged out: the avatar, nickname, both ticket rows and the outsider text are hidden and
        // img2 is shown, so nothing from a previously bound user stays visible.
        if (!BApplication.getInstance().isLogin()) {
            GradientDrawableUtils.setBackgroundLineColor(btnLogin,-1,-51082,50);
            imgHead.setVisibility(View.GONE);
            nickname.setVisibility(View.GONE);
            itemView.findViewById(R.id.item_vip_user_info_img2).setVisibility(View.VISIBLE);

            itemView.findViewById(R.id.item_vip_user_info_ll2).setVisibility(View.GONE);
            itemView.findViewById(R.id.item_vip_user_info_ll3).setVisibility(View.GONE);
            itemView.findViewById(R.id.item_vip_user_info_outsider).setVisibility(View.GONE);

        } else {
            // The avatar and nickname are shown again here because a recycled row may have hidden
            // them in the logged-out branch.
            imgHead.setVisibility(View.VISIBLE);
            nickname.setVisibility(View.VISIBLE);
            onVipView(foodInfoBean);
        }
    }

    //--------------------------用户登录后,判断用户是否是会员 --------------------

    /**
     * --------------------------
     * //判断是否为会员
     */
    private void onVipView(VipInfoBean foodInfoBean) {
        // A logged-in user without a loaded consumer gets a fetch request instead of rendering,
        // and the views keep their earlier state.
        if (BApplication.getInstance().getConsumer() != null) {
            //用户头像
            GlideImageUtil.loadHeadImg(imgHead, BApplication.getInstance().getConsumer().getHead_pic_path(), -1);
            //用户昵称
            if (TextUtils.isEmpty(BApplication.getInstance().getConsumer().getNick_name())) {
                // TextUtils.isEmpty is true for both null and "", so either case shows this
                // placeholder nickname.
                nickname.setText("您还没有昵称");
            } else {
                nickname.setText(BApplication.getInstance().getConsumer().getNick_name());
            }
            // isVip marks a current member; isVIP also counts an expired one. Example: expired
            // member → isVip false, isVIP true → "会员已过期" shown, counts loaded, ticket rows
            // visible.
            boolean isVip = BApplication.getInstance().getConsumer().isVip();
            boolean isVIP = isVip || BApplication.getInstance().getConsumer().isOverTimeVip();
            // For a user who is neither, vipInfoDate and the counts are left as they were and the
            // ticket rows are hidden below.
            if (isVip) {
                // The end time string from the consumer is shown as-is, with the expiry suffix
                // appended.
                vipInfoDate.setText(BApplication.getInstance().getConsumer().getVip_end_time() + "到期");
                loadTickInfo(foodInfoBean);
            }else if (BApplication.getInstance().getConsumer().isOverTimeVip()){
                vipInfoDate.setText("会员已过期");
                loadTickInfo(foodInfoBean);
            }
            if (isVIP) {
                // The three ticket buttons get their outlined background only when the ticket rows
                // are about to be shown.
                GradientDrawableUtils.setBackgroundLineColor(itemView.findViewById(R.id.item_vip_user_info_btn_useless_num),-1,-51082,50);
                GradientDrawableUtils.setBackgroundLineColor(itemView.findViewById(R.id.item_vip_user_info_btn_use_num),-1,-51082,50);
                GradientDrawableUtils.setBackgroundLineColor(itemView.findViewById(R.id.item_vip_user_info_btn_topticket_num),-1,-51082,50);
            }
            itemView.findViewById(R.id.item_vip_user_info_ll2).setVisibility(isVIP ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.item_vip_user_info_ll3).setVisibility(isVIP ? View.VISIBLE : View.GONE);

            // img2 and the outsider text depend only on isWhiteUser, not on VIP status.
            itemView.findViewById(R.id.item_vip_user_info_img2).setVisibility(BApplication.getInstance().getConsumer().isWhiteUser() ? View.VISIBLE : View.GONE);
            itemView.findViewById(R.id.item_vip_user_info_outsider).setVisibility(BApplication.getInstance().getConsumer().isWhiteUser() ? View.VISIBLE : View.GONE);
        }else{
            callback.onRequestConsumerInfo();
        }
    }


    //----------------------显示券的数量-------------------


    private void loadTickInfo(VipInfoBean foodInfoBean) {
        // Each count comes straight from the bean, so the bean must carry all three whenever the
        // user is a current or expired member.
        txtUselessNum.setText(foodInfoBean.getTicketUselessNum());
        txtUseNum.setText(foodInfoBean.getTicketUseNum());
        txtTopticketNum.setText(foodInfoBean.getTicketTopticketNum());

    }
}
