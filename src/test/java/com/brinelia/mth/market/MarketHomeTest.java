package com.brinelia.mth.market;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.location.LocationActivity;
import com.brinelia.mth.activity.market.AreaGoodsListActivity;
import com.brinelia.mth.activity.market.BeekeMarketActivity;
import com.brinelia.mth.activity.market.BkMarketFragment;
import com.brinelia.mth.activity.market.StoreGoodsDetailActivity;
import com.brinelia.mth.activity.market.fragment.BeekeMarketTabFragment;
import com.brinelia.mth.activity.market.fragment.MarketTabFragment;
import com.brinelia.mth.utils.LoadingProcessUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 market home, J2 its tab page, J3 zone goods list, J4 category goods tab, J5 market tab home. */
public class MarketHomeTest extends MarketTestBase {

    @Test
    public void j1MarketHomeShowsZonesAndGoodsOfTheCity() throws Exception {
        city("深圳市", "A1");
        BeekeMarketActivity activity = start(BeekeMarketActivity.class);

        JSONObject home = sent("good.street.homeInit");
        assertEquals("A1", home.getString("area_id"));
        assertEquals("深圳市", home.getString("area_name"));
        assertEquals("A1", sent("good.street.findProductsByCity").getString("area_id"));
        assertEquals("深圳市", text(activity.getWindow().getDecorView(), R.id.activity_market_home_title));
        assertFalse(LoadingProcessUtil.getInstance().isShow());

        RecyclerView list = activity.findViewById(R.id.activity_market_home_recyview);
        // banner, 天天抢, 超划算, title, filter bar, one goods row, end row
        assertEquals(7, list.getAdapter().getItemCount());
        View zone = row(list, 1);
        assertEquals("天天抢", text(zone, R.id.item_bm_hor_title));
        click(zone, R.id.item_bm_hor_title);
        Intent area = next(activity);
        assertEquals(AreaGoodsListActivity.class.getName(), area.getComponent().getClassName());
        assertEquals("11", area.getStringExtra("activity_type"));

        View goods = row(list, 5);
        assertEquals("酸菜鱼套餐", text(goods, R.id.item_market_goods_list1_name));
        click(goods, R.id.item_market_goods_list1_item);
        Intent detail = next(activity);
        assertEquals(StoreGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SG4", detail.getStringExtra("goods_id"));
    }

    @Test
    public void j1WithoutLocationOrAreaTellsLocationFailed() {
        BeekeMarketActivity activity = start(BeekeMarketActivity.class);
        assertEquals("定位失败", text(activity.getWindow().getDecorView(), R.id.activity_market_home_title));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertFalse(LoadingProcessUtil.getInstance().isShow());
        assertTrue(server.getRequests("good.street.homeInit").isEmpty());
    }

    @Test
    public void j2TabPageLocatesThenLoadsTheCityPickedInLocationActivity() throws Exception {
        FragmentActivity host = host(BeekeMarketTabFragment.newInstance(0, null));
        View root = host.getWindow().getDecorView();
        // no location and no area: the page asks for a location, which fails here
        assertEquals("定位失败", text(root, R.id.activity_market_home_title));
        assertFalse(LoadingProcessUtil.getInstance().isShow());

        click(root, R.id.activity_market_home_title);
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(LocationActivity.class.getName(), pick.intent.getComponent().getClassName());
        city("珠海市", "A2");
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("is_local", true));
        idleUntilQuiet();

        assertEquals("A2", sent("good.street.homeInit").getString("area_id"));
        assertEquals("珠海市", text(root, R.id.activity_market_home_title));
        RecyclerView list = root.findViewById(R.id.activity_market_home_recyview);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("超划算", text(row(list, 2), R.id.item_bm_hor_title));
    }

    @Test
    public void j3ZoneListLoadsTheZonesStreetGoods() throws Exception {
        city("深圳市", "A1");
        AreaGoodsListActivity activity = start(AreaGoodsListActivity.class, "activity_type", "12");
        View root = activity.getWindow().getDecorView();
        assertEquals("超划算", text(root, R.id.activity_area_goods_title));
        JSONObject sent = sent("goods.stores.Goods.byCategoryNews");
        assertEquals("12", sent.getString("label_promotion"));
        assertEquals("beikeMstreet", sent.getString("keywords"));
        assertFalse(LoadingProcessUtil.getInstance().isShow());

        View goods = row((RecyclerView) activity.findViewById(R.id.activity_area_goods_recyview), 0);
        assertEquals("现烤面包", text(goods, R.id.item_market_goods_list1_name));
        click(goods, R.id.item_market_goods_list1_item);
        assertEquals("SG5", next(activity).getStringExtra("goods_id"));
    }

    @Test
    public void j4CategoryTabReloadsByLabelAndShowsNoData() throws Exception {
        city("深圳市", "A1");
        FragmentActivity host = host(BkMarketFragment.newInstance("streetGroupon",
                new String[]{"天天抢", "超划算"}, new String[]{"11", "12"}));
        View root = host.getWindow().getDecorView();
        assertEquals("11", sent("goods.stores.Goods.byCategoryNews").getString("label_promotion"));
        RecyclerView list = root.findViewById(R.id.bk_area_goods_recycler);
        assertEquals("现烤面包", text(row(list, 0), R.id.item_goods_recommend_name));

        server.setAnswer("goods.stores.Goods.byCategoryNews", "{\"rsp_code\":\"succ\",\"data\":{\"goods_by_category_list\":[]}}");
        View tab2 = ((android.view.ViewGroup) root.findViewById(R.id.bk_area_goods_bar)).getChildAt(1);
        tab2.performClick();
        idleUntilQuiet();
        JSONObject sent = sent("goods.stores.Goods.byCategoryNews");
        assertEquals("12", sent.getString("label_promotion"));
        assertEquals("streetGroupon", sent.getString("keywords"));
        assertTrue(tab2.isSelected());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.bk_goods_nodata).getVisibility());
    }

    @Test
    public void j5MarketTabBuildsHeadRowsAndCategoryPages() throws Exception {
        city("深圳市", "A1");
        FragmentActivity host = host(MarketTabFragment.newInstance());
        View root = host.getWindow().getDecorView();
        assertEquals("streetBackground", sent("goods.queryShareAdvert").getString("imgType"));
        assertEquals("bkjsHome", sent("gdAppAdvert.app.selectGdAppAdvertList").getString("category"));
        assertNotNull(server.lastRequest("psGoods.consumer.findGdAppPosterConfig"));
        assertFalse(LoadingProcessUtil.getInstance().isShow());

        // banner, classify tiles, advert
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.bk_market_recycler)).getAdapter().getItemCount());
        TabLayout tabs = root.findViewById(R.id.bk_market_tablayout);
        assertEquals(1, tabs.getTabCount());
        assertEquals("街市", tabs.getTabAt(0).getText().toString());
        // the category page asks for its keyword and first label
        JSONObject page = sent("goods.stores.Goods.byCategoryNews");
        assertEquals("beikeMstreet", page.getString("keywords"));
        assertEquals("11", page.getString("label_promotion"));

        click(root, R.id.bk_market_search_item);
        assertEquals("com.brinelia.mth.activity.market.MarketSearchActivity", next(host).getComponent().getClassName());
    }
}
