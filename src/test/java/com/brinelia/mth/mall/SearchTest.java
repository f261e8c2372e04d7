/*
 * Exercises the goods search input screen and its results screen. Typing sends a hint request.
 * Picking a hint opens the goods detail, and pressing search opens the results screen. Each chosen
 * word is kept in a history list read through SPUtil under the sp_search store. The history is
 * cleared before every test. The results screen takes its word from the search_title extra and its
 * position from the location set on BApplication.
 */
package com.brinelia.mth.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.location.model.bean.LocationBean;
import com.brinelia.mth.activity.mall.GoodsDetailActivity;
import com.brinelia.mth.activity.search.GoodSearchActivity;
import com.brinelia.mth.activity.search.GoodsSearchResultActivity;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.SPUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Goods search input, goods search results. */
public class SearchTest extends MallTestBase {

    /**
     * Method names for the hint list fetched while typing and for the full result list.
     */
    private static final String HINT = "goods.obscureSearchGoods";
    private static final String RESULT = "goods.obscureSearchGoodsList";

    /**
     * Both the goods and the store history are removed, so entries from an earlier test can't
     * change the expected lists.
     */
    @Before
    public void clearHistory() {
        SPUtil.remove("sp_search", "sp_goods_history");
        SPUtil.remove("sp_search", "sp_store_history");
    }

    /**
     * Sets the text and then idles, so any hint request or toast caused by the change has happened
     * before the caller asserts.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        idleUntilQuiet();
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<String> history(String key) {
        // readObject returns a plain object, so the cast is unchecked. After a full delete the key
        // reads as null, as the later assertNull shows.
        return (ArrayList<String>) SPUtil.readObject("sp_search", key);
    }

    @Test
    public void typingShowsHintsAndPickingOneOpensItsDetailAndIsRemembered() throws Exception {
        GoodSearchActivity a = start(GoodSearchActivity.class, (Bundle) null);
        type(a, R.id.bk_goods_search_input, "大 米");
        // The typed "大 米" reaches the server as "大米", so the space is dropped before the hint
        // request.
        assertEquals("大米", sent(HINT).getString("title"));
        ListView hints = a.findViewById(R.id.bk_goods_search_list);
        assertEquals(2, hints.getAdapter().getCount());
        // Picks the first of the two hints.
        hints.performItemClick(null, 0, 0);
        Intent detail = next(a);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("G100", detail.getStringExtra("goods_id"));
        assertEquals("selection", detail.getStringExtra("check_type"));
        // The stored entry is the picked hint's title, not the typed text.
        assertEquals(Arrays.asList("有机大米"), history("sp_goods_history"));
    }

    @Test
    public void searchChecksTheWordsKeepsHistoryAndDeletesIt() throws Exception {
        GoodSearchActivity a = start(GoodSearchActivity.class, (Bundle) null);
        // Input made only of spaces counts as empty: a toast appears and no screen opens.
        type(a, R.id.bk_goods_search_input, "  ");
        click(a, R.id.bk_goods_search_tv);
        assertEquals("请输入搜索内容", toast());
        assertNull(next(a));

        // Requests are cleared so the next check sees only what the long input caused.
        server.clearRequests();
        // This input is exactly twenty characters, and it already brings the limit toast and sends
        // no hint request.
        type(a, R.id.bk_goods_search_input, "一二三四五六七八九十一二三四五六七八九十");
        assertEquals("最多可输入20字符", toast());
        assertTrue(server.getRequests(HINT).isEmpty());

        // Searches 茶, then 米, then 茶 again. The repeated word moves to the front instead of being
        // stored twice, leaving 茶 then 米.
        type(a, R.id.bk_goods_search_input, "茶");
        click(a, R.id.bk_goods_search_tv);
        type(a, R.id.bk_goods_search_input, "米");
        click(a, R.id.bk_goods_search_tv);
        type(a, R.id.bk_goods_search_input, "茶");
        click(a, R.id.bk_goods_search_tv);
        Intent result = next(a);
        assertEquals(GoodsSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("茶", result.getStringExtra("search_title"));
        // newest first, no repeats
        assertEquals(Arrays.asList("茶", "米"), history("sp_goods_history"));
        ViewGroup tags = a.findViewById(R.id.bk_goods_search_flow);
        // One tag is shown per history entry.
        assertEquals(2, tags.getChildCount());

        // Long-pressing the second tag (米) and confirming removes only that word.
        tags.getChildAt(1).performLongClick();
        click(dialogRoot(), R.id.dialog_confirm_btn_right);
        assertEquals(Arrays.asList("茶"), history("sp_goods_history"));
        // The delete button empties the whole history after a confirm. The key then reads null and
        // the history section turns GONE.
        click(a, R.id.bk_goods_search_delete);
        click(dialogRoot(), R.id.dialog_confirm_btn_right);
        assertNull(history("sp_goods_history"));
        assertEquals(View.GONE, a.findViewById(R.id.bk_goods_search_show).getVisibility());
    }

    @Test
    public void resultsSendWordAndPlaceAndOpenEachBySource() throws Exception {
        // The location is set before start. The result request sends its longitude and latitude as
        // the strings 120.1 and 30.2.
        LocationBean place = new LocationBean();
        place.setLongitude(120.1);
        place.setLatitude(30.2);
        BApplication.getInstance().setLocationBean(place);
        GoodsSearchResultActivity a = start(GoodsSearchResultActivity.class, extras("search_title", "大米"));
        JSONObject p = sent(RESULT);
        assertEquals("大米", p.getString("title"));
        assertEquals("120.1", p.getString("longitude"));
        assertEquals("30.2", p.getString("latitude"));
        assertEquals("大米", text(a, R.id.actionbar_title_title));

        RecyclerView list = a.findViewById(R.id.activity_base_ptrrcy_recyview);
        // The base answer gives two results. The first opens with check_type hometown, and the
        // second is gift goods B200 with activity_type 2.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("有机大米", text(row(list, 0), R.id.item_home_list_name));
        click(row(list, 0), R.id.item_home_list_item);
        assertEquals("hometown", next(a).getStringExtra("check_type"));
        click(row(list, 1), R.id.item_home_list_item);
        Intent gift = next(a);
        assertEquals("B200", gift.getStringExtra("goods_id"));
        assertEquals(2, gift.getByteExtra("activity_type", (byte) 0));
    }

    @Test
    public void failedSearchShowsTheEmptyNotice() {
        // A failed result request shows the empty notice instead of a list.
        server.setAnswer(RESULT, fail("系统繁忙"));
        GoodsSearchResultActivity a = start(GoodsSearchResultActivity.class, extras("search_title", "大米"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_base_ptrrcy_no_data).getVisibility());
        assertEquals("暂无相关商品", text(a, R.id.item_notify_txt));
    }
}
