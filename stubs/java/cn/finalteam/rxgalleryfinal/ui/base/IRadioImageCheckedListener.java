// Stand-in for RxGalleryFinal's cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener:
// told the cropped image (a java.io.File) after a single-choice pick with crop.
package cn.finalteam.rxgalleryfinal.ui.base;

public interface IRadioImageCheckedListener {

    void cropAfter(Object t);

    boolean isActivityFinish();
}
