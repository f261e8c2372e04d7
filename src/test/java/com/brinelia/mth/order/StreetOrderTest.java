/*
 * Covers the street and store order flows under Robolectric against a stubbed server keyed by
 * method name. The first test submits a store order confirmation and checks the request and the
 * pay screen's extras. openStreetDetailFromList is the shared path into the order detail: it
 * starts the order list, taps the "双人套餐" row and follows the started intent. Several tests first
 * edit the stored detail answer with setAnswer or string replace, so the detail screen renders a
 * different state. The remaining tests cover the QR dialog, refund progress, the payment-result
 * wait retries, and the cancelled or expired unpaid orders.
 */
package com.brinelia.mth.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.market.StoreQRCodeActivity;
import com.brinelia.mth.activity.mine.BkMyOrderActivity;
import com.brinelia.mth.activity.order.OrderDetailBeekeActivity;
import com.brinelia.mth.activity.order.OrderRefundDetailActivity;
import com.brinelia.mth.activity.order.StoreOrderConfirmActivity;
import com.brinelia.mth.activity.order.dialog.QRCodeDialog;
import com.brinelia.mth.activity.pay.OrderPayActivity;
import com.brinelia.mth.activity.pay.PayResultWaitActivity;
import com.brinelia.mth.utils.TimeUtil;

import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Store order confirmation, street order detail, QR, refund progress, payment result wait. */
public class StreetOrderTest extends OrderTestBase {

    /**
     * Server method name for the street order detail. Tests read its stored answer and rewrite it
     * before the detail screen requests it.
     */
    private static final String DETAIL = "findStreetOrderByOrderNo";

    @Test
    public void storeOrderCountCappedThenSubmitted() throws Exception {
        loginAs("1");
        Bundle b = new Bundle();
        b.putString("goods_id", "SG1");
        b.putString("goods_sku", "SKU1");
        b.putString("goods_title", "鲜榨果汁");
        b.putString("goods_img_url", "");
        b.putFloat("goods_rmb", 19.9f);
        b.putInt("goods_beeke", 5);
        b.putString("store_time", "10:00-22:00");
        b.putString("goods_type", "0");
        b.putString("service_level", "1,3");
        // stock_qty 2 caps the quantity. The second plus click lands on the cap: it toasts and the
        // number stays at 2.
        b.putInt("stock_qty", 2);
        b.putString("is_express", "1");
        Activity a = start(StoreOrderConfirmActivity.class, b);
        // The service_level codes "1,3" each become a label followed by a space, so the text ends
        // with a trailing space.
        assertEquals("随时退 免预约 ", text(a, R.id.ac_order_confirm_goods_hint));
        assertEquals("李四", text(a, R.id.store_confirm_order_address_name));
        click(a, R.id.view_num_add_or_sub_btn_plus);
        click(a, R.id.view_num_add_or_sub_btn_plus);
        assertEquals("该商品最多只能购买2件", toast());
        assertEquals("2", text(a, R.id.view_num_add_or_sub_number));
        click(a, R.id.ac_order_confirm_submit);
        JSONObject p = params("createStreetOrder");
        assertEquals("2", p.getString("quantity"));
        assertEquals("李四", p.getString("nick_name"));
        assertEquals("SKU1", p.getString("skuId"));
        assertEquals("订单提交成功", toast());
        Intent pay = next(a);
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // order_type is read as a byte extra, so the default and the expected value are compared
        // as byte and int.
        assertEquals(3, pay.getByteExtra("order_type", (byte) 0));
        assertEquals("S202612149999", pay.getStringExtra("transaction_no"));
        // 10 is goods_beeke 5 times quantity 2.
        assertEquals(10, pay.getIntExtra("price_beike", 0));
    }

