/*
 * Checks how `BeekeMarketBean` turns reply JSON into list rows under different second arguments,
 * and how `StoreInfoBean` words the distance to a store. It also checks how the market activity's
 * sort label switches between the city request and the nearby request. Rows are compared through
 * their item view types, which `types` joins with spaces.
 */
package com.brinelia.mth.market;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.location.model.bean.LocationBean;
import com.brinelia.mth.activity.market.BeekeMarketActivity;
import com.brinelia.mth.activity.market.model.bean.AreaGoodsListBean;
import com.brinelia.mth.activity.market.model.bean.BeekeMarketBean;
import com.brinelia.mth.activity.market.model.bean.StoreInfoBean;
import com.brinelia.mth.application.BApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The parsing and branch rules the market jobs rest on. */
public class MarketRulesTest extends MarketTestBase {

    private static String types(List<?> rows) {
        StringBuilder b = new StringBuilder();
        for (Object o : rows) {
            // Rows must be `BeekeMarketBean` or `AreaGoodsListBean`; any other object makes the
            // cast fail.
            b.append(o instanceof BeekeMarketBean ? ((BeekeMarketBean) o).getItemViewType() : ((AreaGoodsListBean) o).getItemViewType()).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void homeRowsKeepOnlyHomeBannersAndTheZonesThatHaveGoods() throws Exception {
        // The reply has two adverts of which only one has category "bkjsHome", and `doc_url` maps
        // each `path_id` to a picture. `bkZone` has one goods entry and `halfOf` has none.
        String data = "{\"gdAppAdvertList\":{\"doc_url\":{\"P1\":\"http://img/1\",\"P2\":\"http://img/2\"},\"list\":["
                + "{\"category\":\"other\",\"jump_type\":\"h5\",\"json_data\":[{\"path_id\":\"P2\",\"url\":\"u2\"}]},"
                + "{\"category\":\"bkjsHome\",\"jump_type\":\"h5\",\"json_data\":[{\"path_id\":\"P1\",\"url\":\"u1\",\"title\":\"t1\"}]}]},"
                + "\"bkZone\":{\"goods_by_label_list\":[{\"goods_id\":\"G\"}]},\"halfOf\":{\"goods_by_label_list\":[]}}";
        ArrayList<BeekeMarketBean> rows = new BeekeMarketBean(data, 410).getArrayList();
        assertEquals("16 18 17 19", types(rows));
        // Row 0 carries its banners as a JSON array in its title. Only the "bkjsHome" advert
        // survives, with P1 resolved through `doc_url` into `pic` and its `url` copied into
        // `content`.
        JSONArray banners = new JSONArray(rows.get(0).getTitle());
        assertEquals(1, banners.length());
        assertEquals("http://img/1", banners.getJSONObject(0).getString("pic"));
        assertEquals("u1", banners.getJSONObject(0).getString("content"));
        assertEquals("11", rows.get(1).getLabel());
        assertEquals(1, rows.get(2).getDistance());
        assertEquals("离我最近", rows.get(3).getTitle());

        // no zone goods: the title row is hidden; without location the sort labels swap
        rows = new BeekeMarketBean(data.replace("{\"goods_id\":\"G\"}", ""), 411).getArrayList();
        // Removing the entry leaves `goods_by_label_list` as an empty array in both zones, so the
        // type-18 row is no longer built.
        assertEquals("16 17 19", types(rows));
        assertEquals(-1, rows.get(1).getDistance());
        assertEquals("销量优先", rows.get(2).getTitle());
    }

    @Test
    public void goodsRowsResolvePicturesAndPickTheLayoutByTheLastPicture() {
        // Product A has two pictures and a `store` of 3. Product B has neither pictures nor stock.
        String data = "{\"productList\":[{\"goods_id\":\"A\",\"store\":3,\"distance\":500,"
                + "\"pic_info\":[{\"path_id\":\"x\",\"type\":1},{\"path_id\":\"y\",\"type\":2}],\"picList\":{\"x\":\"X\",\"y\":\"Y\"}},"
                + "{\"goods_id\":\"B\",\"distance\":700}]}";
        ArrayList<BeekeMarketBean> near = new BeekeMarketBean(data, 420).getArrayList();
        assertEquals("35 33", types(near));
        // Each `path_id` in `pic_info` is resolved through the product's own `picList`, keeping
        // the order of `pic_info`.
        assertArrayEquals(new String[]{"X", "Y"}, near.get(0).getPicInfo());
        // The `store` field is what comes back as stock quantity.
        assertEquals(3, near.get(0).getStock_qty());
        assertEquals(500, near.get(0).getDistance());
        // by city: no distance shown
        assertEquals(-1, new BeekeMarketBean(data, 430).getArrayList().get(1).getDistance());
    }

    @Test
    public void storeDistanceIsInMetresOrKilometres() {
        LocationBean here = new LocationBean();
        // At equal latitude, the distance follows the longitude gap times about 111.32 km times
        // cos 22.5°. That gives 0.005° ≈ 514 m and 0.02° ≈ 2057 m, which is shown with one decimal
        // as 2.1 km.
        here.setLatitude(22.5);
        here.setLongitude(114.0);
        BApplication.getInstance().setLocationBean(here);
        String data = "{\"favorite_flag\":1,\"stores_info\":{\"latitude\":22.5,\"longitude\":%s}}";
        assertEquals("距您514m", new StoreInfoBean(String.format(data, "114.005"), 100).getLocation());
        assertEquals("距您2.1km", new StoreInfoBean(String.format(data, "114.02"), 100).getLocation());
        assertEquals(1, new StoreInfoBean(String.format(data, "114.02"), 100).getFavorite_flag());
        // A longitude outside the valid range yields an empty location text instead of a distance.
        here.setLongitude(9999);
        assertEquals("", new StoreInfoBean(String.format(data, "114.02"), 100).getLocation());
    }

    /** The sort labels above the list (the list's own filter row has the same ids). */
    private static TextView sortLabel(Activity activity, int id) {
        // The first child of the content view is the page root. Only its direct children are
        // searched, so views with the same ids inside the list's filter row are never matched.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == id) {
                return (TextView) page.getChildAt(i);
            }
        }
        throw new AssertionError("no sort label");
    }

