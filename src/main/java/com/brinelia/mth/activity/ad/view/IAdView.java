package com.brinelia.mth.activity.ad.view;

/**
 * 开屏广告
 */
public interface IAdView {
}