    /**
     * Logs in, opens the order list on CHECK_PAGE 1 and clicks the item near the text "双人套餐". It
     * asserts that the detail activity was started, then returns the activity created from that
     * intent. Because each caller sets up its answers before calling this, the detail screen's
     * first request already sees them.
     */
    private static Activity openStreetDetailFromList() {
        loginAs("1");
        Bundle b = new Bundle();
        b.putInt("CHECK_PAGE", 1);
        Activity list = start(BkMyOrderActivity.class, b);
        click(near(list, "双人套餐", R.id.item_order_list_item));
        Intent i = next(list);
        assertEquals(OrderDetailBeekeActivity.class.getName(), i.getComponent().getClassName());
        return follow(i);
    }

    @Test
    public void streetDetailShowsCodesAndVerifies() throws Exception {
        Activity a = openStreetDetailFromList();
        assertEquals("S202612140001", params(DETAIL).getString("orderNo"));
        assertEquals("待使用", text(a, R.id.ac_order_detail3_order_state));
        assertEquals("海边小店", text(a, R.id.ac_order_detail3_store_name));
        // The check codes are shown in four-digit groups, each followed by a space.
        assertEquals("1234 5678 ", text(a, R.id.ac_order_detail3_order_bftk_codes));
        click(a, R.id.ac_order_detail3_bftk_btn_verification);
        // The confirm dialog's title is read through its window's decor view, using this file's
        // text(View, int).
        assertEquals("请当面核销订单，展示给商家查验！", text(dialog().getWindow().getDecorView(), R.id.dialog_confirm_title));
        click(dialog().findViewById(R.id.dialog_confirm_btn_right));
        assertEquals("S202612140001", params("street.order.autonomy.cancellation").getString("order_no"));
        assertEquals("核销成功", toast());
    }

    @Test
    public void streetDetailOfGoodsWithoutSpecificationShowsTheStore() throws Exception {
        JSONObject reply = new JSONObject(server.answerFor(DETAIL));
        // Blanks product.specification on the first item of the stored reply. The store name and
        // codes must still appear.
        reply.getJSONObject("data").getJSONArray("items").getJSONObject(0).getJSONObject("product").put("specification", "");
        server.setAnswer(DETAIL, reply.toString());
        Activity a = openStreetDetailFromList();
        assertEquals("海边小店", text(a, R.id.ac_order_detail3_store_name));
        assertEquals("1234 5678 ", text(a, R.id.ac_order_detail3_order_bftk_codes));
    }

    /**
     * Reads a TextView's text as a String. It works on any root view, such as a dialog's decor
     * view, and throws ClassCastException if the id is not a TextView.
     */
    private static String text(View root, int id) {
        return String.valueOf(((android.widget.TextView) root.findViewById(id)).getText());
    }

    @Test
    public void qrCodeOpensFullScreenAndTapCloses() {
        Activity a = openStreetDetailFromList();
        click(a, R.id.ac_order_detail3_bftk_qr_code_img);
        Dialog d = dialog();
        assertTrue(d instanceof QRCodeDialog);
        assertTrue(d.isShowing());
        ImageView img = d.findViewById(R.id.dialog_qr_code_img);
        // Tapping the QR image itself dismisses the dialog.
        click(img);
        assertFalse(d.isShowing());
    }

    @Test
    public void rejectedRefundShowsProgressAndAppeal() {
        // Plain string replacements on the stored JSON. Each replaced text must match the fixture
        // exactly, or the reply is left unchanged. refundProcessRecord is a JSON array stored as a
        // string, which is why its quotes are escaped twice.
        server.setAnswer(DETAIL, server.answerFor(DETAIL).replace("\"WAIT_BUYER_USE\"", "\"SELLER_REJECT_BUYER_REFUND\"")
                .replace("\"remark\":\"\"", "\"remark\":\"券已使用\"")
                .replace("\"refundProcessRecord\":\"[]\"", "\"refundProcessRecord\":\"[{\\\"status\\\":\\\"REFUND_WAIT_SELLER_CONFIRM\\\",\\\"record_time\\\":\\\"1765700000000\\\"},"
                        + "{\\\"status\\\":\\\"SELLER_REJECT_BUYER_REFUND\\\",\\\"record_time\\\":\\\"1765710000000\\\"}]\""));
        Activity d = openStreetDetailFromList();
        assertEquals("退款失败", text(d, R.id.ac_order_detail3_order_state));
        click(d, R.id.ac_order_detail3_to_return_del);
        Intent i = next(d);
        assertEquals(OrderRefundDetailActivity.class.getName(), i.getComponent().getClassName());
        Activity r = follow(i);
        assertEquals("微信账户", text(r, R.id.ac_order_refund_detail_return_style));
        assertEquals("商户拒绝退款", text(r, R.id.ac_order_refund_detail_txt2));
        assertEquals("券已使用", text(r, R.id.ac_order_refund_detail_txt2_sub));
        assertEquals(View.VISIBLE, r.findViewById(R.id.ac_order_refund_detail_btn_appeal).getVisibility());
    }

