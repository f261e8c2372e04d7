package com.brinelia.mth.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinelia.mth.AppTestBase;
import com.brinelia.mth.activity.LoadingActivity;
import com.brinelia.mth.activity.MainV3Activity;
import com.brinelia.mth.activity.location.model.bean.LocationBean;
import com.brinelia.mth.activity.market.BeekeMarketActivity;
import com.brinelia.mth.application.BApplication;
import com.youth.banner.Banner;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.brinelia.mth.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the street market tests: start a screen as its caller does, reach list rows, read what was sent. */
public abstract class MarketTestBase extends AppTestBase {

    /**
     * Each test starts logged out with an empty location. A test sees a city only if it sets one.
     */
    @Before
    public void clearUser() {
        BApplication.getInstance().setLoginToken(null);
        BApplication.getInstance().setLocationBean(new LocationBean());
    }

    /** A chosen city with its served area, as LocationActivity leaves it. */
    protected static void city(String city, String areaId) {
        LocationBean bean = new LocationBean();
        bean.setCity(city);
        bean.setLocal(city);
        bean.setArea_id(areaId);
        BApplication.getInstance().setLocationBean(bean);
    }

    /**
     * Extras are key/value pairs. An odd count throws ArrayIndexOutOfBoundsException on the last
     * key.
     */
    protected static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(cls, intent);
    }

    /**
     * The street market as the user opens it: the launcher, 同意 on the consent, the 商城 tab and its
     * banner that jumps to beikeMstreet (the second of the stand-in's banners).
     */
    protected static BeekeMarketActivity openStreetMarket() {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LoadingActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_right).performClick();
        MainV3Activity main = follow(MainV3Activity.class);
        main.findViewById(R.id.bk_rb2).performClick();
        View banner = row((RecyclerView) main.findViewById(R.id.fragment_home_tab_recyview), 0);
        ((Banner) banner.findViewById(R.id.item_mall_home_banner_b)).getViewPager().getChildAt(1).performClick();
        return follow(BeekeMarketActivity.class);
    }

    /** Starts the activity the app asked for next, which must be a cls (intents without a component, like the permission request, are passed over). */
    protected static <T extends Activity> T follow(Class<T> cls) {
        // Holds the found intent, since the lambda can only write into an effectively final array.
        Intent[] next = new Intent[1];
        // Polls for up to 5000 ms. Intents without a component are taken off the queue and
        // dropped; the first with a component ends the wait.
        assertTrue(cls.getSimpleName() + " not started", idleUntil(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        }, 5000));
        // The first activity started must be cls. Anything started after it stays queued for the
        // next follow() or next().
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return start(cls, next[0]);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static long lastClick;

    /** Taps the view; taps on one listener within a second are dropped by NoDoubleClickListener, so they are spaced. */
    protected static void click(View root, int id) {
        // Worked example: a tap 300 ms after the last one sleeps 800 ms. lastClick is static, so
        // the spacing also holds across tests.
        long wait = lastClick + 1100 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        root.findViewById(id).performClick();
        lastClick = System.currentTimeMillis();
        // Idling after the tap lets its requests and started activities finish before the caller
        // checks them.
        idleUntilQuiet();
    }

    /** The JSON "params" the app sent with the last request of this service. */
    protected static JSONObject sent(String service) throws Exception {
        // Asserting first makes a missing request fail with the service name instead of a
        // NullPointerException.
        assertNotNull(service + " not requested", server.lastRequest(service));
        return new JSONObject(server.lastRequest(service).param("params"));
    }

    /**
     * Returns null when nothing was started. Callers use that to show a tap led nowhere.
     */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
