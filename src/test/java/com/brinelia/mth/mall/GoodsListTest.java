/*
 * Robolectric tests for the goods list screens: the category list that MallFactory opens, a single
 * goods-list tab page, and the hometown and selection screens. List and banner requests are read
 * back from the fake server by service name, tabs are read from the ViewPager adapter or
 * TabLayout, and rows are clicked to check the detail intent. Some tests set server answers before
 * opening, and those answers then shape the tabs or rows that appear.
 */
package com.brinelia.mth.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.hometown.BkHometownActivity;
import com.brinelia.mth.activity.hometown.BkSelectionActivity;
import com.brinelia.mth.activity.mall.GoodsDetailActivity;
import com.brinelia.mth.activity.mall.MallGoodsListActivity;
import com.brinelia.mth.activity.mall.fragment.GoodsListFragment;
import com.brinelia.mth.activity.mall.utils.MallFactory;
import com.brinelia.mth.utils.LoadingProcessUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Category goods list, a goods-list tab page, hometown, selection. */
public class GoodsListTest extends MallTestBase {

    /**
     * These service names are used both to set answers and to read back the parameters sent.
     */
    private static final String MALL = "psGoods.consumer.beiKeGoodsForListPageFind";
    private static final String REDPACKET = "psGoods.consumer.hongbaoGoodsForListPageFind";
    private static final String BANNER = "gdAppAdvert.app.selectGdAppAdvertList";

    /** Opens the category list the way MallFactory's callers do. */
    private static MallGoodsListActivity open(int type, int page) throws Exception {
        // A bare FragmentActivity serves as the caller so that MallFactory builds its intent
        // exactly as app callers do. The intent it starts is then launched with follow.
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MallFactory.getInstance().gotoMallGoodsListActivity(caller, type, page);
        return follow(next(caller));
    }

    private static ViewPager pager(Activity a) {
        return a.findViewById(R.id.activity_goods_list_sb__vp);
    }

    private static RecyclerView page(ViewPager vp, int i) {
        // Gets the list view inside the fragment that the adapter returns for position i.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView().findViewById(R.id.activity_base_ptrrcy_recyview);
    }

