package com.brinelia.mth.mall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brinelia.mth.AppTestBase;
import com.brinelia.mth.activity.location.model.bean.LocationBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.LoadingProcessUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the mall, search, hometown and coupon tests: start as the caller does, rows, clicks, what was sent. */
public abstract class MallTestBase extends AppTestBase {

    /**
     * Every test starts logged out with an empty location, so no user state carries over from an
     * earlier test.
     */
    @Before
    public void clearUser() {
        BApplication.getInstance().setLoginToken(null);
        BApplication.getInstance().setConsumer(null);
        BApplication.getInstance().setLocationBean(new LocationBean());
    }

    @After
    public void closeLoading() {
        // The loading dialog is one shared instance. Closing it keeps isShow() from leaking into
        // the next test.
        LoadingProcessUtil.getInstance().closeProcess();
    }

    /** A logged-in member with a consumer record carrying this invitation code. */
    static void member(String invitationCode) {
        loginWithConsumer("{\"nick_name\":\"小蜜\",\"type\":\"1\",\"mobile\":\"13800000000\"}").setInvitationCode(invitationCode);
    }

    /**
     * kv alternates key and value. An odd length throws on kv[i + 1]. Byte and Integer values keep
     * their type, so getByteExtra and getIntExtra can read them. Any other non-null value fails
     * the String cast.
     */
    static Bundle extras(Object... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Byte) b.putByte((String) kv[i], (Byte) v);
            else if (v instanceof Integer) b.putInt((String) kv[i], (Integer) v);
            else b.putString((String) kv[i], (String) v);
        }
        return b;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Static, so the spacing also holds between tests run in the same JVM.
     */
    private static long lastClick;

    /** Taps the view; taps within a second are dropped by NoDoubleClickListener, so they are spaced. */
    static void click(View v) {
        // 1050 ms is the one-second window plus a 50 ms margin. For example, a tap 300 ms after
        // the last one sleeps 750 ms.
        long wait = lastClick + 1050 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        v.performClick();
        // Stamped after the tap, so the next wait counts from when this click actually happened.
        lastClick = System.currentTimeMillis();
        idleUntilQuiet();
    }

    /** The values one field of "params" took over all requests of this service. */
    static java.util.List<String> sentValues(String service, String field) throws Exception {
        java.util.List<String> out = new java.util.ArrayList<>();
        // One entry per request, in order. A request without the field adds "" rather than
        // failing.
        for (stubserver.ApiServer.RecordedRequest r : server.getRequests(service)) {
            out.add(new JSONObject(r.param("params")).optString(field));
        }
        return out;
    }

    static void click(View root, int id) {
        click(root.findViewById(id));
    }

    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static View dialogRoot() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }

    /** The JSON "params" the app sent with the last request of this service. */
    static JSONObject sent(String service) throws Exception {
        // Fails with the service name, instead of a null pointer on the next line.
        assertNotNull(service + " not requested", server.lastRequest(service));
        return new JSONObject(server.lastRequest(service).param("params"));
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Ends a pull-down on the refresh layout: its handler starts the refresh. */
    static void pull(View ptr) throws Exception {
        // Reads the library's private handler field, so this breaks if that field is renamed.
        // Calling onRefreshBegin directly skips the drag gesture.
        java.lang.reflect.Field f = in.srain.cube.views.ptr.PtrFrameLayout.class.getDeclaredField("mPtrHandler");
        f.setAccessible(true);
        ((in.srain.cube.views.ptr.PtrHandler) f.get(ptr)).onRefreshBegin((in.srain.cube.views.ptr.PtrFrameLayout) ptr);
        idleUntilQuiet();
    }

    static String fail(String msg) {
        // msg is spliced in unescaped, so it must hold no quote or backslash.
        return "{\"rsp_code\":\"fail\",\"error_code\":\"err\",\"error_msg\":\"" + msg + "\"}";
    }
}