    @Test
    public void sortOptionSwitchesBetweenNearbyAndCityGoods() throws Exception {
        // A city with area A1 is set so that the nearby request can be checked for that `area_id`.
        city("深圳市", "A1");
        BeekeMarketActivity activity = start(BeekeMarketActivity.class);
        // Clearing first means `sent` sees only the requests caused by the click below.
        server.clearRequests();
        sortLabel(activity, R.id.item_market_search_sales).performClick();
        idleUntilQuiet();
        assertEquals("销量优先", sortLabel(activity, R.id.item_market_search_location).getText().toString());
        JSONObject byCity = sent("good.street.findProductsByCity");
        // The city request pages by 20 from page 1, while the nearby one below uses a page size of
        // 10.
        assertEquals("20", byCity.getString("size"));
        assertEquals("1", byCity.getString("page"));
        assertEquals(View.GONE, activity.findViewById(R.id.ac_market_shadow).getVisibility());

        // A second click on the same label switches back to the nearby order.
        sortLabel(activity, R.id.item_market_search_sales).performClick();
        idleUntilQuiet();
        assertEquals("离我最近", sortLabel(activity, R.id.item_market_search_location).getText().toString());
        JSONObject near = sent("good.street.findNearbyStoresProducts");
        assertEquals("10", near.getString("size"));
        assertEquals("A1", near.getString("area_id"));
        RecyclerView list = activity.findViewById(R.id.activity_market_home_recyview);
        // the rows above the filter bar stay, the goods below it are replaced
        assertEquals("手工水饺", text(row(list, 5), R.id.item_market_goods_list1_name));
        // Row 4 is the filter bar inside the list, and row 5 is the first goods of the new reply.
        assertEquals("离我最近", text(row(list, 4), R.id.item_market_search_location));
    }
}
