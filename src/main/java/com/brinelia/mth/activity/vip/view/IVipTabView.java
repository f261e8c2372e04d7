/*
 * Contract for a VIP tab view: context supplier plus list, value, data and user-info refresh
 * hooks.
 */
package com.brinelia.mth.activity.vip.view;

import android.content.Context;

public interface IVipTabView {

  Context getContext();

  void updateList(int costPrice);

  void showVipValue();

  void showData();

  void onLoadUserInfoView();
}
