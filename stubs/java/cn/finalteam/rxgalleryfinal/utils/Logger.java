// Stand-in for RxGalleryFinal's cn.finalteam.rxgalleryfinal.utils.Logger: its debug switch and
// logging over android.util.Log.
package cn.finalteam.rxgalleryfinal.utils;

import android.util.Log;

public class Logger {

    public static boolean DEBUG = false;
    public static final String TAG = "RxGalleryFinal";

    public static void i(String msg) {
        if (DEBUG) Log.i(TAG, msg);
    }

    public static void e(String msg) {
        if (DEBUG) Log.e(TAG, msg);
    }
}
