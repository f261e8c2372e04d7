/*
 * Tests the followed-store and collected-goods lists against a stubbed server, each activity being
 * built with Robolectric after login(). Each test waits for the list request, checks its
 * parameters and rows, and then cancels a row: clicking its cancel view, idling and confirming the
 * dialog sends the cancel request and shows a toast. failedPageIsAskedAgain checks that a failed
 * next page does not advance the page number. Requests are matched by method name, and
 * clearRequests is called before each action so that an await sees only what that action sent.
 */
package com.brinelia.mth.tribe;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.collect.BkAttentionStoreActivity;
import com.brinelia.mth.activity.collect.BkCollectGoodsActivity;
import com.brinelia.mth.activity.tribe.BkTribeDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-4: followed stores and collected goods, listing and cancelling. */
public class CollectTest extends TribeTestBase {

    @Test
    public void followedStores_listTabsAndUnfollow() throws Exception {
        login();
        BkAttentionStoreActivity a = Robolectric.buildActivity(BkAttentionStoreActivity.class).setup().get();
        // Waits for the list request and returns its parameters. The first tab asks with
        // member_type_key "stores".
        JSONObject p = awaitParams("stores.consumer.favoriteStoreList");
        assertEquals("M1001", p.getString("consumer_id"));
        assertEquals("stores", p.getString("member_type_key"));
        RecyclerView rv = a.findViewById(R.id.bk_attention_store_recycler);
        assertTrue(allText(row(rv, 1)).contains("山里铺子"));

        // The cancel view only opens a dialog; idle lets it show before confirmDialog accepts it.
        row(rv, 0).findViewById(R.id.item_attention_cancel).performClick();
        idle();
        confirmDialog();
        JSONObject c = awaitParams("stores.consumer.favoriteStoreCancel");
        assertEquals("S1", c.getString("stores_id"));
        assertEquals("stores", c.getString("member_type_key"));
        // The recorded toast text ends with "|".
        assertEquals("取消成功！|", lastToast());

        // Clears earlier requests so the next await can only match the one sent by the tab switch.
        server.clearRequests();
        // The right tab reloads the same list method with member_type_key "consumer".
        a.findViewById(R.id.bk_attention_store_right).performClick();
        assertEquals("consumer", awaitParams("stores.consumer.favoriteStoreList").getString("member_type_key"));
    }

    @Test
    public void emptyStoreListShowsPlaceholder() throws Exception {
        login();
        // An empty list in a successful reply shows the no-data view.
        server.setAnswer("stores.consumer.favoriteStoreList", "{\"rsp_code\":\"succ\",\"data\":{\"list\":[]}}");
        BkAttentionStoreActivity a = Robolectric.buildActivity(BkAttentionStoreActivity.class).setup().get();
        awaitRequest("stores.consumer.favoriteStoreList");
        assertEquals(View.VISIBLE, a.findViewById(R.id.bk_attention_store_no_data).getVisibility());
    }

    /** The next page fails: the user is told, and the next scroll asks for the same page again. */
    private static void failedPageIsAskedAgain(RecyclerView rv, String key) throws Exception {
        // Every later request to this method now fails with error_msg "加载失败".
        server.setAnswer(key, "{\"rsp_code\":\"fail\",\"error_code\":\"x\",\"error_msg\":\"加载失败\"}");
        // Two rounds: if the failed page counted as loaded, the second scroll would ask for page
        // 3.
        for (int i = 0; i < 2; i++) {
            server.clearRequests();
            scrollDown(rv);
            // The page parameter is itself a JSON string, so it is parsed again to read page_no.
            assertEquals("2", new JSONObject(awaitRequest(key).param("page")).getString("page_no"));
            assertEquals("加载失败|", lastToast());
        }
    }

    @Test
    public void followedStoresAndCollectedGoods_failedPageIsAskedAgain() throws Exception {
        login();
        StringBuilder stores = new StringBuilder(), goods = new StringBuilder();
        // Twenty rows per list fill the first reply, so scrolling down requests page 2, as the
        // helper asserts.
        for (int i = 0; i < 20; i++) {
            stores.append(i == 0 ? "" : ",").append("{\"stores_id\":\"S").append(i).append("\",\"stores_name\":\"店").append(i).append("\",\"pic_info_url\":\"\"}");
            goods.append(i == 0 ? "" : ",").append("{\"goods_id\":\"G").append(i).append("\",\"title\":\"物").append(i)
                    .append("\",\"favorites_type\":\"tribe\",\"is_give_beike\":\"0\",\"pic_info_url\":\"\"}");
        }
        server.setAnswer("stores.consumer.favoriteStoreList", "{\"rsp_code\":\"succ\",\"data\":{\"list\":[" + stores + "]}}");
        BkAttentionStoreActivity a = Robolectric.buildActivity(BkAttentionStoreActivity.class).setup().get();
        awaitRequest("stores.consumer.favoriteStoreList");
        failedPageIsAskedAgain(a.findViewById(R.id.bk_attention_store_recycler), "stores.consumer.favoriteStoreList");

        server.setAnswer("psGoodsFavorites.app.goodsFavoritesListPageFind", "{\"rsp_code\":\"succ\",\"data\":{\"list\":[" + goods + "]}}");
        BkCollectGoodsActivity b = Robolectric.buildActivity(BkCollectGoodsActivity.class).setup().get();
        awaitRequest("psGoodsFavorites.app.goodsFavoritesListPageFind");
        failedPageIsAskedAgain(b.findViewById(R.id.bk_collect_goods_recycler), "psGoodsFavorites.app.goodsFavoritesListPageFind");
    }

    @Test
    public void collectedGoods_listOpenTribeAndUncollect() throws Exception {
        login();
        BkCollectGoodsActivity a = Robolectric.buildActivity(BkCollectGoodsActivity.class).setup().get();
        JSONObject p = awaitParams("psGoodsFavorites.app.goodsFavoritesListPageFind");
        assertEquals("M1001", p.getString("member_id"));
        RecyclerView rv = a.findViewById(R.id.bk_collect_goods_recycler);
        View first = row(rv, 0);
        assertTrue(allText(first).contains("部落茶具"));

        first.findViewById(R.id.item_collect_goods).performClick();
        // Opening a collected tribe good starts the tribe detail with its goods_id and is_self set
        // to true.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BkTribeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("G1", next.getStringExtra("goods_id"));
        assertTrue(next.getBooleanExtra("is_self", false));

        // Cancelling the second row sends that row's goods_id, G2, not the first row's.
        row(rv, 1).findViewById(R.id.item_collect_cancel).performClick();
        idle();
        confirmDialog();
        assertEquals("G2", awaitParams("psGoodsFavorites.app.bkGoodsFavoritesCancel").getString("goods_id"));
        assertEquals("取消成功！|", lastToast());
    }
}
