/*
 * Starts screens reached from the profile area and from advertisement entries. getBaseIntent tags
 * an intent with a source flag and a go-back id, and the about and account jumps send that intent
 * and then call IntentUtil's enter animation on the same context. The payment and ad routes read
 * login state from BApplication and send a logged-out user to LoginIntentFactory's phone screen
 * with code 4 instead. adJumpToActivity picks the target from a jump type string and fills a
 * Bundle that IntentUtil.gotoActivity passes on.
 */
package com.brinelia.mth.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinelia.mth.activity.h5.WebViewActivity;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
import com.brinelia.mth.activity.mall.GoodsDetailActivity;
import com.brinelia.mth.activity.market.StoreGoodsDetailActivity;
import com.brinelia.mth.activity.mine.AboutActivity;
import com.brinelia.mth.activity.mine.AccountActivity;
import com.brinelia.mth.activity.pay.PayVipActivity;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.config.IConstant;

/**
 * 我的页面跳转工具类
 */
public class MineJumpUtil {
    /**
     * Extra key read by target screens; getBaseIntent always stores true under it.
     */
    public static final String INTENT_FLAG_SOURCE = "INTENT_FLAG_SOURCE";

    public static final String GO_BACK_ID = "GO_BACK_ID";


    /**
     * The returned intent is not started here, so callers can add more extras before launching it.
     */
    public static Intent getBaseIntent(int goBackId, Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(INTENT_FLAG_SOURCE, true);
        intent.putExtra(GO_BACK_ID, goBackId);
        return intent;
    }


    public static void jumpToAboutActivity(int goBackId, Activity context) {
        Intent intent = getBaseIntent(0, context, AboutActivity.class);
        context.startActivity(intent);
        IntentUtil.enterAnim(context);
    }


    public static void jumpToAccountActivity(int goBackId, Context context) {
        Intent intent = getBaseIntent(0, context, AccountActivity.class);
        context.startActivity(intent);
        IntentUtil.enterAnim(context);
    }

    public static void jumpToPayVipActivity(Context context) {
        if (BApplication.getInstance().isLogin()) {
            Bundle bVip = new Bundle();
            // The payment screen opens preset to the SSVIP grade with the change-VIP flag off.
            bVip.putInt("pay_vip_type", IConstant.VipRechargeGrade.SSVIP.getValue());
            bVip.putBoolean("is_have_change_vip", false);
            IntentUtil.gotoActivity(context, PayVipActivity.class, bVip);
        } else {
            LoginIntentFactory.getInstance().gotoSetPhoneActivity(context, (byte)4);
        }
    }


    /**
     * 广告跳转
     *
     * @param context
     * @param jumpType
     * @param content
     * @param goodsType
     */
    public static void adJumpToActivity(Context context, String jumpType, String content
            , String goodsType) {
        if (context == null)
            return;
        // Switching on a String calls hashCode, so a null jumpType throws NullPointerException
        // instead of reaching default; the same holds for goodsType in the goods case.
        switch (jumpType) {
            case "goods":
                if (TextUtils.isEmpty(content))
                    return;
                Bundle bGoods = new Bundle();
                bGoods.putString("goods_id", content);
                // Both 商超 and any unknown goods type open GoodsDetailActivity with activity_type
                // 1, 礼包 uses activity_type 2, and 街市 opens StoreGoodsDetailActivity with only
                // goods_id.
                switch (goodsType) {
                    case "商超":
                        bGoods.putByte("activity_type", (byte) 1);
                        IntentUtil.gotoActivity(context, GoodsDetailActivity.class
                                , bGoods);
                        break;
                    case "街市":
                        IntentUtil.gotoActivity(context, StoreGoodsDetailActivity.class
                                , bGoods);
                        break;
                    case "礼包":
                        bGoods.putByte("activity_type", (byte) 2);
                        IntentUtil.gotoActivity(context, GoodsDetailActivity.class
                                , bGoods);
                        break;
                    default:
                        bGoods.putByte("activity_type", (byte) 1);
                        IntentUtil.gotoActivity(context, GoodsDetailActivity.class
                                , bGoods);
                        break;
                }
                break;
            case "h5":
                if (TextUtils.isEmpty(content))
                    return;
                // A URL ending in member_id= needs the current user's id, so a logged-out user
                // gets no page at all; for member 42, ...?member_id= becomes ...?member_id=42.
                if(content.endsWith("member_id=")){
                    if (!BApplication.getInstance().isLogin())
                        return ;
                    content=content + BApplication.getInstance().getLoginToken().getMember_id();
                }
                Bundle bH5 = new Bundle();
                bH5.putString("url", content);
                IntentUtil.gotoActivity(context, WebViewActivity.class, bH5);
                break;
            case "vip":
                // Login is tested here and again inside jumpToPayVipActivity; either way a
                // logged-out user lands on the phone screen with code 4.
                if (BApplication.getInstance().isLogin()) {
                    jumpToPayVipActivity(context);
                } else {
                    LoginIntentFactory.getInstance().gotoSetPhoneActivity(context, (byte)4);
                }
                break;
            // Unknown jump types do nothing.
            default:
                break;
        }
    }
}
