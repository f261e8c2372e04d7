package com.brinelia.mth.tribe;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brinelia.mth.AppTestBase;
import com.brinelia.mth.R;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** Helpers of this part's tests: waiting for a request, the JSON params it sent, toasts, dialogs, rows. */
abstract class TribeTestBase extends AppTestBase {

    /** Butterknife's click guard is static and re-opened by a posted runnable a previous test may have left unrun. */
    @Before
    public void openClickGuard() throws Exception {
        java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /** Waits for a request with this key and returns its "params" group. */
    static JSONObject awaitParams(String key) throws Exception {
        ApiServer.RecordedRequest r = awaitRequest(key);
        return new JSONObject(r.param("params"));
    }

    static ApiServer.RecordedRequest awaitRequest(String key) {
        idleUntil(() -> server.lastRequest(key) != null, 8000);
        ApiServer.RecordedRequest r = server.lastRequest(key);
        if (r == null) throw new AssertionError("no request " + key + "; got " + server.getRequests());
        idleUntilQuiet();
        return r;
    }

    /** Text of the app's last toast (ToastUtil shows its text in a custom view). */
    static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        StringBuilder sb = new StringBuilder();
        collectText(t.getView(), sb);
        return sb.toString();
    }

    static String allText(View v) {
        StringBuilder sb = new StringBuilder();
        collectText(v, sb);
        return sb.toString();
    }

    private static void collectText(View v, StringBuilder sb) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectText(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    static String screenText(Activity a) {
        return allText(a.getWindow().getDecorView());
    }

    /** Clicks the right (confirm) button of the confirm dialog showing now. */
    static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog");
        d.findViewById(R.id.dialog_confirm_btn_right).performClick();
        idle();
    }

    /** The row at position, laid out on a tall screen at once: in these lists scrolling alone leaves some rows unbound. */
    protected static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h == null) throw new AssertionError("no row " + position);
        return h.itemView;
    }

    static void idle() {
        idleUntil(() -> true, 0);
    }
}
