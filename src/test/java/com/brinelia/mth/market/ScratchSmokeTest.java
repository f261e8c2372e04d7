package com.brinelia.mth.market;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinelia.mth.AppTestBase;
import com.brinelia.mth.activity.location.model.bean.LocationBean;
import com.brinelia.mth.activity.market.*;
import com.brinelia.mth.application.BApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class ScratchSmokeTest extends AppTestBase {

    static void dump(View v, String ind) {
        String id = "";
        try { if (v.getId() > 0) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) {}
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        if (v.getVisibility() == View.VISIBLE) System.out.println(ind + v.getClass().getSimpleName() + " " + id + t);
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    void run(Class<? extends Activity> c, String... kv) {
        System.out.println("===== " + c.getSimpleName());
        try {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
            for (int k = 0; k < kv.length; k += 2) i.putExtra(kv[k], kv[k + 1]);
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            idleUntilQuiet();
            dump(a.getWindow().getDecorView(), "");
            System.out.println("requests: " + server.getRequests());
            Intent next = shadowOf(a).getNextStartedActivity();
            System.out.println("next: " + next);
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
    }

    void frag(android.support.v4.app.Fragment f) {
        System.out.println("===== " + f.getClass().getSimpleName());
        try {
            android.support.v4.app.FragmentActivity a = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
            a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            idleUntilQuiet();
            dump(a.getWindow().getDecorView(), "");
            System.out.println("next: " + shadowOf(a).getNextStartedActivity());
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void smoke() {
        LocationBean lb = new LocationBean();
        lb.setCity("深圳市"); lb.setLocal("深圳市"); lb.setArea_id("A1");
        BApplication.getInstance().setLocationBean(lb);
        String only = System.getProperty("smoke", "");
        if (only.isEmpty() || only.contains("1")) run(BeekeMarketActivity.class);
        if (only.isEmpty() || only.contains("3")) run(AreaGoodsListActivity.class, "activity_type", "11");
        if (only.isEmpty() || only.contains("6")) run(BkStoreInfoActivity.class, "store_id", "S1");
        if (only.isEmpty() || only.contains("8")) run(MarketSearchActivity.class, "search_title", "小店");
        if (only.isEmpty() || only.contains("9")) run(StoreGoodsDetailActivity.class, "goods_id", "SG1");
        if (only.contains("2")) frag(com.brinelia.mth.activity.market.fragment.BeekeMarketTabFragment.newInstance(0, null));
        if (only.contains("4")) frag(BkMarketFragment.newInstance("beikeMstreet", new String[]{"天天抢", "超划算"}, new String[]{"11", "12"}));
        if (only.contains("5")) frag(com.brinelia.mth.activity.market.fragment.MarketTabFragment.newInstance());
        if (only.contains("L")) frag(com.brinelia.mth.activity.market.fragment.StoreLeftFragment.newInstance());
        if (only.contains("R")) frag(com.brinelia.mth.activity.market.fragment.StoreRightFragment.newInstance());
        if (only.isEmpty() || only.contains("a")) run(StoreHomeActivity.class, "store_id", "S1", "store_name", "海边小店");
    }
}
