// Stand-in for the immersion-bar helper (com.bkcq.immersionbar_lib.ImmersionBars): draws the
// activity under a transparent status bar and sizes views; getActionBarHeight is the status-bar
// height, getTitleBarHeight the height of a title bar (the theme's actionBarSize).
package com.bkcq.immersionbar_lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBars {

    private static ImmersionBars instance;

    public static synchronized ImmersionBars getInstance() {
        if (instance == null) {
            instance = new ImmersionBars();
        }
        return instance;
    }

    /** Lays the activity out under a transparent status bar, with dark status icons when asked. */
    public void initTop(Activity activity, boolean darkFont) {
        if (activity == null) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** Gives the view (a spacer) the height of the status bar. */
    public void setStatusBarHeight(Context context, View view) {
        if (view == null) return;
        setViewSize(view, ViewGroup.LayoutParams.MATCH_PARENT, getActionBarHeight(context));
    }

    /** Sets the view's width and height in px (MATCH_PARENT/WRAP_CONTENT allowed; 0 means wrap content). */
    public void setViewSize(View view, int width, int height) {
        if (view == null) return;
        int w = width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
        int h = height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(w, h);
        } else {
            lp.width = w;
            lp.height = h;
        }
        view.setLayoutParams(lp);
    }

    /** The status-bar height in px. */
    public int getActionBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            int h = context.getResources().getDimensionPixelSize(id);
            if (h > 0) return h;
        }
        return Math.round(24 * context.getResources().getDisplayMetrics().density);
    }

    /** The height of a title bar in px: the theme's actionBarSize, 48dp without one. */
    public int getTitleBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return Math.round(48 * context.getResources().getDisplayMetrics().density);
    }
}
