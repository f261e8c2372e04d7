/*
 * Tests the order cashier OrderPayActivity for mall and street orders: choosing Alipay or WeChat,
 * what the payment request carries, the countdown to expiry, and leaving the screen. Each test
 * starts the cashier with the extras its caller would send, triggers payment by clicking, and
 * checks the recorded payment parameters, toasts and the next started activity. Successful
 * payments lead to PayStateActivity and from there, or on giving up, to the mall tab of the order
 * list. Requests are cleared with clearRequests where a test must show that a click itself sends
 * nothing.
 */
package com.brinelia.mth.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.mine.BkMyOrderActivity;
import com.brinelia.mth.activity.pay.OrderPayActivity;
import com.brinelia.mth.activity.pay.PayStateActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Order cashier, payment done. */
public class CashierTest extends OrderTestBase {

    /**
     * The request name the cashier uses to pay a mall order.
     */
    private static final String SIGN = "orderPay.handleBeikeMallOrderPay";

    /** The extras ConfirmOrderActivity sends after creating a mall order. */
    private static Bundle mallOrder() {
        // A mall order totalling 54.8 plus 10 gift points, returning to home after payment.
        Bundle b = new Bundle();
        b.putString("transaction_no", "M202612149999");
        b.putFloat("total", 54.8f);
        b.putInt("price_beike", 10);
        b.putByte("order_type", (byte) 1);
        b.putBoolean("is_back_to_home", true);
        b.putString("check_type", "");
        return b;
    }

    @Test
    public void alipayCancelledStaysUnpaid() throws Exception {
        loginAs("1");
        Activity a = start(OrderPayActivity.class, mallOrder());
        // The balance of 12.50 is below the 54.80 total, so paying from the balance cannot be
        // selected.
        assertEquals("（可用金额12.50元）", text(a, R.id.activity_pay_order_have_redpaper));
        assertFalse("balance below total", a.findViewById(R.id.activity_pay_order_rl_red_paper).isEnabled());
        // WeChat is the default way; its label shows the total with two decimals plus the gift
        // points.
        assertEquals("微信支付 ¥54.80+10礼券", text(a, R.id.activity_register_btn_submit));
        click(a, R.id.activity_pay_order_rl_alipay);
        click(a, R.id.activity_register_btn_submit);
        idleUntil(() -> "支付失败".equals(toast()), 5000);
        JSONObject p = params(SIGN);
        // ZFFS_01 marks Alipay here, while the WeChat test expects ZFFS_02; the amount is sent as
        // "54.80", with two decimals.
        assertEquals("ZFFS_01", p.getString("payment_way_key"));
        assertEquals("54.80", p.getString("amount"));
        assertEquals("M202612149999", p.getString("order_no"));
        assertEquals("支付失败", toast());
        // A failed Alipay payment leaves the user on the cashier without starting another screen.
        assertNull(next(a));
    }

    @Test
    public void alipayPaidShowsDoneThenMallOrders() {
        loginAs("1");
        // With the result "9000" set on PayTask, the payment counts as paid and PayStateActivity
        // follows.
        PayTask.setResult("9000", "ok", "");
        Activity a = start(OrderPayActivity.class, mallOrder());
        click(a, R.id.activity_pay_order_rl_alipay);
        click(a, R.id.activity_register_btn_submit);
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 5000);
        Intent done = next(a);
        assertEquals(PayStateActivity.class.getName(), done.getComponent().getClassName());
        Activity s = follow(done);
        click(byText(s, "查看订单"));
        Intent orders = next(s);
        assertEquals(BkMyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // CHECK_PAGE 2 opens the order list on the mall orders.
        assertEquals(2, orders.getIntExtra("CHECK_PAGE", -1));
    }

