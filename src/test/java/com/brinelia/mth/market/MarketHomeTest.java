/*
 * Drives the street-market screens through Robolectric against a scripted server, checking both
 * the requests each screen sends and what it renders. Each test first seeds the saved city or the
 * location state, then opens the market. It then reads the request parameters the server recorded
 * and the rows the home RecyclerView holds. Clicks that start another screen are followed into
 * that screen, so later requests and assertions belong to it. The home list's row positions depend
 * on which zones the homeInit answer carries, so the expected counts and indices change together.
 */
package com.brinelia.mth.market;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.location.LocationActivity;
import com.brinelia.mth.activity.market.AreaGoodsListActivity;
import com.brinelia.mth.activity.market.BeekeMarketActivity;
import com.brinelia.mth.activity.market.StoreGoodsDetailActivity;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.youth.banner.Banner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the mall's street banner: market home, zone list and goods, city pick. */
public class MarketHomeTest extends MarketTestBase {

    @Test
    public void mallStreetBannerOpensTheMarketOfTheChosenCity() throws Exception {
        city("深圳市", "A1"); // picked on an earlier run: the app keeps it
        BeekeMarketActivity activity = openStreetMarket();

        // Both the home request and the goods request must carry the saved area id, while the area
        // name goes only with homeInit; the title shows that name as well.
        JSONObject home = sent("good.street.homeInit");
        assertEquals("A1", home.getString("area_id"));
        assertEquals("深圳市", home.getString("area_name"));
        assertEquals("A1", sent("good.street.findProductsByCity").getString("area_id"));
        assertEquals("深圳市", text(activity.getWindow().getDecorView(), R.id.activity_market_home_title));
        // The loading indicator is a shared singleton, so checking it confirms that every started
        // request closed its dialog.
        assertFalse(LoadingProcessUtil.getInstance().isShow());

        RecyclerView list = activity.findViewById(R.id.activity_market_home_recyview);
        // banner, 天天抢, 超划算, title, filter bar, one goods row, end row
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(1, ((Banner) row(list, 0).findViewById(R.id.item_mall_home_banner_b)).getCount());
        assertEquals("天天抢", text(row(list, 1), R.id.item_bm_hor_title));
        assertEquals("超划算", text(row(list, 2), R.id.item_bm_hor_title));
        // Index 5 is the only goods row: positions 0 to 4 are the banner, the two zones, the title
        // and the filter bar.
        assertEquals("酸菜鱼套餐", text(row(list, 5), R.id.item_market_goods_list1_name));
    }

    @Test
    public void marketOpensWhenItsAreaHasNoZones() throws Exception {
        city("深圳市", "A1");
        // the area's home answer has the banner but neither 天天抢 (bkZone) nor 超划算 (halfOf)
        server.setAnswer("good.street.homeInit", "{\"rsp_code\":\"succ\",\"data\":{\"gdAppAdvertList\":{\"doc_url\":{\"P1\":\"\"},"
                + "\"list\":[{\"category\":\"bkjsHome\",\"jump_type\":\"goods\",\"json_data\":[{\"path_id\":\"P1\",\"url\":\"SG1\",\"title\":\"街市好物\"}]}]}}}");
        // With both zones absent the list shrinks from 7 rows to 4 and has no end row, so the
        // goods row moves from index 5 to index 3.
        BeekeMarketActivity activity = openStreetMarket();
        assertFalse(LoadingProcessUtil.getInstance().isShow());
        RecyclerView list = activity.findViewById(R.id.activity_market_home_recyview);
        // banner, title, filter bar, one goods row
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("酸菜鱼套餐", text(row(list, 3), R.id.item_market_goods_list1_name));
    }

    @Test
    public void zoneHeaderOpensItsGoodsAndAGoodsRowItsDetail() throws Exception {
        city("深圳市", "A1");
        BeekeMarketActivity market = openStreetMarket();
        RecyclerView list = market.findViewById(R.id.activity_market_home_recyview);
        // Row 5 is the goods row; clicking its item opens the store goods detail, which asks for
        // goods SG4.
        click(row(list, 5), R.id.item_market_goods_list1_item);
        follow(StoreGoodsDetailActivity.class);
        assertEquals("SG4", sent("goods.stores.Goods.detail").getString("goods_id"));

        // Row 2 is the 超划算 zone header; clicking its title opens the zone goods list under the
        // same title.
        click(row(list, 2), R.id.item_bm_hor_title);
        AreaGoodsListActivity zone = follow(AreaGoodsListActivity.class);
        assertEquals("超划算", text(zone.getWindow().getDecorView(), R.id.activity_area_goods_title));
        JSONObject sent = sent("goods.stores.Goods.byCategoryNews");
        assertEquals("12", sent.getString("label_promotion"));
        assertEquals("beikeMstreet", sent.getString("keywords"));
        assertFalse(LoadingProcessUtil.getInstance().isShow());
        // The zone list reuses the goods row layout, so the same ids open the detail, this time
        // for SG5.
        View goods = row((RecyclerView) zone.findViewById(R.id.activity_area_goods_recyview), 0);
        assertEquals("现烤面包", text(goods, R.id.item_market_goods_list1_name));
        click(goods, R.id.item_market_goods_list1_item);
        follow(StoreGoodsDetailActivity.class);
        assertEquals("SG5", sent("goods.stores.Goods.detail").getString("goods_id"));
    }

    @Test
    public void withoutAFixTheCityTitlePicksACityAndTheMarketLoadsIt() throws Exception {
        // location is allowed, but no provider gives a fix on this host
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Granting the permission but disabling both the GPS and network providers leaves the
        // market with no position, so it must show 定位失败 instead of a city.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        BeekeMarketActivity market = openStreetMarket();
        View root = market.getWindow().getDecorView();
        assertEquals("定位失败", text(root, R.id.activity_market_home_title));
        assertFalse(LoadingProcessUtil.getInstance().isShow());
        // Without a city there is no area id, so the home request must not be sent at all.
        assertTrue(server.getRequests("good.street.homeInit").isEmpty());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn_left).performClick(); // 继续逛逛

        // Clicking the title is the manual way to pick a city; the market starts LocationActivity
        // for a result.
        click(root, R.id.activity_market_home_title);
        ShadowActivity.IntentForResult pick = shadowOf(market).getNextStartedActivityForResult();
        assertEquals(LocationActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is built from the very intent the market started, so any extras the market
        // passes reach it.
        LocationActivity picker = Robolectric.buildActivity(LocationActivity.class, pick.intent).setup().get();
        idleUntilQuiet();
        View city = row((RecyclerView) picker.findViewById(R.id.activity_location_rcy), 0);
        assertEquals("杭州市", text(city, R.id.item_location_site));
        click(city, R.id.item_location_site);
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed back to the market through receiveResult,
        // because the two activities were built separately.
        shadowOf(market).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idleUntilQuiet();

        // After the result the market loads the picked city, area 330100, with both requests and
        // shows the same 7 rows as it does for a saved city.
        assertEquals("330100", sent("good.street.homeInit").getString("area_id"));
        assertEquals("330100", sent("good.street.findProductsByCity").getString("area_id"));
        assertEquals("杭州市", text(root, R.id.activity_market_home_title));
        RecyclerView list = root.findViewById(R.id.activity_market_home_recyview);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("酸菜鱼套餐", text(row(list, 5), R.id.item_market_goods_list1_name));
    }
}
