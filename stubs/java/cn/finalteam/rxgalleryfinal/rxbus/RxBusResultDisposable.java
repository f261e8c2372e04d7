// Stand-in for RxGalleryFinal's cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable: receives
// the gallery's result event in onEvent (on the main thread). No RxJava underneath.
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

public abstract class RxBusResultDisposable<T> {

    private volatile boolean disposed;

    protected abstract void onEvent(T t) throws Exception;

    /** Hands one event to onEvent; an exception it throws goes to onError. */
    public final void onNext(T t) {
        if (disposed) return;
        try {
            onEvent(t);
        } catch (Exception e) {
            onError(e);
        }
    }

    public void onError(Throwable e) {
        Log.e("RxGalleryFinal", "onEvent failed", e);
    }

    public void onComplete() {
    }

    public void dispose() {
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
