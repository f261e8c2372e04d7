package com.brinelia.mth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinelia.mth.activity.login.bean.ConsumerBean;
import com.brinelia.mth.activity.login.bean.LoginToken;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.AppToken;
import com.brinelia.mth.utils.JsonUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the app's tests: the API stand-in on 127.0.0.1 with api.server pointing at it,
 * and idling the main looper while replies are on their way.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start();
        System.setProperty("api.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("api.server");
    }

    @Before
    public void resetServer() {
        server.clearAnswers();
        server.clearRequests();
    }

    /**
     * One JVM runs every test class: static singletons would keep the screens, dialogs and
     * subscribers of earlier tests (a finished activity still registered on EventBus reacting to
     * this test's events, a loading dialog of an old window dismissed here). They start as in a
     * fresh process.
     */
    @Before
    public void resetStatics() throws Exception {
        clearStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
        clearStatic(com.brinelia.mth.utils.LoadingProcessUtil.class, "instance");
        clearStatic(com.brinelia.mth.utils.dialog.DiaLogUtil.class, "dialog");
        clearStatic(com.brinelia.mth.utils.ToastUtil.class, "toast");
        // butterknife's click guard is static; the runnable that opens it again after a click is
        // dropped when a test ends first, and every bound click of later tests would be ignored.
        Field guard = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.setBoolean(null, true);
    }

    private static void clearStatic(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Lets requests still under way finish before the next test, so no reply lands in it. */
    @After
    public void awaitCalls() throws InterruptedException {
        okhttp3.Dispatcher dispatcher = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 3000;
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    protected static boolean idleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Runs the main looper until no request has come in for a while (replies delivered). */
    protected static void idleUntilQuiet() {
        int[] seen = {-1};
        long[] since = {System.currentTimeMillis()};
        idleUntil(() -> {
            int n = server.getRequests().size();
            if (n != seen[0]) {
                seen[0] = n;
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 400;
        }, 10000);
    }

    /** The text of the latest toast; ToastUtil shows its text in its own view. */
    protected static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        android.widget.TextView tv = t.getView().findViewById(R.id.toast_txt);
        if (tv == null) tv = t.getView().findViewById(R.id.toast_layout_collect_txt);
        return String.valueOf(tv.getText());
    }

    /** Logs a user in the way LoginModel does with a login reply. */
    protected static LoginToken login() {
        LoginToken token = JsonUtil.parseJsonToBean("{\"user_token\":\"test-token\",\"security_code\":\"test-code\","
                + "\"user_id\":\"1001\",\"member_id\":\"M1001\",\"mobile\":\"13800000000\"}", LoginToken.class);
        BApplication.getInstance().setLoginToken(token);
        return token;
    }

    /** The app token the launcher keeps. */
    protected static void keepAppToken() {
        AppToken appToken = new AppToken();
        appToken.setApp_token("app-token");
        appToken.setSecurity_code("app-code");
        BApplication.getInstance().setAppToken(appToken);
    }

    /** login() with the app token kept and this consumer record, as LoginModel leaves them. */
    protected static ConsumerBean loginWithConsumer(String consumerJson) {
        login();
        keepAppToken();
        ConsumerBean c = JsonUtil.parseJsonToBean(consumerJson, ConsumerBean.class);
        BApplication.getInstance().setConsumer(c);
        return c;
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Screens left open would stay subscribed to EventBus in the next test. */
    @After
    public void destroyStarted() {
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        started.clear();
    }

    /** Starts the screen as its caller does, with these extras, and lets the replies come in. */
    protected static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        return start(cls, intent);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        started.add(c);
        T a = c.setup().get();
        idleUntilQuiet();
        return a;
    }

    /** Starts the activity the app asked for with this intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) {
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hosts a page the way a tab host adds it. */
    protected static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleUntilQuiet();
        return activity;
    }

    /** Lays the list out on a short screen and scrolls it down to its end, as a person asks for more. */
    protected static void scrollDown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        idleUntilQuiet();
    }

    /** The row at position, scrolled into view and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }
}