    @Test
    public void paymentWaitRetriesUntilVouchersArrive() throws Exception {
        loginAs("1");
        Bundle b = new Bundle();
        b.putString("order_describe", "双人套餐");
        b.putString("transaction_no", "S202612149999");
        Activity a = start(PayResultWaitActivity.class, b);
        // Advancing the main looper six seconds lets the screen poll findStreetOrderCode more than
        // once while no codes are returned. After that it shows the retry button and starts
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        idleUntilQuiet();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ac_wait_payment_results_btn).getVisibility());
        assertTrue(server.getRequests("findStreetOrderCode").size() >= 2);
        assertNull(next(a));
        // Once the reply contains a check code, the retry button opens the QR screen. The code
        // 87654321 is passed on grouped as "8765 4321 ".
        server.setAnswer("findStreetOrderCode", "{\"rsp_code\":\"succ\",\"data\":{\"codeStr\":\"S202612149999\",\"codes\":[{\"checkCode\":\"87654321\"}]}}");
        click(a, R.id.ac_wait_payment_results_btn);
        Intent qr = next(a);
        assertEquals(StoreQRCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("8765 4321 ", qr.getStringExtra("pay_voucher_no"));
        assertEquals("双人套餐", qr.getStringExtra("order_describe"));
    }

    @Test
    public void cancelledUnpaidOrderStaysCancelled() throws Exception {
        // Sets createdDate to the current time so the unpaid order is still inside its payment
        // window and reads "待付款".
        String unpaid = server.answerFor(DETAIL).replace("\"WAIT_BUYER_USE\"", "\"WAIT_BUYER_PAY\"")
                .replace("\"createdDate\":1765700000000", "\"createdDate\":" + TimeUtil.getNowTime());
        server.setAnswer(DETAIL, unpaid);
        Activity a = openStreetDetailFromList();
        assertEquals("待付款", text(a, R.id.ac_order_detail3_order_state));
        // The answer is swapped before the cancel click, so the detail reload after cancelling
        // reads TRADE_CLOSED_BY_USER.
        server.setAnswer(DETAIL, unpaid.replace("\"WAIT_BUYER_PAY\"", "\"TRADE_CLOSED_BY_USER\""));
        click(a, R.id.ac_order_detail3_btn_cancel_order);
        assertEquals("确认取消订单？", confirmLeft());
        assertEquals("S202612140001", params("cancelStreetOrder").getString("orderNo"));
        assertEquals("取消成功", toast());
        assertEquals("已取消", text(a, R.id.ac_order_detail3_order_state));
        // Advancing the clock 31 minutes runs any delayed tasks, and the state must still read
        // "已取消".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals("已取消", text(a, R.id.ac_order_detail3_order_state));
    }

    @Test
    public void expiredUnpaidOrderShowsClosedWithoutPayButtons() throws Exception {
        // Keeps the fixture's createdDate, unlike the test above, so the unpaid order reads "已失效"
        // and the pay area and countdown are gone.
        server.setAnswer(DETAIL, server.answerFor(DETAIL).replace("\"WAIT_BUYER_USE\"", "\"WAIT_BUYER_PAY\""));
        Activity a = openStreetDetailFromList();
        assertEquals("已失效", text(a, R.id.ac_order_detail3_order_state));
        assertEquals(View.GONE, a.findViewById(R.id.ac_order_detail3_ll).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ac_order_detail3_pay_remaining_time).getVisibility());
    }
}
