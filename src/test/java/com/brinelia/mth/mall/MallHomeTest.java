/*
 * Exercises the mall home tab and the exchange tab, each hosted as a fragment against a scripted
 * server whose answer for a method is set before hosting. Each test hosts the fragment and then
 * checks three things: the banner and recommended-goods requests it sent, the rows its
 * RecyclerView adapter builds, and the intent each click starts. Answers must be in place before
 * host, because the assertions that follow it already read the first requests. Later answers only
 * change what the next scroll or pull gets. The goods helper builds recommended-goods pages of a
 * chosen size to drive paging.
 */
package com.brinelia.mth.mall;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.hometown.BkSelectionActivity;
import com.brinelia.mth.activity.mall.GoodsDetailActivity;
import com.brinelia.mth.activity.mall.MallGoodsListActivity;
import com.brinelia.mth.activity.mall.fragment.BkExchangeFragment;
import com.brinelia.mth.activity.mall.fragment.HomeTabFragment;
import com.brinelia.mth.activity.search.GoodSearchActivity;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.youth.banner.Banner;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Mall home tab, exchange tab. */
public class MallHomeTest extends MallTestBase {

    /**
     * Method names the scripted server keys its answers and recorded requests by: the banner list
     * and the recommended goods.
     */
    private static final String BANNER = "gdAppAdvert.app.selectGdAppAdvertList";
    private static final String RECOMMEND = "psGoods.findCommendGoods";

    /**
     * Builds a successful recommended-goods answer with n items, G0 to G(n-1), titled 货0 onward.
     * Each item has a pic_info JSON string whose path_id P1 maps through doc_url to "u". An n of 0
     * yields an empty recommendList.
     */
    private static String goods(int n) {
        StringBuilder sb = new StringBuilder("{\"rsp_code\":\"succ\",\"data\":{\"doc_url\":{\"P1\":\"u\"},\"recommendList\":[");
        for (int i = 0; i < n; i++) {
            // Only the first item goes in without a leading comma, which keeps the array valid
            // JSON. pic_info is itself escaped JSON nested inside the item string.
            sb.append(i == 0 ? "" : ",").append("{\"goods_id\":\"G").append(i)
                    .append("\",\"goods_title\":\"货").append(i).append("\",\"pic_info\":\"[{\\\"path_id\\\":\\\"P1\\\"}]\"}");
        }
        return sb.append("]}}").toString();
    }

