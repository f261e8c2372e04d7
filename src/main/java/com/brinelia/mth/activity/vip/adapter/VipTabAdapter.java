/*
 * Builds the VIP tab as a mixed list of rows. getItemViewType takes each VipInfoBean's item type,
 * onCreateViewHolder maps it to a holder class, and onBindViewHolder casts back to that class to
 * hand over the bean. Holders with tappable views receive the base class's clickListenerMonitor,
 * and onClickEvent acts on the view IDs they register: it opens ticket, login, purchase, ad or
 * sign-in screens, or calls the host's Callback to sign in. Types without a case here fall back to
 * the base class.
 */
package com.brinelia.mth.activity.vip.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.assignment.SignInActivity;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
import com.brinelia.mth.activity.pay.PayVipActivity;
import com.brinelia.mth.activity.ticket.TicketActivity2;
import com.brinelia.mth.activity.vip.adapter.holder.VipAdBannerHolder;
import com.brinelia.mth.activity.vip.adapter.holder.VipAdGoodsHolder;
import com.brinelia.mth.activity.vip.adapter.holder.VipFragmentTitleHolder;
import com.brinelia.mth.activity.vip.adapter.holder.VipPrivilegeHolder;
import com.brinelia.mth.activity.vip.adapter.holder.VipSignInHolder;
import com.brinelia.mth.activity.vip.adapter.holder.VipSpaceHolder;
import com.brinelia.mth.activity.vip.adapter.holder.VipTypeSelectHolder;
import com.brinelia.mth.activity.vip.adapter.holder.VipUserInfoHolder;
import com.brinelia.mth.activity.vip.model.bean.VipInfoBean;
import com.brinelia.mth.adapter.BaseRecyclerClickViewAdapter;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.MineJumpUtil;
import com.brinelia.mth.utils.ToastUtil;

import java.util.ArrayList;

public class VipTabAdapter extends BaseRecyclerClickViewAdapter<VipInfoBean> {
    /**
     * Item types come from VipInfoBean.getItemType(). These values differ from VipAdAdapter's, so
     * beans must be built with this adapter's constants.
     */
    public static final byte ITEM_TYPE_PRIVILEGE=49;
    public static final byte ITEM_TYPE_AD_GOODS_START =50;//商品
    public static final byte ITEM_TYPE_AD_GOODS_END =51;//商品
    public static final byte ITEM_TYPE_SPACE_MATCH=52;
    public static final byte ITEM_TYPE_VIP_TYPE=53;
    public static final byte ITEM_TYPE_BANNER=54;//banner
    /**
     * ITEM_TYPE_GOODS has no case in onCreateViewHolder, so its holder comes from the base class,
     * and onBindViewHolder adds nothing beyond the base binding.
     */
    public static final byte ITEM_TYPE_GOODS=55;//普通商品
    public static final byte ITEM_TYPE_SIGN_IN=56;//签到
    public static final byte ITEM_TYPE_FRAGMENT_TITLE=57;//标题
    public static final byte ITEM_TYPE_VIP_INFO=64;
    public static final byte ITEM_TYPE_SPACE=48;

