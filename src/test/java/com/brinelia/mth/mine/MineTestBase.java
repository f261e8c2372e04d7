package com.brinelia.mth.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinelia.mth.AppTestBase;
import com.brinelia.mth.activity.login.bean.ConsumerBean;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of this part's tests: a logged-in consumer as LoginModel leaves it, toasts, dialogs, starts. */
public abstract class MineTestBase extends AppTestBase {

    @BeforeClass
    public static void noOutsideHosts() {
        // TimeUtil.getNowDate asks a time host first; on a device that call on the main thread fails
        // at once and the local date is used. Here a closed local proxy makes it fail the same way
        // (127.* never goes through the proxy, so the API stand-in is still reached).
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Nothing listens on local port 9, so every proxied connect fails at once instead of
        // waiting.
        System.setProperty("http.proxyPort", "9");
    }

    @AfterClass
    public static void outsideHostsAgain() {
        // Cleared after the class, so later test classes reach hosts without the proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** login() plus the consumer LoginModel stores, and the app token the app keeps. */
    static ConsumerBean loginAs(String type) {
        // type sets the level the screens show. invitation_mobile comes back masked as 139****5678
        // on the inviter page.
        return loginWithConsumer("{\"nick_name\":\"小蜜\",\"type\":\"" + type
                + "\",\"invitation_mobile\":\"13912345678\",\"invitationCode\":\"AB12345\",\"vip_end_time\":\"2027-12-31\"}");
    }

    static String text(Activity a, int id) {
        // String.valueOf turns styled text into a plain String for comparison. A null text gives
        // "null".
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    static Intent next(Activity a) {
        // Each call takes one started intent off the queue. The next call returns the following
        // one, or null.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The params JSON the app sent for service key. */
    static JSONObject params(String key) throws Exception {
        // Uses only the last request for key. It throws when none was sent, because lastRequest
        // then gives null.
        return new JSONObject(server.lastRequest(key).param("params"));
    }

    static Dialog dialog() {
        // Returns the dialog most recently shown, so call it right after the click that opens the
        // wanted one.
        return ShadowDialog.getLatestDialog();
    }

    /** The first visible view under root whose text is exactly text. */
    static View byText(View root, String text) {
        // Depth-first in child order. contentEquals compares characters only, so styled text still
        // matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = byText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Clicks as a person would: a second apart, since the app's listeners drop double taps. */
    static void click(View v) {
        try {
            Thread.sleep(1010);   // the listeners time taps by the wall clock (Calendar)
        } catch (InterruptedException ignored) {
        }
        v.performClick();
        // Runs only what the click posted to the main looper. Work on other threads needs
        // idleUntilQuiet.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
