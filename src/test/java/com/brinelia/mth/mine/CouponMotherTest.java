/*
 * Checks the coupon-mother benefits page, the coupon-mother store page and the store earnings page
 * for a logged-in member. Scripted answers set the agent state and the store data. The tests read
 * request parameters, shown text and the intents the pages start. The benefits page links to
 * earnings with the store id from the agent answer, and for a non-member it sends the join request
 * before opening the member's own store.
 */
package com.brinelia.mth.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.mine.BeikeMonEquityActivity;
import com.brinelia.mth.activity.mine.BeikeMonShowActivity;
import com.brinelia.mth.activity.mine.BkMyEarningsActivity;
import com.brinelia.mth.activity.vip.BeeKeActivity;

import org.junit.Test;

import static org.junit.Assert.*;

/** Coupon-mother benefits, store page, store earnings. */
public class CouponMotherTest extends MineTestBase {

    private static Bundle store(String id) {
        Bundle b = new Bundle();
        b.putString("store_id", id);
        return b;
    }

    @Test
    public void benefitsJoinOpensOwnStoreAndEarnings() throws Exception {
        loginAs("0");
        // member_id S2001 in this answer is the store id that the earnings link passes on.
        server.setAnswer("Company.Agent.Account.Info", "{\"rsp_code\":\"succ\",\"data\":{\"is_agent\":\"N\",\"is_beike_princess\":\"N\",\"role_status\":\"official\",\"member_id\":\"S2001\"}}");
        BeikeMonEquityActivity a = start(BeikeMonEquityActivity.class, (Bundle) null);
        assertEquals("礼券妈妈权益", text(a, R.id.bk_equity_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.bk_equity_mon_layout).getVisibility());
        click(a.findViewById(R.id.bk_equity_earnings_layout));
        Intent earnings = next(a);
        assertEquals(BkMyEarningsActivity.class.getName(), earnings.getComponent().getClassName());
        assertEquals("S2001", earnings.getStringExtra("store_id"));

        click(a.findViewById(R.id.bk_equity_share_layout));      // not yet a coupon mother: asked to join
        click(dialog().findViewById(R.id.dialog_confirm_btn_right));
        idleUntilQuiet();
        // The join request carries the login mobile; the store page then opens with the member's
        // own id M1001, not the S2001 from the agent answer.
        assertEquals("13800000000", params("member.stores.apply.beikeMon").getString("mobile"));
        Intent show = next(a);
        assertEquals(BeikeMonShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("M1001", show.getStringExtra("store_id"));
    }

    @Test
    public void storePageShowsGoodsAndFollows() throws Exception {
        loginAs("0");
        BeikeMonShowActivity a = start(BeikeMonShowActivity.class, store("S2001"));
        assertEquals("S2001", params("psGoods.stores.beikeHeartListPageFind").getString("member_id"));
        assertEquals("小蜜的店", text(a, R.id.bk_mon_name));
        assertEquals("关注", text(a, R.id.bk_mon_attention_show));
        // the store page reloads on the follow event (10002); the server then says followed
        server.setAnswer("psGoods.stores.beikeHeartListPageFind", "{\"rsp_code\":\"succ\",\"data\":"
                + "{\"beike_mon_info\":{\"mon_name\":\"小蜜的店\",\"favorite_flag\":1},\"goods_info\":[]}}");
        // After the follow succeeds the page reloads with the new answer, so two page requests are
        // recorded and the label flips to 已关注.
        click(a.findViewById(R.id.bk_mon_attention_layout));
        idleUntilQuiet();
        assertEquals("S2001", params("stores.consumer.favoriteStore").getString("stores_id"));
        assertEquals("关注成功！", toast());
        assertEquals(2, server.getRequests("psGoods.stores.beikeHeartListPageFind").size());
        assertEquals("已关注", text(a, R.id.bk_mon_attention_show));
        click(a.findViewById(R.id.bk_mon_share));
        assertTrue(dialog().isShowing());
    }

    @Test
    public void earningsShowIncomeAndOpenRedBalance() {
        loginAs("0");
        BkMyEarningsActivity a = start(BkMyEarningsActivity.class, store("S2001"));
        // Amounts show with a ¥ sign and two decimals, while the count shows as a plain number.
        assertEquals("¥1288.50", text(a, R.id.bk_earning_total));
        assertEquals("¥88.00", text(a, R.id.bk_earning_none));
        assertEquals("36", text(a, R.id.bk_earning_number));
        // The submit button opens the balance screen in red-packet mode, type 1.
        click(a.findViewById(R.id.bk_earning_submit));
        Intent red = next(a);
        assertEquals(BeeKeActivity.class.getName(), red.getComponent().getClassName());
        assertEquals(1, red.getIntExtra("BeiKeActivity_Type", -1));

        // An empty store id fails at once with a toast and finishes the screen.
        BkMyEarningsActivity none = start(BkMyEarningsActivity.class, store(""));
        assertEquals("获取店铺信息失败，请稍后重试！", toast());
        assertTrue(none.isFinishing());
    }
}
