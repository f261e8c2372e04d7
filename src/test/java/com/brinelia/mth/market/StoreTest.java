/*
 * Checks the store detail screen, its goods tabs and the store search against the test API server.
 * Each test opens a screen or hosts a fragment, then reads the params of the calls sent through
 * sent(). It also checks the list rows, and the intents, toasts and dialogs that taps produce. The
 * Config qualifiers give every test a 360×1000 dp screen.
 */
package com.brinelia.mth.market;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.map.StoreLocationMapActivity;
import com.brinelia.mth.activity.mall.GoodsDetailActivity;
import com.brinelia.mth.activity.market.BkStoreInfoActivity;
import com.brinelia.mth.activity.market.MarketSearchActivity;
import com.brinelia.mth.activity.market.StoreGoodsDetailActivity;
import com.brinelia.mth.activity.market.fragment.BkStoreInfoFragment;
import com.brinelia.mth.activity.login.bean.ConsumerBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.dialog.ShareDialog;
import com.brinelia.mth.utils.LoadingProcessUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Store detail, store goods tab, store search results. */
@Config(qualifiers = "w360dp-h1000dp")
public class StoreTest extends MarketTestBase {

    /**
     * A bare success reply with empty data, given to the favourite call.
     */
    private static final String OK = "{\"rsp_code\":\"succ\",\"data\":{}}";

