/*
 * Starts and closes activities with a fade transition. Start methods build an Intent with optional
 * extras and add NEW_TASK when the Context is not an Activity. The result variants unwrap the
 * Context to its Activity first. Closing methods set any result, finish the Activity and apply the
 * fade. A null Context or Activity makes each public method return without doing anything.
 */
package com.brinelia.mth.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 页面跳转
 */
public class IntentUtil {

    public static void gotoActivity(Context context, Class<?> cls) {
        gotoActivity(context, cls, null);
    }

    public static void gotoActivity(Context context, Class<?> cls, Bundle bundle) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            // Starting from a Context that is not an Activity, such as the Application, requires
            // NEW_TASK, otherwise startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // enterAnim finds no Activity behind an application Context, so the fade only applies when
        // starting from an Activity.
        enterAnim(context);
    }

    public static void gotoActivityForResult(Context context, Class<?> cls, int requestCode) {
        gotoActivityForResult(context, cls, null, requestCode);
    }

    /**
     * 带返回结果的跳转，context 须为 Activity，否则按普通跳转处理
     */
    public static void gotoActivityForResult(Context context, Class<?> cls, Bundle bundle, int requestCode) {
        Activity activity = getActivity(context);
        if (activity == null) {
            // For a Service or Application Context, the page still opens, but no result comes back
            // for requestCode.
            gotoActivity(context, cls, bundle);
            return;
        }
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
        enterAnim(activity);
    }

    /**
     * 返回上一页并带回结果
     */
    public static void backActivityForResult(Activity activity, int resultCode) {
        backActivityForResult(activity, null, resultCode);
    }

    public static void backActivityForResult(Activity activity, Bundle bundle, int resultCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result is set before exitAnim finishes the Activity, so the caller's
        // onActivityResult receives it.
        activity.setResult(resultCode, intent);
        exitAnim(activity);
    }

    /**
     * 返回上一页
     */
    public static void backPreviousActivity(Activity activity) {
        exitAnim(activity);
    }

    /**
     * 拨打电话（打开拨号页面）
     */
    public static void call(Context context, String phone) {
        if (context == null) {
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission; a null phone gives a bare "tel:" URI.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 进入动画
     */
    public static void enterAnim(Context context) {
        Activity activity = getActivity(context);
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * 关闭当前页面，带退出动画
     */
    public static void exitAnim(Context context) {
        Activity activity = getActivity(context);
        if (activity != null) {
            activity.finish();
            // overridePendingTransition is called right after finish so that the fade applies to
            // the closing transition.
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * 取 Context 所属的 Activity，没有时为 null
     */
    private static Activity getActivity(Context context) {
        // Walks through wrapper Contexts, such as a ContextThemeWrapper from a themed view, down
        // to the Activity inside. The loop stops at a Context that is not a wrapper, or at null,
        // and then returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
