package com.brinelia.mth.market;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinelia.mth.AppTestBase;
import com.brinelia.mth.activity.location.model.bean.LocationBean;
import com.brinelia.mth.application.BApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.brinelia.mth.R;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the street market tests: start a screen as its caller does, reach list rows, read what was sent. */
public abstract class MarketTestBase extends AppTestBase {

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

    protected static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idleUntilQuiet();
        return activity;
    }

    /** Hosts a page the way a tab host adds it. */
    protected static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleUntilQuiet();
        return activity;
    }

    /** The row at position, scrolled into view and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static long lastClick;

    /** Taps the view; taps on one listener within a second are dropped by NoDoubleClickListener, so they are spaced. */
    protected static void click(View root, int id) {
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
        idleUntilQuiet();
    }

    /** The text of the last toast (ToastUtil shows its own view). */
    protected static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : text(toast.getView(), R.id.toast_txt);
    }

    /** The JSON "params" the app sent with the last request of this service. */
    protected static JSONObject sent(String service) throws Exception {
        assertNotNull(service + " not requested", server.lastRequest(service));
        return new JSONObject(server.lastRequest(service).param("params"));
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