    /**
     * Host hooks. When this is null, onClickEvent ignores every click; it is also handed to
     * VipUserInfoHolder.
     */
    private Callback callback;
    public VipTabAdapter(Context c, ArrayList<VipInfoBean> data,Callback callback) {
        super(c, data);
        this.callback=callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        switch (viewType){
            case ITEM_TYPE_SPACE:
                holder=new VipSpaceHolder(mInflater,parent);
                break;
            // SPACE and SPACE_MATCH both use VipSpaceHolder. Only the SPACE_MATCH holder is built
            // with the extra int and bound with its bean; plain SPACE rows get no bind step here.
            case ITEM_TYPE_SPACE_MATCH:
                holder=new VipSpaceHolder(mInflater,parent,0);
                break;
            case ITEM_TYPE_BANNER:
                holder=new VipAdBannerHolder(mContext,mInflater,parent);
                break;
            case ITEM_TYPE_AD_GOODS_START:
                holder=new VipAdGoodsHolder(mInflater,parent,clickListenerMonitor);
                break;
            case ITEM_TYPE_AD_GOODS_END:
                holder=new VipAdGoodsHolder(mInflater,parent,clickListenerMonitor,(byte)1);
                break;
            case ITEM_TYPE_VIP_INFO:
                // The user-info holder is the only one given the callback as well as the click
                // listener.
                holder=new VipUserInfoHolder(mInflater,parent,clickListenerMonitor,callback);
                break;
            case ITEM_TYPE_SIGN_IN:
                holder=new VipSignInHolder(mInflater,parent,clickListenerMonitor);
                break;
            case ITEM_TYPE_FRAGMENT_TITLE:
                holder=new VipFragmentTitleHolder(mInflater,parent);
                break;
            case ITEM_TYPE_PRIVILEGE:
                holder=new VipPrivilegeHolder(mInflater,parent);
                break;
            case ITEM_TYPE_VIP_TYPE:
                holder=new VipTypeSelectHolder(mInflater,parent,clickListenerMonitor);
                break;
                default:
                    holder=super.onCreateViewHolder(parent,viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        int i=getItemViewType(position);
        // Each case casts to the holder class chosen for the same type in onCreateViewHolder, so
        // the two switches must stay in step; a mismatch throws ClassCastException.
        switch (i){
            case ITEM_TYPE_PRIVILEGE:
                ((VipPrivilegeHolder) holder).set(mAppList.get(position));
                break;
            case ITEM_TYPE_GOODS:
                break;
            case ITEM_TYPE_BANNER:
                //banner图片数据在holder中处理
                ((VipAdBannerHolder)holder).set(mAppList.get(position));
                break;
            case ITEM_TYPE_AD_GOODS_START:
            case ITEM_TYPE_AD_GOODS_END:
                ((VipAdGoodsHolder)holder).set(mAppList.get(position),position);
                break;
            case ITEM_TYPE_SPACE_MATCH:
                ((VipSpaceHolder)holder).set(mAppList.get(position));
                break;
            case ITEM_TYPE_VIP_TYPE:
                ((VipTypeSelectHolder)holder).set(mAppList.get(position));
                break;
            case ITEM_TYPE_VIP_INFO:
                ((VipUserInfoHolder)holder).set(mAppList.get(position));
                break;
            case ITEM_TYPE_SIGN_IN:
                ((VipSignInHolder)holder).set(mAppList.get(position),position);
                break;
            case ITEM_TYPE_FRAGMENT_TITLE:
                ((VipFragmentTitleHolder)holder).set(mAppList.get(position));
                break;
            case ITEM_TYPE_SPACE:
                break;
                default:
        }
    }

    /**
     * holder的初始化view设置点击响应处理事件
     * @param v
     */
    @Override
    protected void onClickEvent(View v) {
        // With this early return, no click does anything (ad images and login included) unless
        // both a context and a callback are present.
        if (mContext==null||callback==null){
            return;
        }
        switch (v.getId()){
            case R.id.fragment_vip_ad_left_img:
            case R.id.fragment_vip_ad_right_img:
                int pos=(int)v.getTag();
                MineJumpUtil.adJumpToActivity(mContext,mAppList.get(pos).getJump_type(),mAppList.get(pos).getUrl(),mAppList.get(pos).getJson_data());
                break;
            // Each of the three user-info counts opens TicketActivity2 with its own ticket_type_id
            // code under the same key; only the code string differs.
            case R.id.item_vip_user_info_topticket_num:
                Bundle bTicket3 = new Bundle();
                bTicket3.putString("ticket_type_id", "jh");
                IntentUtil.gotoActivity(mContext, TicketActivity2.class, bTicket3);
                break;
            case R.id.item_vip_user_info_use_num:
                Bundle bTicket2 = new Bundle();
                bTicket2.putString("ticket_type_id", "y_lj");
                IntentUtil.gotoActivity(mContext, TicketActivity2.class, bTicket2);
                break;
            case R.id.item_vip_user_info_useless_num:
                Bundle bTicket1 = new Bundle();
                bTicket1.putString("ticket_type_id", "xr");
                IntentUtil.gotoActivity(mContext, TicketActivity2.class, bTicket1);
                break;
            case R.id.item_vip_user_info_login:
                onLogin();
                break;
            case R.id.item_vip_user_info_outsider:
                // The non-member area goes straight to the VIP purchase screen, without the login
                // check that onBuyVip makes.
                MineJumpUtil.jumpToPayVipActivity(mContext);
                break;
            case R.id.item_vip_fg_btn_signin:
                // VipSignInHolder only tags the button when sign-in is available, so a null tag
                // means there is nothing to sign in for and the click is ignored.
                if (v.getTag()==null){
                    return;
                }
                int p=(int)v.getTag();
                // The holder disables the button once today's sign-in is done, but the bean is
                // checked again here; if today's sign-in is already done, a toast is shown instead
                // of calling the host.
                if (callback!=null && !mAppList.get(p).isTodaySignIn()){
                    callback.onSignInToday(mAppList.get(p).getMember_coupons_id());
                }else {
                    ToastUtil.showToastShort("您今日已签到");
                }
                break;
            case R.id.item_vip_fg_see_calendar:
                if (v.getTag()==null){
                    return;
                }
                // The tag is the string VipSignInHolder.set writes on the title view: "N" gives a
                // toast, and any other value opens SignInActivity.
                if (TextUtils.equals(v.getTag().toString(),"N")){
                    ToastUtil.showToastShort("抱歉，您当前没有可激活的礼券");
                }else {
                    IntentUtil.gotoActivity(mContext, SignInActivity.class);
                }
                break;
            default:
        }
    }

    /**
     * 获取列表中每项的类型
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        //列表中类型在javabean中初始化设置
        return mAppList.get(position).getItemType();
    }


    /**
     * Implemented by the host; onSignInToday receives the bean's member_coupons_id when the user
     * signs in.
     */
    public interface Callback{
        /**
         * 签到
         * @param member_coupons_id
         */
        void onSignInToday(String member_coupons_id);

        /**
         * 重新获取会员信息
         */
        void onRequestConsumerInfo();
    }

    /**
     * When logged in, opens PayVipActivity with the requested pay_vip_type and is_have_change_vip
     * set to false; otherwise shows a toast and routes to login.
     */
    private void onBuyVip(int pay_vip_type){
        if(BApplication.getInstance().isLogin()){
            Bundle bVip = new Bundle();
            bVip.putInt("pay_vip_type",pay_vip_type);
            bVip.putBoolean("is_have_change_vip",false);
            IntentUtil.gotoActivity(mContext, PayVipActivity.class,bVip);

        }else{
            ToastUtil.showToastShort("请先登录");
            onLogin();
        }
    }
    /**
     * 去登录
     */
    private void onLogin(){
        // Both the login button and onBuyVip's logged-out branch go through here.
        LoginIntentFactory.getInstance().gotoSetPhoneActivity(mContext, (byte) 4);
    }
}
