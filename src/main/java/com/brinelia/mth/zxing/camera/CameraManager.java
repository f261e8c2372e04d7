package com.brinelia.mth.zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Holds the scan frame for the viewfinder: a centred square of 5/8 of the screen's short side.
 * The frame is null until init gives the context.
 */
public final class CameraManager {

    /**
     * One shared instance, created lazily in get. It is not synchronized, so callers are expected
     * to stay on one thread.
     */
    private static CameraManager cameraManager;

    private Context context;
    private Rect framingRect;

    private CameraManager() {
    }

    /**
     * Keeps only the application context, so the static field holds no activity. Clearing the
     * frame forces it to be worked out again.
     */
    public static void init(Context context) {
        get().context = context.getApplicationContext();
        get().framingRect = null;
    }

    public static CameraManager get() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    public Rect getFramingRect() {
        // Stays null until init supplies a context. It is then cached and not recomputed on
        // rotation until the next init.
        if (framingRect == null && context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // For example, on 1080x1920 the size is 675, left is 202 and top is 622.
            int size = Math.min(dm.widthPixels, dm.heightPixels) * 5 / 8;
            int left = (dm.widthPixels - size) / 2;
            int top = (dm.heightPixels - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }
}
