/*
 * Lazily created singleton whose only job is to open MallGoodsListActivity with activity_type and
 * show_fragment Int extras. The instance uses double-checked locking on the volatile field, so
 * every caller gets one fully built object.
 */
package com.brinelia.mth.activity.mall.utils;

import android.content.Context;
import android.os.Bundle;

import com.brinelia.mth.activity.mall.MallGoodsListActivity;
import com.brinelia.mth.utils.IntentUtil;

/**
 * 商城的页面转换
 */
public class MallFactory {
    private static volatile MallFactory mallFactory;

    private MallFactory() {

    }

    public static MallFactory getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops a second
        // thread that was waiting on the lock from creating another instance.
        if (mallFactory == null) {
            synchronized (MallFactory.class) {
                if (mallFactory == null) {
                    mallFactory = new MallFactory();
                }
            }
        }
        return mallFactory;
    }

    /**
     * 商品分类列表
     *
     * @param activityType 0,商城；2，优惠券；3，红包；4,兑换
     * @param showFragment 默认显示的tab
     */
    public void gotoMallGoodsListActivity(Context context, int activityType, int showFragment) {
        Bundle b = new Bundle();
        b.putInt("activity_type", activityType);
        b.putInt("show_fragment", showFragment);
        IntentUtil.gotoActivity(context, MallGoodsListActivity.class, b);
    }
}
