package com.brinelia.mth.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.brinelia.mth.AppTestBase;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.login.bean.ConsumerBean;
import com.brinelia.mth.utils.LoadingProcessUtil;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the order and payment tests: a logged-in consumer, starts, toasts, dialogs, sent params. */
public abstract class OrderTestBase extends AppTestBase {

    @After
    public void resetPayment() {
        // Each test clears the Alipay result and closes the shared loading singleton, so neither
        // carries into the next test.
        PayTask.reset();
        LoadingProcessUtil.getInstance().closeProcess();
    }

    static ConsumerBean loginAs(String type) {
        // Only type varies. vip_end_time 2027-12-31 shows up in expected texts such as the expiry
        // and renewal messages.
        return loginWithConsumer("{\"nick_name\":\"小蜜\",\"type\":\"" + type
                + "\",\"mobile\":\"13800000000\",\"vip_end_time\":\"2027-12-31\"}");
    }

    static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static JSONObject params(String key) throws Exception {
        return new JSONObject(server.lastRequest(key).param("params"));
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * This is static, so the one-second spacing holds across tests in the same JVM.
     */
    private static long lastClick;

    /** Clicks a second after the last click, as a user would: the app drops clicks within a second of wall time. */
    static void click(View v) {
        // The wait runs until 1050 ms after the last click, leaving 50 ms of margin over the one
        // second.
        long wait = lastClick + 1050 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        lastClick = System.currentTimeMillis();
        // The main looper's clock is also advanced past a second, covering time measured on that
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        v.performClick();
        idleUntilQuiet();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The first shown view under root whose text is exactly text. */
    static View byText(View root, String text) {
        // A hidden view hides its whole subtree.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Only an exact full-text match counts.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            // The search is depth-first in child order, so the first match found wins.
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = byText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View byText(Activity a, String text) {
        return byText(a.getWindow().getDecorView(), text);
    }

    /** Every text shown under root, joined by "|". */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, and every kept text is followed by "|", including the last.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Clicks the ConfirmDialog's left or right button. */
    static void dialogButton(String label) {
        // If no view has the label, byText returns null and the click then fails.
        View b = byText(dialog().getWindow().getDecorView(), label);
        click(b);
    }

    /** Clicks the left button of the ConfirmDialog on screen; returns its message. */
    static String confirmLeft() {
        Dialog d = dialog();
        // The message is read before the click.
        String msg = String.valueOf(((TextView) d.findViewById(R.id.dialog_confirm_title)).getText());
        click(d.findViewById(R.id.dialog_confirm_btn_left));
        return msg;
    }

    /** The view with id inside the nearest ancestor of the text's view that holds such a view. */
    static View near(Activity a, String text, int id) {
        View v = byText(a, text);
        // The walk goes up one ancestor at a time until the parent is no longer a View. It returns
        // null if no ancestor holds the id.
        while (v != null) {
            View found = v.findViewById(id);
            if (found != null) return found;
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return null;
    }
}
