/*
 * Exercises the coupon screen. It first loads the coupon types, then a coupon list for each tab of
 * a three-tab pager. A title-bar type filter reloads the list with another coupons_key. Tapping a
 * coupon either opens the goods list where it can be used or, for an inactive one, shows an
 * upgrade confirm. Confirming the upgrade posts an EventBus event and reloads the list.
 * member("AB1") is called before each start, and the list requests then carry member_id M1001.
 */
package com.brinelia.mth.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.mall.MallGoodsListActivity;
import com.brinelia.mth.activity.ticket.TicketActivity2;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.LoadingProcessUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My coupons, use a coupon, upgrade a coupon. */
public class TicketTest extends MallTestBase {

    /**
     * Method names for the coupon type list and the coupon list.
     */
    private static final String TYPES = "finance.consumer.findGiftCouponType";
    private static final String LIST = "finance.consumer.findGiftCouponList_v2";

    /**
     * Builds one coupon as JSON from an id, a coupons_key and an is_activate flag. The name is 券
     * plus the id, and every other field is fixed.
     */
    private static String coupon(String id, String key, String activate) {
        return "{\"member_coupons_id\":\"" + id + "\",\"coupons_key\":\"" + key + "\",\"coupons_name\":\"券" + id
                + "\",\"coupons_amount\":0,\"coupons_subtract\":399,\"coupons_mun\":1,\"coupons_validity\":\"2027-12-31\","
                + "\"coupons_validity_start\":\"2026-01-01\",\"name\":\"礼券\",\"is_activate\":\"" + activate + "\"}";
    }

    /**
     * Three coupons, shown as rows 0, 1 and 2: C3 active lj_399, C4 inactive lj_399, and C5 active
     * jh.
     */
    private static final String LJ_COUPONS = "{\"rsp_code\":\"succ\",\"data\":[" + coupon("C3", "lj_399", "Y") + ","
            + coupon("C4", "lj_399", "N") + "," + coupon("C5", "jh", "Y") + "]}";

    /**
     * Finds the coupon RecyclerView inside the view of the fragment that the pager adapter returns
     * for tab i.
     */
    private static RecyclerView page(TicketActivity2 a, int i) {
        ViewPager vp = a.findViewById(R.id.activity_slidingtab_vp);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView().findViewById(R.id.activity_base_ptrrcy_recyview);
    }

    @Test
    public void couponsShowThreeStateTabsAndTheTypeFilterReloads() throws Exception {
        member("AB1");
        TicketActivity2 a = start(TicketActivity2.class, (Bundle) null);
        assertNotNull(server.lastRequest(TYPES));
        ViewPager vp = a.findViewById(R.id.activity_slidingtab_vp);
        assertEquals("使用记录", vp.getAdapter().getPageTitle(1));
        // The list request carries its params as a JSON string. No type is chosen yet, so
        // coupons_key is empty, and the first tab asks with is_use Y.
        JSONObject p = new JSONObject(server.getRequests(LIST).get(0).param("params"));
        assertEquals("M1001", p.getString("member_id"));
        assertEquals("", p.getString("coupons_key"));
        assertEquals("Y", p.getString("is_use"));
        assertEquals(2, page(a, 0).getAdapter().getItemCount());
        assertFalse(LoadingProcessUtil.getInstance().isShow());
        // A request with is_use N has already gone out before any tab switch, so the neighbouring
        // tab loads as well.
        assertTrue(sentValues(LIST, "is_use").contains("N"));
        // The third tab asks with overdue Y. The test returns to tab 0 before using the filter.
        vp.setCurrentItem(2);
        idleUntilQuiet();
        assertTrue(sentValues(LIST, "overdue").contains("Y"));
        vp.setCurrentItem(0);
        idleUntilQuiet();

        // Tapping the title reveals the type selector, which has four entries with the base types
        // answer.
        click(a, R.id.actionbar_title_title);
        ViewGroup types = a.findViewById(R.id.activity_ticket_list_type_select);
        assertEquals(View.VISIBLE, types.getVisibility());
        assertEquals(4, types.getChildCount());
        // Entry 2 chooses the 未激活礼券 type. The title changes, the hint appears, and the list
        // reloads with coupons_key n_lj.
        click(types.getChildAt(2));
        assertEquals("未激活礼券", text(a, R.id.actionbar_title_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_ticket_list_hint).getVisibility());
        assertEquals("n_lj", sent(LIST).getString("coupons_key"));
    }

