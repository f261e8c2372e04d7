// Stand-in for the dinn logcat helper (dinn.logcat.utils.LogUtil): static logging over
// android.util.Log. Without a tag the calling class's simple name is the tag.
package dinn.logcat.utils;

import android.util.Log;

public class LogUtil {

    private static boolean showLog = true;

    public static boolean isShowLog() {
        return showLog;
    }

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    public static void v(String msg) {
        v(callerTag(), msg);
    }

    public static void v(String tag, String msg) {
        if (showLog) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(callerTag(), msg);
    }

    public static void d(String tag, String msg) {
        if (showLog) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(callerTag(), msg);
    }

    public static void i(String tag, String msg) {
        if (showLog) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(callerTag(), msg);
    }

    public static void w(String tag, String msg) {
        if (showLog) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(callerTag(), msg);
    }

    public static void e(String tag, String msg) {
        if (showLog) Log.e(tag, String.valueOf(msg));
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement el : trace) {
            if (!el.getClassName().equals(LogUtil.class.getName())) {
                String name = el.getClassName();
                name = name.substring(name.lastIndexOf('.') + 1);
                int inner = name.indexOf('$');
                return inner > 0 ? name.substring(0, inner) : name;
            }
        }
        return "LogUtil";
    }
}
