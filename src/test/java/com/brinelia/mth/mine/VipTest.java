/*
 * Exercises the VIP sign-in screen under Robolectric against a stubbed server. open() stubs the
 * gift-coupon list, starts BkVipActivity and waits until the list has bound. The tests then click
 * through the ads, the coupon counts, the calendar and the sign-in button, and they check how each
 * activation reply is handled. One test binds VipTabAdapter to a bare RecyclerView to check the
 * holder type of each row, and another leaves the user logged out. Each stubbed answer is set
 * before the click that sends its request, so that the reply is already in place.
 */
package com.brinelia.mth.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.assignment.SignInActivity;
import com.brinelia.mth.activity.mall.GoodsDetailActivity;
import com.brinelia.mth.activity.ticket.TicketActivity2;
import com.brinelia.mth.activity.vip.BkVipActivity;
import com.brinelia.mth.activity.vip.adapter.VipTabAdapter;
import com.brinelia.mth.activity.vip.adapter.holder.VipPrivilegeHolder;
import com.brinelia.mth.activity.vip.adapter.holder.VipTypeSelectHolder;
import com.brinelia.mth.activity.vip.model.bean.VipInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;

/** Gift-coupon sign-in home list (with its ads rows), activating today's coupon. A tall screen shows the whole list. */
@Config(qualifiers = "w360dp-h2400dp")
public class VipTest extends MineTestBase {

    /**
     * Three activated coupon rows whose coupons_mun values (2, 1, 3) are the counts the screen is
     * expected to show for the keys xr, lj_399 and jh.
     */
    static final String COUPONS = "{\"rsp_code\":\"succ\",\"data\":["
            + "{\"member_coupons_id\":\"X1\",\"coupons_key\":\"xr\",\"coupons_mun\":2,\"is_activate\":\"Y\",\"coupons_validity\":\"2027-12-31\"},"
            + "{\"member_coupons_id\":\"L1\",\"coupons_key\":\"lj_399\",\"coupons_mun\":1,\"is_activate\":\"Y\",\"coupons_validity\":\"2027-12-31\"},"
            + "{\"member_coupons_id\":\"J1\",\"coupons_key\":\"jh\",\"coupons_mun\":3,\"is_activate\":\"Y\",\"coupons_validity\":\"2027-12-31\"}]}";

    /**
     * Waits up to 8000 ms for two things: the sign-in button must exist and the top ticket count
     * must read "3", jh's coupons_mun. Reading the count only after that proves the coupon reply
     * has been bound, not just the layout.
     */
    private BkVipActivity open() {
        server.setAnswer("finance.consumer.findGiftCouponList_v2", COUPONS);
        BkVipActivity a = start(BkVipActivity.class, (Bundle) null);   // as MineTabFragment's 签到 entry
        // contentEquals compares against the CharSequence from getText without converting it to a
        // String first.
        boolean ok = idleUntil(() -> a.findViewById(R.id.item_vip_fg_btn_signin) != null
                && "3".contentEquals(((TextView) a.findViewById(R.id.item_vip_user_info_txt_topticket_num)).getText()), 8000);
        assertTrue(ok);
        return a;
    }

