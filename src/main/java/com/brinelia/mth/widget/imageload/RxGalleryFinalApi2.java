/*
 * Wraps RxGalleryFinal to open a single-image picker for one Activity, either with a crop step or
 * without. The picked result goes to the RxBus subscriber passed in. Each open method returns the
 * same wrapper so calls can chain. The cropped-image listener is registered separately through a
 * static method on the library-wide RxGalleryListener, so it does not depend on any wrapper
 * instance.
 */
package com.brinelia.mth.widget.imageload;

import android.app.Activity;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

/**
 * 图片选择：单选图片，可选裁剪
 */
public class RxGalleryFinalApi2 {

    private final Activity mActivity;

    private RxGalleryFinalApi2(Activity context) {
        this.mActivity = context;
    }

    /**
     * Not a singleton: every call creates a new wrapper bound to the given Activity.
     */
    public static RxGalleryFinalApi2 getInstance(Activity context) {
        return new RxGalleryFinalApi2(context);
    }

    /**
     * 单选图片并裁剪，裁剪结果由 onCropImageResult 的监听收到
     */
    public RxGalleryFinalApi2 openGalleryRadioImgDefault(RxBusResultDisposable<ImageRadioResultEvent> rxBusResultDisposable) {
        // Only the crop() step differs from openGalleryRadioImg2. The picked image is delivered to
        // the subscriber, and the cropped image to the listener set through onCropImageResult.
        RxGalleryFinal.with(mActivity)
                .image()
                .radio()
                .crop()
                .subscribe(rxBusResultDisposable)
                .openGallery();
        return this;
    }

    /**
     * 单选图片，不裁剪
     */
    public RxGalleryFinalApi2 openGalleryRadioImg2(RxBusResultDisposable<ImageRadioResultEvent> rxBusResultDisposable) {
        RxGalleryFinal.with(mActivity)
                .image()
                .radio()
                .subscribe(rxBusResultDisposable)
                .openGallery();
        return this;
    }

    /**
     * 裁剪后的图片回调
     */
    public static void onCropImageResult(IRadioImageCheckedListener listener) {
        // Registers on the shared RxGalleryListener rather than on a wrapper, so it can be called
        // before any picker is opened.
        RxGalleryListener.getInstance().setRadioImageCheckedListener(listener);
    }
}
