/*
 * Covers the balance screen in its two modes, gift coupons and red packets, and the
 * transaction-details list, with a logged-in member of a given type. A Bundle built the way the
 * app's own callers build it picks the mode. The tests check what each mode shows, where its
 * buttons lead through the next started intent, and how the details list pages and signs amounts
 * from scripted answers. One test points the API host at a closed port so that requests fail.
 */
package com.brinelia.mth.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.distribution.BindingAlipayActivity;
import com.brinelia.mth.activity.distribution.DrawMoneyActivity;
import com.brinelia.mth.activity.h5.WebViewActivity;
import com.brinelia.mth.activity.mine.model.bean.MyAssetsBean;
import com.brinelia.mth.activity.vip.BeeKeActivity;
import com.brinelia.mth.activity.vip.BeiKeInfoActivity;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.*;

/** Gift-coupon balance, red-packet balance and withdrawal, transaction details. */
public class BalanceTest extends MineTestBase {

    /**
     * Type 0 puts in the serializable assets bean; any other type puts in only the fixed amount
     * string 12.50, which the red-packet tests read back on screen.
     */
    private static Bundle balance(int type, MyAssetsBean.DataBean bean) {
        Bundle b = new Bundle();      // as MineTabFragment's my_beike / BkMyEarningsActivity's submit
        b.putInt("BeiKeActivity_Type", type);
        if (type == 0) b.putSerializable("BeiKeActivity_bean", bean);
        else b.putString("BeiKeActivity_num", "12.50");
        return b;
    }

    private static Bundle details(int type) {
        Bundle b = new Bundle();
        b.putInt("BeiKeInfoActivity_Type", type);
        return b;
    }

    @Test
    public void giftCouponBalanceShowsBeanAndFrozenDetail() {
        loginAs("0");
        MyAssetsBean.DataBean bean = JsonUtil.parseJsonToBean(
                "{\"cash_balance\":12.5,\"shell\":320,\"totalMoney\":400,\"shell_froze\":30,\"exchange_shell\":50}", MyAssetsBean.DataBean.class);
        // totalMoney 400 fills the total and shell_froze 30 fills the frozen line; shell 320 is
        // asserted only after the balance event.
        BeeKeActivity a = start(BeeKeActivity.class, balance(0, bean));
        assertEquals("礼券余额", text(a, R.id.beike_title));
        assertEquals("400", text(a, R.id.bk_beike_total_num));
        assertEquals("30", text(a, R.id.bk_beike_froze_num));
        // The withdraw button is hidden in gift-coupon mode.
        assertEquals(View.GONE, a.findViewById(R.id.beike_but).getVisibility());
        click(a.findViewById(R.id.bk_beike_item_look2));
        Intent web = next(a);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The detail URL is the test host with category frozen plus the login's member id, token
        // and security code.
        assertEquals("http://test-b.example/user-money-detail.html?category=frozen&memberId=M1001&userToken=test-token&securityCode=test-code",
                web.getStringExtra("url"));
        EventBus.getDefault().post(new EventBusBean(6000));   // a payment changed the balance
        idleUntilQuiet();
        assertEquals("320", text(a, R.id.beike_num));

        // With a null bean the frozen-detail click starts nothing, so next yields null.
        BeeKeActivity none = start(BeeKeActivity.class, balance(0, null));   // opened before the balance came in
        click(none.findViewById(R.id.bk_beike_item_look2));
        assertNull(next(none));
    }

