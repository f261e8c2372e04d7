// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.RxGalleryFinal) over the system gallery:
// with(activity).image().radio()[.crop()].subscribe(disposable).openGallery() opens ACTION_PICK
// for one image; the picked image (copied to the app's cache) goes to the disposable as an
// ImageRadioResultEvent, and with crop the system crop screen follows (skipped when nothing
// handles it) and RxGalleryListener's IRadioImageCheckedListener gets the cropped file. The
// calling activity must be a FragmentActivity: a headless fragment receives the results.
package cn.finalteam.rxgalleryfinal;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.BaseResultEvent;
import cn.finalteam.rxgalleryfinal.ui.fragment.GalleryResultFragment;

public class RxGalleryFinal {

    private final Context context;
    private boolean image = true;
    private boolean radio = true;
    private boolean crop;
    private RxBusResultDisposable<? extends BaseResultEvent> disposable;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal image() {
        image = true;
        return this;
    }

    public RxGalleryFinal radio() {
        radio = true;
        return this;
    }

    public RxGalleryFinal crop() {
        return crop(true);
    }

    public RxGalleryFinal crop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<? extends BaseResultEvent> disposable) {
        this.disposable = disposable;
        return this;
    }

    public boolean isCrop() {
        return crop;
    }

    public void openGallery() {
        if (!(context instanceof FragmentActivity)) {
            throw new IllegalStateException("RxGalleryFinal needs a FragmentActivity");
        }
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        GalleryResultFragment fragment = (GalleryResultFragment) fm.findFragmentByTag(GalleryResultFragment.TAG);
        if (fragment == null) {
            fragment = new GalleryResultFragment();
            fm.beginTransaction().add(fragment, GalleryResultFragment.TAG).commitNowAllowingStateLoss();
        }
        fragment.pick(disposable, crop);
    }
}