    @Test
    public void wechatPaysOnlyThroughInstalledApp() throws Exception {
        loginAs("1");
        Activity a = start(OrderPayActivity.class, mallOrder());
        // Even though WeChat is reported missing, the payment request is still sent with ZFFS_02.
        click(a, R.id.activity_register_btn_submit);
        assertEquals("ZFFS_02", params(SIGN).getString("payment_way_key"));
        assertEquals("请安装最新版微信", toast());
        // A "WXPay" broadcast with WXPay_Type 0 is treated as a paid order and opens
        // PayStateActivity.
        Intent paid = new Intent("WXPay");
        paid.putExtra("WXPay_Type", 0);
        a.sendBroadcast(paid);
        idleUntilQuiet();
        assertEquals(PayStateActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void payAfterFailedBalanceAsksAgainInsteadOfCrashing() throws Exception {
        server.setAnswer("consumer.consumerFdMemberAsset", "{\"rsp_code\":\"fail\",\"error_code\":\"E500\",\"error_msg\":\"系统繁忙\"}");
        loginAs("1");
        Activity a = start(OrderPayActivity.class, mallOrder());
        // Clears earlier requests so the assertions below only see what the submit click sends.
        server.clearRequests();
        click(a, R.id.activity_register_btn_submit);
        assertNull(server.lastRequest(SIGN));
        // When the balance lookup has failed, submitting asks for the balance again instead of
        // paying.
        assertNotNull("balance asked again", server.lastRequest("consumer.consumerFdMemberAsset"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void streetOrderWithoutEnoughGiftPointsCannotPay() {
        loginAs("1");
        Bundle b = new Bundle();
        b.putString("transaction_no", "S202612149999");
        b.putString("goods_name", "双人套餐");
        b.putByte("order_type", (byte) 3);
        b.putFloat("total", 39.8f);
        // The order needs 500 gift points, more than this account holds, so submit reads 礼券不足 and
        // is disabled.
        b.putInt("price_beike", 500);
        b.putInt("diff_time", 1800000);
        b.putBoolean("is_back_to_home", true);
        Activity a = start(OrderPayActivity.class, b);
        assertEquals("礼券不足", text(a, R.id.activity_register_btn_submit));
        assertFalse(a.findViewById(R.id.activity_register_btn_submit).isEnabled());
    }

    @Test
    public void expiredOrderOffersNewOrder() {
        loginAs("1");
        Bundle b = mallOrder();
        // A diff_time of 3000 has run out after four seconds of idling, after which submit offers
        // a new order instead of paying.
        b.putInt("diff_time", 3000);
        Activity a = start(OrderPayActivity.class, b);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("订单已失效", text(a, R.id.activity_pay_order_time));
        assertEquals("重新下单", text(a, R.id.activity_register_btn_submit));
        server.clearRequests();
        click(a, R.id.activity_register_btn_submit);
        assertNull(server.lastRequest(SIGN));
    }

    @Test
    public void payFromListTakesRemainingTimeFromDetail() throws Exception {
        loginAs("1");
        Bundle b = mallOrder();
        // A diff_time of -1 makes the cashier fetch the remaining time from the order detail
        // request.
        b.putInt("diff_time", -1);
        b.putBoolean("is_back_to_home", false);
        Activity a = start(OrderPayActivity.class, b);
        assertEquals("M202612149999", params("order.consumer.beikeMallOrderDetail").getString("order_no"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The countdown shows under twenty minutes, so its text contains "19:5" after two seconds.
        assertTrue(text(a, R.id.activity_pay_order_time).contains("19:5"));
    }

    @Test
    public void givingUpOpensMallOrders() {
        loginAs("1");
        Activity a = start(OrderPayActivity.class, mallOrder());
        a.onBackPressed();
        // Backing out asks 您将取消支付，是否继续？; confirming opens the mall tab of the order list and
        // finishes the cashier.
        assertEquals("您将取消支付，是否继续？", confirmLeft());
        Intent orders = next(a);
        assertEquals(BkMyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("CHECK_PAGE", -1));
        assertTrue(a.isFinishing());
    }
}
