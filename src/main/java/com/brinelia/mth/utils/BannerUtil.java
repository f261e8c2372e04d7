/*
 * Configures a youth Banner view. initBanner2 sets centred circle indicators, a Glide-backed
 * loader, the images, the delay and autoplay, then starts the banner. setPagerMargin changes only
 * the left and right padding, keeping top and bottom.
 */
package com.brinelia.mth.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * 轮播图设置
 */
public class BannerUtil {

    /**
     * @param imageUrls 图片地址
     * @param delayTime 轮播间隔（秒）
     * @param isAutoPlay 是否自动轮播
     */
    public static void initBanner2(Banner banner, List<String> imageUrls, int delayTime, boolean isAutoPlay) {
        // A null banner or list does nothing and leaves the banner unstarted; an empty list still
        // goes through.
        if (banner == null || imageUrls == null) {
            return;
        }
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setImageLoader(new GlideBannerLoader());
        banner.setImages(imageUrls);
        // Converts seconds to the milliseconds the banner takes: 3 becomes 3000.
        banner.setDelayTime(delayTime * 1000);
        banner.isAutoPlay(isAutoPlay);
        banner.start();
    }

    /**
     * 设置轮播图左右间距
     */
    public static void setPagerMargin(Banner banner, int left, int right) {
        if (banner == null) {
            return;
        }
        banner.setPadding(left, banner.getPaddingTop(), right, banner.getPaddingBottom());
    }

    private static class GlideBannerLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // CENTER_CROP fills each slide, cropping whatever overflows.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Any path object is turned into its string, so URLs and other types with a useful
            // toString work; null becomes an empty string.
            GlideImageUtil.loadImage(imageView, path == null ? "" : path.toString());
        }
    }
}
