/*
 * Exercises the city picker, the store map's map-app chooser, the two web screens with their
 * JavaScript bridge, the splash festival ad and the VIP ad presenter against the test API server.
 * Each test opens its screen with start(), which returns once requests have gone quiet. It then
 * checks the requests sent, the labels, the toasts or dialogs shown, and the result or next intent
 * of the screen. Answers set with server.setAnswer change the reply to one call only, and only for
 * the test that sets them.
 */
package com.brinelia.mth.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.MainV3Activity;
import com.brinelia.mth.activity.ad.presenter.AdPresenter;
import com.brinelia.mth.activity.h5.PayWebActivity;
import com.brinelia.mth.activity.h5.WebViewActivity;
import com.brinelia.mth.activity.location.LocationActivity;
import com.brinelia.mth.activity.location.model.bean.LocationBean;
import com.brinelia.mth.activity.map.StoreLocationMapActivity;
import com.brinelia.mth.activity.market.StoreGoodsDetailActivity;
import com.brinelia.mth.activity.mall.GoodsDetailActivity;
import com.brinelia.mth.activity.vip.model.bean.VipInfoBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.dialog.FestivalDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** City picker, map-app chooser, web pages, the start and VIP ads. */
public class PlaceWebAdTest extends LoginTestBase {

    /**
     * Searches depth-first from root for the first TextView whose text equals text exactly, or
     * returns null if none does. contentEquals compares characters, so styled text still matches.
     */
    private static View byText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Location allowed, but no provider gives a fix here. */
    private LocationActivity cityPicker() {
        // Permission is granted but both GPS and network providers are switched off, so locating
        // gives no fix. The tests below rely on this to see the failed state, or to report a fix
        // by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // The cast selects the Bundle overload of start. A bare null would match the Intent
        // overload too and would not compile.
        return start(LocationActivity.class, (Bundle) null);
    }

    /**
     * A RecyclerView creates row views only when it lays out, so the list is measured and laid out
     * at 1080×1600 first. Without that, byText finds no city row to tap.
     */
    private static void tapCity(Activity a, String city) {
        View rcy = a.findViewById(R.id.activity_location_rcy);
        rcy.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rcy.layout(0, 0, 1080, 1600);
        click(byText(rcy, city));
    }

    @Test
    public void cityPickerWithoutFixOffersRetryAndBackArrowReturnsTheResult() {
        // The open-city list is requested even though no fix came.
        LocationActivity a = cityPicker();
        assertNotNull(server.lastRequest("stores.consumer.getOpenCity"));
        assertEquals("定位失败", text(a, R.id.actionbar_title_title));
        assertEquals("重新定位", text(a, R.id.activity_location_site));
        // The back arrow with no city picked gives result 7400. The second picker shows that
        // tapping a listed city gives 7200.
        click(a.findViewById(R.id.actionbar_title_btnback));
        assertEquals(7400, result(a));

        LocationActivity b = cityPicker();
        tapCity(b, "杭州市");
        assertEquals(7200, result(b));
        // The default of true makes this pass only if the screen set is_local to false explicitly.
        // The tapped city's area id is also kept on the application.
        assertFalse(shadowOf(b).getResultIntent().getBooleanExtra("is_local", true));
        assertEquals("330100", BApplication.getInstance().getLocationBean().getArea_id());
    }