    @Test
    public void mallListHasAnAllTabAndOpensTheAskedPage() throws Exception {
        // Type 0 with page 1 gives three tabs headed by "全部" and selects index 1. Each label's
        // list request carries its label id, and L1 is one of them.
        MallGoodsListActivity a = open(0, 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.classify_mall), text(a, R.id.actionbar_title_title));
        ViewPager vp = pager(a);
        assertEquals(3, vp.getAdapter().getCount());
        assertEquals("全部", vp.getAdapter().getPageTitle(0));
        assertEquals("好茶", vp.getAdapter().getPageTitle(2));
        assertEquals(1, vp.getCurrentItem());
        assertTrue(sentValues(MALL, "label_promotion").contains("L1"));
        assertFalse(LoadingProcessUtil.getInstance().isShow());
    }

    @Test
    public void couponAndRedPacketListsSplitTheGiftPackLabels() throws Exception {
        // Type 2 keeps two tabs and selects the requested index 1. Type 3 with page 0 shows one
        // tab under the red-packet title, type 1 shows four and type 4 shows two.
        ViewPager coupon = pager(open(2, 1));
        assertEquals(2, coupon.getAdapter().getCount());
        assertEquals("尖货礼包", coupon.getAdapter().getPageTitle(1));
        assertEquals(1, coupon.getCurrentItem());

        MallGoodsListActivity red = open(3, 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.classify_redpaper), text(red, R.id.actionbar_title_title));
        assertEquals(1, pager(red).getAdapter().getCount());
        assertEquals("日用百货", pager(red).getAdapter().getPageTitle(0));

        assertEquals(4, pager(open(1, 0)).getAdapter().getCount());
        assertEquals(2, pager(open(4, 0)).getAdapter().getCount());
    }

    @Test
    public void couponListWithoutGiftPackLabelsClosesTheLoading() throws Exception {
        // This answer has only the label H3. The coupon list then gets no adapter at all, yet the
        // loading indicator still closes.
        server.setAnswer(REDPACKET, "{\"rsp_code\":\"succ\",\"data\":{\"labelList\":[{\"label_id\":\"H3\",\"label_promotion\":\"日用百货\"}],\"list\":[]}}");
        MallGoodsListActivity a = open(2, 0);
        assertEquals(null, pager(a).getAdapter());
        assertFalse(LoadingProcessUtil.getInstance().isShow());
    }

    @Test
    public void tabPageShowsBannerAndGoodsPagesAndOpensTheDetail() throws Exception {
        server.setAnswer(BANNER, "{\"rsp_code\":\"succ\",\"data\":{\"list\":[{\"url\":\"B200\",\"title\":\"礼包\",\"jump_type\":\"goods\",\"image\":\"i\"}]}}");
        // A type 3 page for label H1 asks for banners with category libao and subtopic H1. It asks
        // for goods with that label, with page 1 and size 20.
        FragmentActivity a = host(GoodsListFragment.newInstance(3, "H1", "精品礼包"));
        JSONObject banner = sent(BANNER);
        assertEquals("libao", banner.getString("category"));
        assertEquals("H1", banner.getString("subtopic"));
        assertEquals("H1", sent(REDPACKET).getString("label_promotion"));
        assertEquals("{\"page_no\":\"1\",\"page_size\":\"20\"}", server.lastRequest(REDPACKET).param("page"));

        RecyclerView list = a.findViewById(R.id.activity_base_ptrrcy_recyview);
        // The list has two rows: row 0 is the banner with view type 18, and row 1 is the goods.
        // The goods row opens the detail with activity_type 20 and its picture URL.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(18, list.getAdapter().getItemViewType(0));
        View goods = row(list, 1);
        assertEquals("坚果礼盒", text(goods, R.id.item_home_list_name));
        click(goods, R.id.item_home_list_item);
        Intent detail = next(a);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("B200", detail.getStringExtra("goods_id"));
        assertEquals(20, detail.getByteExtra("activity_type", (byte) 0));
        assertEquals("http://img.example/b1.jpg", detail.getStringExtra("goods_smart_pic"));
        assertFalse(LoadingProcessUtil.getInstance().isShow());
    }

    @Test
    public void emptyPageShowsTheNoGoodsNoticeUntilARefreshBringsGoods() throws Exception {
        // Empty banner and goods answers show the no-goods notice.
        server.setAnswer(BANNER, "{\"rsp_code\":\"succ\",\"data\":{\"list\":[]}}");
        server.setAnswer(MALL, "{\"rsp_code\":\"succ\",\"data\":{\"list\":[]}}");
        FragmentActivity a = host(GoodsListFragment.newInstance(0, "L1", "粮油"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_base_ptrrcy_no_data).getVisibility());
        assertEquals("暂无相关商品", text(a, R.id.item_notify_txt));

        // Removing the empty answer lets the pull-to-refresh get goods, which hides the notice and
        // fills two rows.
        server.removeAnswer(MALL);
        pull(a.findViewById(R.id.activity_base_ptrrcy_ptr));
        assertEquals(View.GONE, a.findViewById(R.id.activity_base_ptrrcy_no_data).getVisibility());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.activity_base_ptrrcy_recyview)).getAdapter().getItemCount());
    }

    @Test
    public void hometownTabsPerAreaAndTheAreaPopupPicksAPage() throws Exception {
        // The first list request asks for label_type hometownAceGoods. There is one tab per area,
        // and the area id AR1 is sent as product_location.
        BkHometownActivity a = start(BkHometownActivity.class, (Bundle) null);
        JSONObject p = new JSONObject(server.getRequests(MALL).get(0).param("params"));
        assertEquals("hometownAceGoods", p.getString("label_type"));
        ViewPager vp = pager(a);
        assertEquals("东北", vp.getAdapter().getPageTitle(0));
        assertEquals("云南", vp.getAdapter().getPageTitle(1));
        assertTrue(sentValues(MALL, "product_location").contains("AR1"));
        assertTrue(sentValues(BANNER, "category").contains("hometownAceGoods"));

        // Row 1 of the first page opens the detail with check_type hometown.
        click(row(page(vp, 0), 1), R.id.item_home_list_item);
        Intent detail = next(a);
        assertEquals("G100", detail.getStringExtra("goods_id"));
        assertEquals("hometown", detail.getStringExtra("check_type"));

        // The area popup lists two areas. Clicking position 1 moves the pager to page 1 and
        // dismisses the popup once queued work has run.
        click(a, R.id.activity_goods_list_sb__img);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = popup.getContentView().findViewById(R.id.item_area_grid);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        idleUntilQuiet();
        assertEquals(1, vp.getCurrentItem());
        assertFalse(popup.isShowing());
    }

    @Test
    public void selectionTabsShowLabelAndSubheadAndOpenSelectionGoods() throws Exception {
        // Selection asks for label_type highQualityGoods. Each custom tab view shows a label title
        // and a subhead, and banners are requested with category merchants.
        BkSelectionActivity a = start(BkSelectionActivity.class, (Bundle) null);
        JSONObject p = new JSONObject(server.getRequests(MALL).get(0).param("params"));
        assertEquals("highQualityGoods", p.getString("label_type"));
        TabLayout tabs = a.findViewById(R.id.bk_selection_tablayout);
        assertEquals(2, tabs.getTabCount());
        View tab = tabs.getTabAt(1).getCustomView();
        assertEquals("茶饮,好茶", text(tab, R.id.tv_title));
        assertEquals("名山好茶", text(tab, R.id.tv_show));
        assertTrue(sentValues(BANNER, "category").contains("merchants"));

        ViewPager vp = a.findViewById(R.id.bk_selection_viewpager);
        // A goods row on the first page opens the detail with check_type selection.
        click(row(page(vp, 0), 1), R.id.item_home_list_item);
        Intent detail = next(a);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("selection", detail.getStringExtra("check_type"));
    }
}
