// Stand-in for RxGalleryFinal's cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent: the
// one image picked in single-choice mode.
package cn.finalteam.rxgalleryfinal.rxbus.event;

import cn.finalteam.rxgalleryfinal.bean.ImageCropBean;

public class ImageRadioResultEvent extends BaseResultEvent {

    private final ImageCropBean result;

    public ImageRadioResultEvent(ImageCropBean result) {
        this.result = result;
    }

    public ImageCropBean getResult() {
        return result;
    }
}