    @Test
    public void pickingTheLocatedCityReturnsItAsLocalOnce() {
        LocationActivity a = cityPicker();
        // With providers off, the fix is passed to onLocation directly. The site label then shows
        // its city and the warning hides.
        LocationBean fix = new LocationBean();
        fix.setCity("深圳市");
        fix.setArea_id("440300");
        fix.setLatitude(22.5);
        fix.setLongitude(114.0);
        a.onLocation(fix);   // as the locator reports a fix
        assertEquals("深圳市", text(a, R.id.activity_location_site));
        assertEquals(View.GONE, a.findViewById(R.id.activity_location_warn).getVisibility());
        // Tapping the same city as the fix returns 7000 and is_local true. The extra is read with
        // a default of false, so a missing extra fails. The fix's latitude of 22.5 is kept on the
        // application.
        tapCity(a, "深圳市");
        assertEquals(7000, result(a));
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("is_local", false));
        assertEquals(22.5, BApplication.getInstance().getLocationBean().getLatitude(), 0.0001);
    }

    @Test
    public void storeMapOffersOnlyInstalledMapAppsAndRoutesToTheStore() {
        Bundle b = new Bundle();
        b.putDouble("longitude", 120.1);
        b.putDouble("latitude", 30.2);
        b.putString("store_name", "西湖店");
        b.putString("store_address", "文三路1号");
        b.putString("store_long", "");
        // store_long is empty, and the route's destination comes from store_address, as the last
        // assertion checks.
        StoreLocationMapActivity a = start(StoreLocationMapActivity.class, b);
        View nav = a.findViewById(R.id.ac_store_location_map_navigation);
        // No map app is installed yet, so the tap only shows a toast.
        click(nav);
        assertEquals("您本地还未安装地图APP", toast());

        // Installing just the Baidu package makes the tap open the chooser with the Tencent row
        // hidden. Tapping the Baidu row launches a baidumap direction intent.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        click(nav);
        android.app.Dialog d = dialog();
        assertTrue(d.isShowing());
        assertEquals(View.GONE, d.findViewById(R.id.dialog_map_app_list_lltencent).getVisibility());
        click(d.findViewById(R.id.dialog_map_app_list_llbaidu));
        String uri = next(a).getDataString();
        // The URI doubles as the assertion message, so a failure prints the URI that was built.
        assertTrue(uri, uri.startsWith("baidumap://map/direction?origin="));
        assertTrue(uri, uri.contains("destination=文三路1号"));
    }

    @Test
    public void webPageLoadsUrlAndItsJsRoutesOpenScreens() throws Exception {
        // login() sets member id M1001, which the bridge appends to in-app page URLs below.
        login();
        Bundle b = new Bundle();
        b.putString("url", "https://app.shop.example/openapi/h5/c/question");
        b.putString("title", "常见问题");
        WebViewActivity a = start(WebViewActivity.class, b);
        assertEquals("常见问题", text(a, R.id.actionbar_title_title));
        WebView web = a.findViewById(R.id.m_webview);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The screen appends width, taken from the application's window pixel size, to the given
        // URL, and shows the title extra in the action bar.
        assertEquals("https://app.shop.example/openapi/h5/c/question?width=" + BApplication.getInstance().getWindowsPixSize()[0], loaded);

        // The bridge is fetched under the name the screen registered. Each method is found and
        // made accessible by reflection so it can be called as the page would, whatever the access
        // of the bridge class.
        Object js = shadowOf(web).getJavascriptInterface("jsObj");
        Method detail = js.getClass().getDeclaredMethod("gotodetail", String.class, int.class, String.class);
        detail.setAccessible(true);
        detail.invoke(js, "G9", 2, "");
        Intent goods = next(a);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("G9", goods.getStringExtra("goods_id"));
        // activity_type is read as a byte. getIntExtra on a byte extra would return the default
        // instead.
        assertEquals(2, goods.getByteExtra("activity_type", (byte) 0));

        Method street = js.getClass().getDeclaredMethod("gotoGoodsDetail", String.class);
        street.setAccessible(true);
        // A JSON argument whose goodsType is beikeMstreet routes to the store goods screen, not to
        // the mall's goods detail.
        street.invoke(js, "{\"goodId\":\"S5\",\"goodsType\":\"beikeMstreet\"}");
        assertEquals(StoreGoodsDetailActivity.class.getName(), next(a).getComponent().getClassName());

        Method page = js.getClass().getDeclaredMethod("gotonewhtml", String.class);
        page.setAccessible(true);
        page.invoke(js, "https://h5.example/act?x=1");
        assertNull(next(a));   // a page elsewhere gets no member id and no bridge
        // A URL on the app's own h5 path opens a new page. &member_id=M1001 is appended after the
        // existing query and what is set to 10004.
        page.invoke(js, "https://app.shop.example/openapi/h5/c/act?x=1");
        Intent newPage = next(a);
        assertEquals("https://app.shop.example/openapi/h5/c/act?x=1&member_id=M1001", newPage.getStringExtra("url"));
        assertEquals(10004, newPage.getIntExtra("what", 0));

        // the page asks to share on its bridge thread; an ordinary member is told why not
        loginWithConsumer("{\"type\":\"3\"}");
        // Consumer type 3 with the app token kept: the share is refused with a dialog instead of
        // being shared.
        Method share = js.getClass().getDeclaredMethod("ropRedPackedShare", String.class);
        share.setAccessible(true);
        // A one-element array lets the lambda, which can capture only effectively final locals,
        // hand back any exception. An exception thrown on another thread would not fail the test
        // by itself.
        Throwable[] failed = {null};
        Thread bridge = new Thread(() -> {
            try {
                share.invoke(js, "");
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        // join waits for the off-main call. idleUntilQuiet then runs on the main looper whatever
        // it posted, which is where the dialog appears.
        bridge.start();
        bridge.join();
        assertNull(failed[0]);
        idleUntilQuiet();
        assertTrue(dialog().isShowing());
        assertEquals("您还没有成为超级会员，\n暂不能分享用户哦~", dialogTitle());
    }

    @Test
    public void serviceWebPageLoadsTheGivenUrl() {
        Bundle b = new Bundle();
        b.putString("url", "https://chat.example/service?id=1");
        // Unlike WebViewActivity above, this screen loads the url extra unchanged, with no width
        // parameter.
        PayWebActivity a = start(PayWebActivity.class, b);
        assertEquals("https://chat.example/service?id=1", shadowOf((WebView) a.findViewById(R.id.m_webview)).getLastLoadedUrl());
    }

    @Test
    public void splashAdShowsTheStreetHomeFestivalDialog() throws Exception {
        // A single streetHomePage poster of jump type H5 answers the poster-config call that the
        // main screen makes when it starts.
        server.setAnswer("psGoods.consumer.findGdAppPosterConfig", "{\"rsp_code\":\"succ\",\"data\":{\"list\":[{\"advert_position\":\"streetHomePage\","
                + "\"gapc_id\":\"AD2\",\"jump_type\":\"H5\",\"link_path\":\"https://h5.example/fest\",\"pic_info\":\"p1\",\"pic_info_url\":[\"https://img.example/p1.png\"]}]}}");
        start(MainV3Activity.class, (Bundle) null);
        assertNotNull(server.lastRequest("psGoods.consumer.findGdAppPosterConfig"));
        boolean shown = false;
        // Every dialog shown so far is scanned, not only the latest, so a dialog opened later does
        // not hide the festival dialog.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            shown |= d instanceof FestivalDialog && d.isShowing();
        }
        assertTrue(shown);
    }

    @Test
    public void vipAdParsesRecommendItemsAndReportsFailureAsNone() {
        login();
        int[] shown = {0};
        // The callback only counts calls. It must run once per request, whether the ad call
        // succeeds or fails.
        AdPresenter p = new AdPresenter(RuntimeEnvironment.getApplication(), () -> shown[0]++);
        p.requestVipFragmentAd();
        idleUntilQuiet();
        // The member id from login() is carried in the ad request's params.
        assertTrue(server.lastRequest("goodsAd.app.member.ad").param("params").contains("M1001"));
        assertEquals(1, shown[0]);
        VipInfoBean ad = p.getVipAdBean();
        // With no answer set for this call, the reply gives two items, typed 50 and 51 in that
        // order.
        assertEquals(2, ad.getArrayList().size());
        assertEquals(50, ad.getArrayList().get(0).getItemType());
        assertEquals(51, ad.getArrayList().get(1).getItemType());

        // A failing reply still runs the callback, raising the count to 2. It leaves getVipAdBean
        // null rather than the earlier two-item ad.
        server.setAnswer("goodsAd.app.member.ad", "{\"rsp_code\":\"fail\",\"error_code\":\"9\",\"error_msg\":\"x\"}");
        p.requestVipFragmentAd();
        idleUntilQuiet();
        assertEquals(2, shown[0]);
        assertNull(p.getVipAdBean());
    }
}
