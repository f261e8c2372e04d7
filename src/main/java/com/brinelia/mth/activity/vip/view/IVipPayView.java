/*
 * Callbacks a VIP payment view receives: created order number with VIP flag, payment success with
 * grade and extras, or failure.
 */
package com.brinelia.mth.activity.vip.view;

import android.content.Context;
import android.os.Bundle;

public interface IVipPayView {

  Context getContext();

  void onCreateGoodsOrderSucc(String orderNo, boolean isVip);

  void onPaySuccess(int grade,Bundle bundle);

  void onPayError(int gradle);
}
