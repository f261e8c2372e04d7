/*
 * Recharge order screen contract that only supplies its Context.
 */
package com.brinelia.mth.activity.order.view;

import android.content.Context;

/**
 * 充值订单界面接口
 */
public interface IPhoneFareView {
    Context getContext();
}