    @Test
    public void homeShowsBannerTilesAndRecommendedGoodsAndOpensThem() throws Exception {
        // Only the banner answer is replaced. The recommended goods come from the base answer,
        // which the assertions below show as two items, the first being G100 titled 有机大米.
        server.setAnswer(BANNER, "{\"rsp_code\":\"succ\",\"data\":{\"list\":[{\"url\":\"G9\",\"title\":\"好物\",\"jump_type\":\"goods\",\"image\":\"http://img.example/b.jpg\"}]}}");
        FragmentActivity a = host(HomeTabFragment.newInstance(1, null));
        JSONObject banner = sent(BANNER);
        assertEquals("index_slide", banner.getString("category"));
        // The page parameter arrives as a JSON string, so it is parsed a second time to read
        // page_no. The first load always asks for page 1.
        assertEquals("1", new JSONObject(server.lastRequest(RECOMMEND).param("page")).getString("page_no"));
        assertFalse(LoadingProcessUtil.getInstance().isShow());

        RecyclerView list = a.findViewById(R.id.fragment_home_tab_recyview);
        // banner, category tiles, two goods, "no more" footer
        assertEquals(5, list.getAdapter().getItemCount());
        // Row 2 is the first goods row, because row 0 holds the banner and row 1 the category
        // tiles.
        View g0 = row(list, 2);
        assertEquals("有机大米", text(g0, R.id.item_home_list_name));
        click(g0, R.id.item_home_list_item);
        Intent detail = next(a);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("G100", detail.getStringExtra("goods_id"));
        // activity_type travels as a byte extra. Home goods carry 1, while gift goods in the other
        // tests carry 2.
        assertEquals(1, detail.getByteExtra("activity_type", (byte) 0));
        assertEquals("http://img.example/p1.jpg", detail.getStringExtra("goods_smart_pic"));
        click(row(list, 3), R.id.item_home_list_item);
        assertEquals("beikeMallHomePage", next(a).getStringExtra("check_type"));

        View tiles = row(list, 1);
        click(tiles, R.id.item_mall_goods_classify_lay1);
        assertEquals(BkSelectionActivity.class.getName(), next(a).getComponent().getClassName());
        // lay1 opens the selection screen, and lay3 opens the goods list with activity_type 4.
        click(tiles, R.id.item_mall_goods_classify_lay3);
        Intent exchange = next(a);
        assertEquals(MallGoodsListActivity.class.getName(), exchange.getComponent().getClassName());
        assertEquals(4, exchange.getIntExtra("activity_type", -1));

        // a goods banner opens its detail with the banner's goods and no picture
        ViewPager pages = ((Banner) row(list, 0).findViewById(R.id.item_mall_home_banner_b)).getViewPager();
        // The banner answer has a single item, so child 0 of the pager is that item, and its url
        // G9 becomes the goods_id.
        click(pages.getChildAt(0));
        Intent fromBanner = next(a);
        assertEquals("G9", fromBanner.getStringExtra("goods_id"));
        assertEquals("beikeMallHomePage", fromBanner.getStringExtra("check_type"));
        // This only shows that the picture extra is not the check_type value.
        assertNotEquals("beikeMallHomePage", fromBanner.getStringExtra("goods_smart_pic"));

        click(a, R.id.fragment_home_tab_search);
        assertEquals(GoodSearchActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void fullPageLoadsTheNextOneOnScrollAndRefreshStartsAgain() throws Exception {
        // Ten goods fill a page, so the list ends in a type 125 footer. The count is banner 1 +
        // tiles 1 + 10 goods + footer 1 = 13.
        server.setAnswer(RECOMMEND, goods(10));
        FragmentActivity a = host(HomeTabFragment.newInstance(1, null));
        RecyclerView list = a.findViewById(R.id.fragment_home_tab_recyview);
        assertEquals(13, list.getAdapter().getItemCount());
        assertEquals(125, list.getAdapter().getItemViewType(12));

        // Page 2 answers with only three goods, a short page. Scrolling far past the end triggers
        // that load.
        server.setAnswer(RECOMMEND, goods(3));
        list.scrollBy(0, 100000);
        // Waits up to 3000 ms for the second recommend request, then idles so the adapter holds
        // page 2 before it is read.
        idleUntil(() -> server.getRequests(RECOMMEND).size() == 2, 3000);
        idleUntilQuiet();
        assertEquals("2", new JSONObject(server.lastRequest(RECOMMEND).param("page")).getString("page_no"));
        // the "more" row gives way to the next page and a "no more" row
        assertEquals(16, list.getAdapter().getItemCount());
        // The count is 2 + 13 goods + footer = 16, and the footer is now type 126.
        assertEquals(126, list.getAdapter().getItemViewType(15));

        // pulling down starts again from page 1
        pull(a.findViewById(R.id.fragment_home_tab_ptr));
        // A pull asks for page 1 again and reloads the banner, so two banner requests have been
        // made. goods(3) is still the answer, so the list becomes 2 + 3 + footer = 6.
        assertEquals("1", new JSONObject(server.lastRequest(RECOMMEND).param("page")).getString("page_no"));
        assertEquals(2, server.getRequests(BANNER).size());
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void bannerFailureClosesLoadingAndKeepsTheTiles() {
        // A failed banner answer must still close the loading, show its message as a toast, and
        // leave the list with 2 rows.
        server.setAnswer(BANNER, fail("系统繁忙"));
        FragmentActivity a = host(HomeTabFragment.newInstance(1, null));
        assertFalse(LoadingProcessUtil.getInstance().isShow());
        assertEquals("系统繁忙", toast());
        RecyclerView list = a.findViewById(R.id.fragment_home_tab_recyview);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void exchangeTabShowsOnePageOfGoodsPerLabel() throws Exception {
        // The fragment first requests exchange goods with goods_source exchange. The pager then
        // gets one page per label, two with the base answer.
        FragmentActivity a = host(BkExchangeFragment.newInstance(0));
        assertEquals("exchange", sent("psGoods.consumer.beiKeExchangeGoodsForListPageFind").getString("goods_source"));
        ViewPager vp = a.findViewById(R.id.activity_goods_list_sb__vp);
        assertEquals(2, vp.getAdapter().getCount());
        assertEquals("全部兑换", vp.getAdapter().getPageTitle(0));
        assertEquals("家居好物", vp.getAdapter().getPageTitle(1));
        // The first page makes its banner and label requests only after the pager settles, so
        // idling comes before those checks.
        idleUntilQuiet();
        // the first page asks for its banner and goods under its label
        assertEquals("exchange", sent(BANNER).getString("category"));
        // Among the label_promotion values sent to this method must be E1, the first page's label.
        assertTrue(sentValues("psGoods.consumer.beiKeExchangeGoodsForListPageFind", "label_promotion").contains("E1"));
    }
}
