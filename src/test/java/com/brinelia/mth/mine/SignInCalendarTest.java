/*
 * Tests the sign-in calendar screen: showing the current gift-coupon period, repairing missed
 * days, buying an extra repair day with shells and opening the invite share dialog. Each test
 * scripts the period replies through period or setAnswer before calling open, which starts
 * SignInActivity and waits until its scroll view becomes visible. All dates are built relative to
 * today, so the expected counts do not depend on the day the tests run. Later steps reuse the same
 * activity, so they check how the screen updates itself after each reply.
 */
package com.brinelia.mth.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.assignment.SignInActivity;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.*;

/** Sign-in calendar, repairing missed days, buying a repair day, inviting friends. */
public class SignInCalendarTest extends MineTestBase {

    /**
     * Returns an ISO date string relative to today, e.g. -3 gives the date three days back.
     */
    private static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).toString();
    }

    /** The current period began 3 days ago: 2 days signed, 1 missed, today not yet. */
    private static void period(int repairCount) {
        // Of the 25 days needed, 2 are signed, which is why need_signIn is 23; day -1 lies inside
        // the period but is not in sign_data, which produces 漏签1天.
        server.setAnswer("finance.consumer.findGiftCouponSignInfo", "{\"rsp_code\":\"succ\",\"data\":{\"have_next\":\"Y\","
                + "\"member_coupons_id\":\"MC9\",\"coupons_validity_start\":\"" + day(-3) + "\",\"coupons_validity\":\"" + day(26) + "\","
                + "\"sign_data\":[\"" + day(-3) + "\",\"" + day(-2) + "\"],\"sign_data_repair\":[],\"signIn_day\":25,\"need_signIn\":23,"
                + "\"shell_count\":0,\"is_signIn\":\"N\",\"repair_count\":" + repairCount + "}}");
        // The repair reply adds day -1, giving 3 signed days and no missed day, which the screen
        // then shows as 已累计签到3次 and 漏签0天.
        server.setAnswer("finance.consumer.repairGiftCoupon", "{\"rsp_code\":\"succ\",\"data\":{\"newSignList\":[\"" + day(-1) + "\"],"
                + "\"sSignList\":[\"" + day(-3) + "\",\"" + day(-2) + "\",\"" + day(-1) + "\"],\"signDataRepair\":[\"" + day(-1) + "\"]}}");
    }

    private static SignInActivity open() {
        SignInActivity a = start(SignInActivity.class, (Bundle) null);   // as VipTabAdapter's calendar link
        // The scroll view turning visible is taken as the sign that the period reply has been
        // applied; open fails if that does not happen within 5000 ms.
        assertTrue(idleUntil(() -> a.findViewById(R.id.activity_assign_scrollview).getVisibility() == View.VISIBLE, 5000));
        return a;
    }

    @Test
    public void calendarShowsPeriodRepairsBuysAndInvites() throws Exception {
        loginAs("0");
        period(2);
        SignInActivity a = open();
        // Opening the calendar also asks for last month's sign data with type "0".
        assertEquals("0", params("finance.consumer.findGiftCouponSignInfoForLastMonth").getString("type"));
        assertEquals("再签到23次", text(a, R.id.activity_assign_txt_num));
        assertEquals("今日还未签到", text(a, R.id.activity_assign_txt_has_assign));
        assertEquals("已累计签到2次", text(a, R.id.activity_assign_txt_sum_num));
        assertEquals("立即补签（漏签1天）", text(a, R.id.activity_assign_btn_countersign));
        assertTrue(text(a, R.id.activity_assign_rule1).contains("累计签到25天"));
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.activity_assign_viewpager).findViewById(R.id.activity_base_rcy_view);
        // The calendar grid is padded so its item count is always a multiple of 7.
        assertEquals(0, grid.getAdapter().getItemCount() % 7);   // whole weeks

        click(a.findViewById(R.id.activity_assign_btn_countersign));
        idleUntilQuiet();
        assertNotNull(server.lastRequest("finance.consumer.repairGiftCoupon"));
        assertEquals("已成功补签1天", toast());
        assertEquals("已累计签到3次", text(a, R.id.activity_assign_txt_sum_num));
        assertEquals("立即补签（漏签0天）", text(a, R.id.activity_assign_btn_countersign));

        // After a successful purchase the buy button reads 本轮已获取 and is disabled, so only one
        // purchase is allowed per period.
        server.setAnswer("finance.consumer.shellSwitchToCount", "{\"rsp_code\":\"succ\",\"data\":{\"shell_switch_to_count\":\"0\",\"shell_count\":16,\"repair_count\":3}}");   // paid
        click(a.findViewById(R.id.activity_assign_btn_buy));
        click(dialog().findViewById(R.id.dialog_confirm_btn_right));
        idleUntilQuiet();
        assertEquals("M1001", params("finance.consumer.shellSwitchToCount").getString("member_id"));
        assertEquals("购买成功，您获得一次补签机会", toast());
        assertEquals("本轮已获取", text(a, R.id.activity_assign_btn_buy));
        assertFalse(a.findViewById(R.id.activity_assign_btn_buy).isEnabled());

        click(a.findViewById(R.id.activity_assign_btn_invite));
        assertNotNull(dialog().findViewById(R.id.dialog_share_wx));
        assertTrue(dialog().isShowing());
    }

    @Test
    public void repairAndBuyRefusals() {
        loginAs("0");
        // With repair_count 0 the repair is refused on the device and no repair request is sent.
        period(0);
        SignInActivity a = open();
        click(a.findViewById(R.id.activity_assign_btn_countersign));
        assertEquals("您当前没有可补签天数", toast());
        assertNull(server.lastRequest("finance.consumer.repairGiftCoupon"));

        // The reply "1" refuses the purchase; the button keeps its 获得1天补签 label and stays usable.
        server.setAnswer("finance.consumer.shellSwitchToCount", "{\"rsp_code\":\"succ\",\"data\":{\"shell_switch_to_count\":\"1\"}}");
        click(a.findViewById(R.id.activity_assign_btn_buy));
        click(dialog().findViewById(R.id.dialog_confirm_btn_right));
        idleUntilQuiet();
        assertEquals("您本轮已无获取资格", toast());
        assertEquals("获得1天补签", text(a, R.id.activity_assign_btn_buy));

        // A period that starts today with no signed days has nothing to repair, so even with
        // repair_count 1 the answer is 您无需补签.
        server.setAnswer("finance.consumer.findGiftCouponSignInfo", "{\"rsp_code\":\"succ\",\"data\":{\"have_next\":\"Y\","
                + "\"coupons_validity_start\":\"" + day(0) + "\",\"coupons_validity\":\"" + day(29) + "\",\"sign_data\":[],"
                + "\"sign_data_repair\":[],\"repair_count\":1}}");
        SignInActivity b = open();
        click(b.findViewById(R.id.activity_assign_btn_countersign));
        assertEquals("您无需补签", toast());
    }
}
