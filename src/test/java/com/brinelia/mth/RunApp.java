/*
 * The single test run() does the whole walk: main() runs it through JUnitCore. run() starts the
 * local ApiServer and sends other HTTP through a proxy on a closed local port. It then builds the
 * launch intent, or one from app.args, starts it, and taps through the privacy dialog if one
 * shows. After that it follows started activities for at most ten hops. Each start idles the main
 * looper for app.idle.ms. The server is stopped in finally whatever happens.
 */
package com.brinelia.mth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinelia.mth.utils.dialog.ProtocolDialog;

import org.junit.Test;
import org.junit.internal.TextListener;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program headless under Robolectric, as the host would: the API stand-in, the manifest's
 * launcher (with the manifest's Application), then every activity it starts, until none starts another.
 * Prints the view tree of the last screen and writes target/screenshots/&lt;activity&gt;.png.
 * Arguments (system property app.args): [activity class [key=value ...]] starts that screen instead.
 * Not a test (Surefire runs *Test only): scripts/run-app.sh calls main().
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    /**
     * Runs this class's one test with console output; the exit code lets a shell see whether it
     * failed.
     */
    public static void main(String[] args) {
        JUnitCore junit = new JUnitCore();
        junit.addListener(new TextListener(System.out));
        Result result = junit.run(RunApp.class);
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ApiServer server = new ApiServer().start();
        System.setProperty("api.server", server.url());
        // no request leaves this machine: hosts the code names itself (e.g. TimeUtil's time server) meet a closed port
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Java's default http.nonProxyHosts exempts localhost, so the local server is still
        // reached directly.
        System.setProperty("http.proxyPort", "9");
        try {
            // An unset property splits into one empty element, which selects the launcher.
            // "pkg.SomeActivity id=5" starts that class with the string extra id set to "5".
            String[] args = System.getProperty("app.args", "").trim().split("\\s+");
            Intent intent;
            if (args[0].isEmpty()) {
                String pkg = RuntimeEnvironment.getApplication().getPackageName();
                intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            } else {
                intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(args[0]));
                for (int i = 1; i < args.length; i++) {
                    String[] kv = args[i].split("=", 2);
                    // The key data is special: it sets ACTION_VIEW and the parsed URI instead of
                    // adding an extra.
                    if (kv[0].equals("data")) {
                        intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(kv[1]));
                    } else {
                        // Every extra is a String, and a bare key without "=" gets the empty
                        // string.
                        intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
                    }
                }
            }
            Activity activity = start(intent);
            // Only the most recent dialog is checked, and it gets the confirm tap only if it is a
            // ProtocolDialog that is showing.
            Dialog consent = ShadowDialog.getLatestDialog();
            if (consent instanceof ProtocolDialog && consent.isShowing()) {
                // first run: the user agrees to the privacy terms, as a person would
                System.out.println("privacy consent: tap " + ((TextView) consent.findViewById(R.id.dialog_confirm_btn_right)).getText());
                consent.findViewById(R.id.dialog_confirm_btn_right).performClick();
                idle(Long.getLong("app.idle.ms", 3000L));
            }
            // At most ten more screens are followed, so screens that keep starting each other
            // cannot loop forever.
            for (int i = 0; i < 10; i++) {
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    break;
                }
                // An implicit intent has no component and so no class to start. It is printed, and
                // the loop asks the same screen for its next started activity.
                if (next.getComponent() == null) {
                    System.out.println("intent for another app: " + next);
                    continue;
                }
                activity = start(next);
            }
            dump(activity.getWindow().getDecorView(), "");
            // Dialogs live in their own windows, so they are dumped apart from the activity's
            // tree.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog " + dialog.getClass().getName() + ":");
                dump(dialog.getWindow().getDecorView(), "  ");
            }
            File png = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
            screenshot(activity.getWindow().getDecorView(), png);
            System.out.println("screenshot: " + png.getPath());
        } finally {
            server.stop();
        }
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("start " + cls.getName() + " " + (intent.getExtras() == null ? "" : intent.getExtras()));
        // setup() takes the activity through create, start, post-create, resume and visible.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(Long.getLong("app.idle.ms", 3000L));
        return activity;
    }

    /** Runs the main looper until the stand-in's replies are in. */
    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Idles in 50 ms steps for the full time rather than until quiet, so that replies handled
        // on other threads get posted and run. The last idle catches anything posted during the
        // final sleep.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void dump(View v, String indent) {
        // Views that are invisible or gone are skipped, together with their whole subtrees.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                // An id with no resource name, such as a generated one, falls back to its number.
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                id = " #" + v.getId();
            }
        }
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void screenshot(View decor, File out) throws Exception {
        // A view that is not yet laid out has zero size, which createBitmap rejects, so each side
        // is at least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates target/screenshots if it does not exist yet.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
