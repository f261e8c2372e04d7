// Stand-in for RxGalleryFinal's cn.finalteam.rxgalleryfinal.ui.RxGalleryListener: holds the
// listener told about the cropped image.
package cn.finalteam.rxgalleryfinal.ui;

import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

public class RxGalleryListener {

    private static final RxGalleryListener INSTANCE = new RxGalleryListener();
    private IRadioImageCheckedListener radioImageCheckedListener;

    public static RxGalleryListener getInstance() {
        return INSTANCE;
    }

    public RxGalleryListener setRadioImageCheckedListener(IRadioImageCheckedListener listener) {
        this.radioImageCheckedListener = listener;
        return this;
    }

    public IRadioImageCheckedListener getRadioImageCheckedListener() {
        return radioImageCheckedListener;
    }
}