    @Test
    public void redPacketBalanceWithdrawsForVipOnly() {
        loginAs("0");
        BeeKeActivity a = start(BeeKeActivity.class, balance(1, null));
        assertEquals("红包余额", text(a, R.id.beike_title));
        assertEquals("12.50", text(a, R.id.beike_num));
        assertEquals("提现到支付宝", text(a, R.id.beike_but));
        // The withdraw click waits on a server answer before it starts the next screen, so the
        // test idles first; payid B1 and the phone come from that answer.
        click(a.findViewById(R.id.beike_but));
        idleUntilQuiet();
        Intent draw = next(a);
        assertEquals(DrawMoneyActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals("B1", draw.getStringExtra("payid"));
        assertEquals("13900000000", draw.getStringExtra("phone"));
        click(a.findViewById(R.id.beike_right));
        assertEquals(1, next(a).getIntExtra("BeiKeInfoActivity_Type", -1));

        // Member type 3 is refused: no screen starts, and an AlertDialog says that only super
        // members can withdraw.
        loginAs("3");
        BeeKeActivity b = start(BeeKeActivity.class, balance(1, null));
        click(b.findViewById(R.id.beike_but));
        idleUntilQuiet();
        assertNull(next(b));
        Dialog d = dialog();
        assertTrue(d instanceof AlertDialog);
        assertEquals("您还不是超级会员，红包余额不可提现。", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void redPacketWithoutAlipayOffersBinding() {
        loginAs("0");
        // An empty memberInfo means no Alipay account is bound, so the button text changes and the
        // click opens BindingAlipayActivity.
        server.setAnswer("finance.consumer.findMemberBankBinding", "{\"rsp_code\":\"succ\",\"data\":{\"memberInfo\":{},\"cash_balance\":0}}");
        BeeKeActivity a = start(BeeKeActivity.class, balance(1, null));
        assertEquals("绑定支付宝，便于提现", text(a, R.id.beike_but));
        click(a.findViewById(R.id.beike_but));
        idleUntilQuiet();
        assertEquals(BindingAlipayActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void detailsListPagesAndSignsAmounts() throws Exception {
        loginAs("0");
        StringBuilder rows = new StringBuilder();
        // Builds 25 rows, a full page at page_size 25. All rows are +5 except row 1 at -3, so both
        // signs show and the list will ask for another page.
        for (int i = 0; i < 25; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"tracked_date\":\"2026-12-01 10:00:00\",\"detail\":\"签到奖励\",\"amount\":").append(i == 1 ? -3 : 5).append("}");
        }
        server.setAnswer("consumer.consumerFdMemberAssetShellLogFind", "{\"rsp_code\":\"succ\",\"data\":{\"list\":[" + rows + "]}}");
        BeiKeInfoActivity a = start(BeiKeInfoActivity.class, details(0));    // as SignTabFragment's 账户 entry
        assertEquals("礼券明细", text(a, R.id.actionbar_title_title));
        RecyclerView list = a.findViewById(R.id.beikeinfo_xrv);
        // The paging parameter is sent as a JSON string holding both values as strings.
        assertEquals("{\"page_no\":\"1\",\"page_size\":\"25\"}", server.lastRequest("consumer.consumerFdMemberAssetShellLogFind").param("page"));
        assertEquals("+5", ((TextView) list.getChildAt(0).findViewById(R.id.item_beikeinfo_num)).getText().toString());
        assertEquals("-3", ((TextView) list.getChildAt(1).findViewById(R.id.item_beikeinfo_num)).getText().toString());

        server.removeAnswer("consumer.consumerFdMemberAssetShellLogFind");   // page 2: the three rows of the data file
        // Scrolling to position 25, past the first page, starts the load of page 2, and 25 plus
        // the three rows from the data file gives at least 28 items.
        list.scrollToPosition(25);
        idleUntilQuiet();
        assertEquals("{\"page_no\":\"2\",\"page_size\":\"25\"}", server.lastRequest("consumer.consumerFdMemberAssetShellLogFind").param("page"));
        assertTrue(list.getAdapter().getItemCount() >= 28);

        server.setAnswer("consumer.memberRabatePageFind", "{\"rsp_code\":\"succ\",\"data\":{\"list\":[]}}");
        // An empty red-packet list shows the no-data view with 无相关明细 instead of rows.
        BeiKeInfoActivity red = start(BeiKeInfoActivity.class, details(1));
        assertEquals("红包明细", text(red, R.id.actionbar_title_title));
        assertEquals(View.VISIBLE, red.findViewById(R.id.fm_beikeshangcheng_nodata).getVisibility());
        assertEquals("无相关明细", text(red, R.id.item_notify_txt));
    }

    @Test
    public void detailsWithoutNetworkCloseLoading() {
        loginAs("0");
        String origin = System.getProperty("api.server");
        // The property is restored in finally so that later tests get the normal host back even
        // when the wait fails.
        System.setProperty("api.server", "http://127.0.0.1:9");   // nothing listens: connection refused
        try {
            start(BeiKeInfoActivity.class, details(0));
            // Waits up to 5000 ms for the loading dialog to close after the refused connection.
            assertTrue(idleUntil(() -> !dialog().isShowing(), 5000));
        } finally {
            System.setProperty("api.server", origin);
        }
    }

    @Test
    public void redPacketDetailsMaskMobiles() {
        loginAs("0");
        BeiKeInfoActivity a = start(BeiKeInfoActivity.class, details(1));
        RecyclerView list = a.findViewById(R.id.beikeinfo_xrv);
        View first = list.getChildAt(0);
        // Mobiles keep only their first three and last four digits; the title puts the detail and
        // the masked mobile on two lines, and the time splits date from clock the same way.
        assertEquals("好友开通会员\n137****5678", ((TextView) first.findViewById(R.id.item_beikeinfo_title)).getText().toString());
        assertEquals("138****5678", ((TextView) first.findViewById(R.id.item_beikeinfo_yaoqingren)).getText().toString());
        assertEquals("2026-12-10\n09:30:00", ((TextView) first.findViewById(R.id.item_beikeinfo_time)).getText().toString());
        // A row without an inviter shows a dash.
        assertEquals("-", ((TextView) list.getChildAt(1).findViewById(R.id.item_beikeinfo_yaoqingren)).getText().toString());
    }
}