    @Test
    public void typePresetByTheCallerAndOneTypeOrNoTypesStillShowTheTabs() throws Exception {
        member("AB1");
        // A ticket_type_id extra presets the type, so the title follows jh and even the first list
        // request uses it.
        TicketActivity2 a = start(TicketActivity2.class, extras("ticket_type_id", "jh"));
        assertEquals("尖货礼券", text(a, R.id.actionbar_title_title));
        assertEquals("jh", new JSONObject(server.getRequests(LIST).get(0).param("params")).getString("coupons_key"));

        // With an empty types answer, the three state tabs still appear and the list still loads
        // two coupons.
        server.setAnswer(TYPES, "{\"rsp_code\":\"succ\",\"data\":[]}");
        TicketActivity2 one = start(TicketActivity2.class, (Bundle) null);
        assertEquals(3, ((ViewPager) one.findViewById(R.id.activity_slidingtab_vp)).getAdapter().getCount());
        assertEquals(2, page(one, 0).getAdapter().getItemCount());

        // When both types and list fail, the tabs are still built.
        server.setAnswer(TYPES, fail("系统繁忙"));
        server.setAnswer(LIST, fail("系统繁忙"));
        TicketActivity2 none = start(TicketActivity2.class, (Bundle) null);
        assertEquals(3, ((ViewPager) none.findViewById(R.id.activity_slidingtab_vp)).getAdapter().getCount());
        // a failed list closes the loading
        assertFalse(LoadingProcessUtil.getInstance().isShow());
    }

    @Test
    public void usingACouponOpensItsGoodsList() throws Exception {
        member("AB1");
        server.setAnswer(LIST, LJ_COUPONS);
        TicketActivity2 a = start(TicketActivity2.class, (Bundle) null);
        RecyclerView list = page(a, 0);
        // Row 0 (active lj_399) opens the goods list with activity_type 2 and show_fragment 1. Row
        // 2 (active jh) opens it with show_fragment 0.
        click(row(list, 0), R.id.item_ticket2_item);
        Intent goods = next(a);
        assertEquals(MallGoodsListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(2, goods.getIntExtra("activity_type", -1));
        assertEquals(1, goods.getIntExtra("show_fragment", -1));
        click(row(list, 2), R.id.item_ticket2_item);
        assertEquals(0, next(a).getIntExtra("show_fragment", -1));
    }

    public static class Upgrades {
        final List<EventBusBean> seen = new ArrayList<>();

        @Subscribe
        public void on(EventBusBean e) {
            seen.add(e);
        }
    }

    @Test
    public void upgradeAfterConfirmingTellsOthersAndReloads() throws Exception {
        member("AB1");
        server.setAnswer(LIST, LJ_COUPONS);
        TicketActivity2 a = start(TicketActivity2.class, (Bundle) null);
        // Row 1 is the inactive lj_399 coupon. Tapping it only opens the upgrade confirm, and no
        // transform request is sent yet.
        click(row(page(a, 0), 1), R.id.item_ticket2_item);
        View dialog = dialogRoot();
        assertEquals("升级后该券将成为尖货礼券\n并且签到功能失效", text(dialog, R.id.dialog_confirm_title));
        assertEquals(null, server.lastRequest("finance.consumer.findGiftCouponTransform"));

        // The subscriber is registered only around the confirm and is always unregistered in
        // finally, so the default bus keeps no subscriber after the test.
        Upgrades upgrades = new Upgrades();
        EventBus.getDefault().register(upgrades);
        try {
            // The list requests are counted first, so the reload after a successful upgrade shows
            // up as a larger count.
            int lists = server.getRequests(LIST).size();
            click(dialog, R.id.dialog_confirm_btn_right);
            // The upgrade sends the coupon's key, lj_399, and its first posted event carries what
            // 5402.
            assertEquals("lj_399", sent("finance.consumer.findGiftCouponTransform").getString("coupons_key"));
            assertEquals("升级成功", toast());
            assertEquals(5402, upgrades.seen.get(0).getWhat());
            assertTrue(server.getRequests(LIST).size() > lists);
        } finally {
            EventBus.getDefault().unregister(upgrades);
        }

        // a refused upgrade closes the loading
        server.setAnswer("finance.consumer.findGiftCouponTransform", fail("升级失败"));
        // The same row is tapped again. The list answer is unchanged, so row 1 is still the
        // inactive coupon.
        click(row(page(a, 0), 1), R.id.item_ticket2_item);
        click(dialogRoot(), R.id.dialog_confirm_btn_right);
        assertFalse(LoadingProcessUtil.getInstance().isShow());
    }
}