    @Test
    public void storeDetailShowsStoreTabsAndFollows() throws Exception {
        // Store S1 is sent to the index and label calls under two different keys, stores_id and
        // storesId.
        BkStoreInfoActivity activity = start(BkStoreInfoActivity.class, "store_id", "S1");
        View root = activity.getWindow().getDecorView();
        assertEquals("S1", sent("member.stores.querystoresIndex").getString("stores_id"));
        assertEquals("S1", sent("goods.getStoresGoodsLabel").getString("storesId"));
        assertEquals("海边小店", text(root, R.id.bk_store_info_name));
        assertTrue(text(root, R.id.item_store_info_location).startsWith("海滨路1号"));
        assertEquals("关注", text(root, R.id.bk_store_info_attention));
        // The loading dialog must be dismissed once the replies are in.
        assertFalse(LoadingProcessUtil.getInstance().isShow());
        // the label tab's page loads the street goods of the store
        JSONObject goods = sent("goods.stores.streetsGoods");
        assertEquals("beikeMstreet", goods.getString("goods_source"));
        assertEquals("products", goods.getString("dataSources"));
        // row() scrolls row 0 into view and waits up to 2 s for its holder before the name is read
        // and the item tapped.
        View row = row((RecyclerView) root.findViewById(R.id.bk_store_info_xrv), 0);
        assertEquals("鲜榨果汁", text(row, R.id.item_goods_streets_name));
        click(row, R.id.item_goods_streets_item);
        Intent detail = next(activity);
        assertEquals(StoreGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SG1", detail.getStringExtra("goods_id"));

        // Tapping the address opens the map screen with the store's name and its longitude of
        // 114.0.
        click(root, R.id.item_store_info_location);
        Intent map = next(activity);
        assertEquals(StoreLocationMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("海边小店", map.getStringExtra("store_name"));
        assertEquals(114.0, map.getDoubleExtra("longitude", 0), 0.001);

        // sharing while logged out leads to login, nothing is shared
        click(root, R.id.bk_store_info_share);
        // A share tap while logged out starts a screen whose class name contains login.
        assertTrue(next(activity).getComponent().getClassName().contains("login"));

        // Logging in after the screen is already open is enough. The follow tap sends S1, turns
        // the label to followed and shows a success toast.
        login();
        server.setAnswer("stores.consumer.favoriteStore", OK);
        click(root, R.id.bk_store_info_attention);
        assertEquals("S1", sent("stores.consumer.favoriteStore").getString("stores_id"));
        assertEquals("已关注", text(root, R.id.bk_store_info_attention));
        assertEquals("关注成功！", toast());
    }

    @Test
    public void unknownStoreClosesTheScreen() {
        // A failing index reply makes the screen show a toast and finish, and its loading dialog
        // must not be left showing.
        server.setAnswer("member.stores.querystoresIndex", "{\"rsp_code\":\"fail\",\"error_code\":\"1\",\"error_msg\":\"no store\"}");
        BkStoreInfoActivity activity = start(BkStoreInfoActivity.class, "store_id", "S9");
        assertEquals("门店不存在！", toast());
        assertTrue(activity.isFinishing());
        assertFalse(LoadingProcessUtil.getInstance().isShow());
    }

    @Test
    public void storeGoodsTabAsksForTheMembersGoodsAndOpensOne() throws Exception {
        login();
        // The fragment is hosted alone in a plain FragmentActivity. Its third argument comes back
        // as the show_store extra of the goods detail intent.
        FragmentActivity host = host(BkStoreInfoFragment.newInstance("S1", "store", "recommendationB", "products"));
        JSONObject sent = sent("goods.stores.storeGoods");
        assertEquals("S1", sent.getString("storesId"));
        // memberId M1001 comes from login().
        assertEquals("M1001", sent.getString("memberId"));
        View row = row((RecyclerView) host.findViewById(R.id.bk_store_info_xrv), 0);
        assertEquals("店铺礼盒", text(row, R.id.item_store_list_name));
        click(row, R.id.item_store_list_item);
        Intent detail = next(host);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("G7", detail.getStringExtra("goods_id"));
        assertEquals("recommendationB", detail.getStringExtra("show_store"));

        // the owner's "推广赚" share first fetches the missing invitation code, then shares
        BApplication.getInstance().setConsumer(new ConsumerBean());
        // An empty ConsumerBean has no invitation code. The share tap therefore first fetches
        // AB12345 into the consumer, and only then shows the share dialog.
        click(row, R.id.item_store_list_submit);
        assertEquals("AB12345", BApplication.getInstance().getConsumer().getInvitationCode());
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
    }

    @Test
    public void searchResultsOpenTheStore() throws Exception {
        server.setAnswer("assistant.operate.queryMdStoresNameList", "{\"rsp_code\":\"succ\",\"data\":{\"list\":["
                + "{\"stores_id\":\"S2\",\"stores_name\":\"山里铺子\",\"address\":\"山路2号\",\"pic_info_url\":\"\",\"distance\":\"1200\"}]}}");
        MarketSearchActivity activity = start(MarketSearchActivity.class, "search_title", "铺子");
        View root = activity.getWindow().getDecorView();
        // The search_title extra is sent as title and also shown in the input.
        assertEquals("铺子", sent("assistant.operate.queryMdStoresNameList").getString("title"));
        assertEquals("铺子", text(root, R.id.bk_market_search_input));
        View row = row((RecyclerView) root.findViewById(R.id.bk_market_search_recycle), 0);
        assertEquals("山里铺子", text(row, R.id.item_history_title));
        click(row, R.id.item_history_layout);
        Intent store = next(activity);
        assertEquals(BkStoreInfoActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("S2", store.getStringExtra("store_id"));
    }

    @Test
    public void searchAsksAFailedPageAgain() throws Exception {
        // Twenty stores are built, with a comma before each but the first, so a full first page
        // comes back and scrolling to the end asks for the next page.
        StringBuilder stores = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            stores.append(i == 0 ? "" : ",").append("{\"stores_id\":\"S").append(i).append("\",\"stores_name\":\"店").append(i)
                    .append("\",\"address\":\"\",\"pic_info_url\":\"\",\"distance\":\"100\"}");
        }
        server.setAnswer("assistant.operate.queryMdStoresNameList", "{\"rsp_code\":\"succ\",\"data\":{\"list\":[" + stores + "]}}");
        MarketSearchActivity activity = start(MarketSearchActivity.class, "search_title", "店");
        RecyclerView list = activity.findViewById(R.id.bk_market_search_recycle);
        // From here on, every search call fails.
        server.setAnswer("assistant.operate.queryMdStoresNameList", "{\"rsp_code\":\"fail\",\"error_code\":\"x\",\"error_msg\":\"x\"}");
        // Each pass must ask for page 2: a failed page does not advance the page number, so the
        // second pass asks for 2 again rather than 3. Requests are cleared first so lastRequest
        // belongs to the current pass.
        for (int i = 0; i < 2; i++) {
            server.clearRequests();
            scrollDown(list);
            // The page param is a JSON string that holds page_no.
            assertEquals("2", new JSONObject(server.lastRequest("assistant.operate.queryMdStoresNameList").param("page")).getString("page_no"));
        }
    }
}