    @Test
    public void vipListShowsCardCountsAndActivatesToday() throws Exception {
        loginAs("0");
        BkVipActivity a = open();
        assertEquals("小蜜", text(a, R.id.item_vip_user_info_user_nickname));
        assertEquals("2027-12-31到期", text(a, R.id.item_vip_user_info_top_vip_info_date));
        // "2" is xr's coupons_mun and "1" is lj_399's, so each count comes from a single coupon
        // key.
        assertEquals("2", text(a, R.id.item_vip_user_info_txt_useless_num));
        assertEquals("1", text(a, R.id.item_vip_user_info_txt_use_num));
        assertEquals("立即签到", text(a, R.id.item_vip_fg_btn_signin));
        // After the sign-in succeeds, this remaining count drops from 21 to 20.
        assertEquals("还需签到21次", text(a, R.id.item_vip_fg_txt1));

        // ads: "官方推荐" then the goods ad (left) and the h5 ad (right)
        click(a.findViewById(R.id.fragment_vip_ad_left_img));
        Intent goods = next(a);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("G1", goods.getStringExtra("goods_id"));
        click(a.findViewById(R.id.fragment_vip_ad_right_img));
        // The H5 ad's url carries the logged-in member id as a query parameter.
        assertEquals("https://h5.example/vip?member_id=M1001", next(a).getStringExtra("url"));

        click(a.findViewById(R.id.item_vip_user_info_useless_num));
        assertEquals("xr", next(a).getStringExtra("ticket_type_id"));   // the key its count is made of
        click(a.findViewById(R.id.item_vip_fg_see_calendar));
        assertEquals(SignInActivity.class.getName(), next(a).getComponent().getClassName());

        click(a.findViewById(R.id.item_vip_fg_btn_signin));
        idleUntilQuiet();
        // The activation request sends MC9, which is none of the member_coupons_id values in
        // COUPONS.
        assertEquals("MC9", params("finance.consumer.activationGiftCoupon").getString("member_coupons_id"));
        assertEquals("今日已签", text(a, R.id.item_vip_fg_btn_signin));
        assertEquals("还需签到20次", text(a, R.id.item_vip_fg_txt1));
        assertTrue(dialog().isShowing());
    }

    @Test
    public void activationBranches() throws Exception {
        loginAs("0");
        BkVipActivity a = open();
        // Records how many sign-info requests have been made so far, so that the reload after a
        // day-25 activation shows up as a larger count.
        int calendars = server.getRequests("finance.consumer.findGiftCouponSignInfo").size();
        // the 25th day unlocks the coupon: the list reloads sign-in and coupons (event 5402)
        server.setAnswer("finance.consumer.activationGiftCoupon", "{\"rsp_code\":\"succ\",\"data\":{\"signInDay\":25,\"url\":\"\"}}");
        click(a.findViewById(R.id.item_vip_fg_btn_signin));
        idleUntilQuiet();
        assertTrue(server.getRequests("finance.consumer.findGiftCouponSignInfo").size() > calendars);
        assertNotNull(dialog().findViewById(R.id.dialog_qiandao_guanbi));

        // Logs in again and opens a new activity, so the failure branch starts from an unsigned
        // screen.
        loginAs("0");
        BkVipActivity b = open();
        // A failed reply's error_msg is shown as a toast. The button keeps "立即签到", so a failure
        // does not mark the day as signed.
        server.setAnswer("finance.consumer.activationGiftCoupon", "{\"rsp_code\":\"fail\",\"error_code\":\"1\",\"error_msg\":\"今日礼券已激活\"}");
        click(b.findViewById(R.id.item_vip_fg_btn_signin));
        idleUntilQuiet();
        assertEquals("今日礼券已激活", toast());
        assertEquals("立即签到", text(b, R.id.item_vip_fg_btn_signin));
    }

    @Test
    public void privilegeAndVipTypeRowsGetTheirHolders() {
        VipInfoBean rows = new VipInfoBean();
        // Builds two rows from VipInfoBean's factory methods, one from getVipDataValue(null) and
        // one from getVipDataBean49_9(), to check which holder type each gets.
        ArrayList<VipInfoBean> list = new ArrayList<>(Arrays.asList(rows.getVipDataValue(null), rows.getVipDataBean49_9()));
        Activity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(new VipTabAdapter(a, list, null));
        // Measuring and laying out by hand makes the RecyclerView create and bind its holders
        // without a window; without this step findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2400);
        assertTrue(rv.findViewHolderForAdapterPosition(0) instanceof VipPrivilegeHolder);
        assertTrue(rv.findViewHolderForAdapterPosition(1) instanceof VipTypeSelectHolder);
    }

    @Test
    public void loggedOutListOffersLogin() {
        // No loginAs here, so the screen opens logged out.
        BkVipActivity a = start(BkVipActivity.class, (Bundle) null);
        assertTrue(idleUntil(() -> a.findViewById(R.id.item_vip_user_info_login) != null, 5000));
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_vip_user_info_login).getVisibility());
        assertNull(a.findViewById(R.id.item_vip_fg_btn_signin));
        // When logged out, the sign-in info is never requested.
        assertNull(server.lastRequest("finance.consumer.findGiftCouponSignInfo"));
    }
}
