/*
 * Contract a VIP screen implements so its ad can be shown on request.
 */
package com.brinelia.mth.activity.vip.view;

public interface IVIPAdView {
  /**
   * 显示广告
   */
  void showAd();
}
