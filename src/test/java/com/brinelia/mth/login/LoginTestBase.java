/*
 * Test helpers for the login screens. They start the activity that another activity asked for,
 * type into and read text views, and read the next started intent, its request code and the result
 * code. They also parse the "params" JSON of the last request the shared `server` recorded,
 * inspect and click the latest dialog, space out clicks and compute MD5 hex. Before each test,
 * `keepAppToken` from the base class runs.
 */
package com.brinelia.mth.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brinelia.mth.AppTestBase;
import com.brinelia.mth.R;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of this part's tests: starting screens as their callers do, clicks, toasts, dialogs, sent params. */
public abstract class LoginTestBase extends AppTestBase {

    @Before
    public void appToken() {
        keepAppToken();
    }

    /** Starts the screen the activity asked for, with the same intent. */
    <T extends Activity> T follow(Intent intent, Class<T> cls) {
        // This fails the test unless the intent names cls. An intent without a component would
        // throw here instead.
        org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    static Bundle type(int activityType) {
        Bundle b = new Bundle();
        // The int is narrowed to a byte, so values above 127 wrap: 200 is stored as -56.
        b.putByte("activity_type", (byte) activityType);
        return b;
    }

    static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
        // Idling runs whatever the text change posted to the main looper before the test reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static int requestCode(Activity a) {
        // This needs a pending started-for-result activity; otherwise the null access fails the
        // test.
        return shadowOf(a).getNextStartedActivityForResult().requestCode;
    }

    static int result(Activity a) {
        return shadowOf(a).getResultCode();
    }

    static JSONObject params(String key) throws Exception {
        return new JSONObject(server.lastRequest(key).param("params"));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String dialogTitle() {
        // This reads the confirm dialog's title view and fails if no dialog has been shown.
        return String.valueOf(((TextView) dialog().findViewById(R.id.dialog_confirm_title)).getText());
    }

    static void dialogRight() {
        click(dialog().findViewById(R.id.dialog_confirm_btn_right));
        // Waiting until quiet lets any request started by the right button finish and its reply
        // reach the screen.
        idleUntilQuiet();
    }

    /** Clicks as a person would: a second apart, since the app's listeners drop double taps. */
    static void click(View v) {
        try {
            // The delay is 1010 ms, just over one second. Every click therefore costs at least
            // that much wall time. An interrupt is ignored and the click still happens.
            Thread.sleep(1010);
        } catch (InterruptedException ignored) {
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickAndWait(View v) {
        click(v);
        idleUntilQuiet();
    }

    static String md5(String s) throws Exception {
        byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        // The `%02x` format writes each byte as two lowercase hex digits, even when negative: -1
        // gives "ff" and 10 gives "0a". The result is always 32 characters.
        for (byte b : d) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
