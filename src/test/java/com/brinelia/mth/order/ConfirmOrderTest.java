/*
 * Tests ConfirmOrderActivity for a mall item: it loads the default address, asks for postage,
 * applies coupons and, on submit, creates the order, pays the gift-point part and opens the
 * cashier with the cash part. Replies for postage and coupons may land in either order, so the
 * main test checks the activity's chosen freight coupon and picks it by hand only when it is still
 * empty. The other tests check that a missing address is refused before any create request and
 * that a failed coupon list still closes the loading indicator.
 */
package com.brinelia.mth.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.order.ConfirmOrderActivity;
import com.brinelia.mth.activity.pay.OrderPayActivity;
import com.brinelia.mth.utils.LoadingProcessUtil;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.*;

/** Confirm and place a mall order: address, coupons, postage. */
public class ConfirmOrderTest extends OrderTestBase {

    /**
     * The request name that creates the mall order.
     */
    private static final String CREATE = "order.consumer.beikeMallOrderCreate";

    /** The extras GoodsDetailActivity sends for two of a one-level mall item. */
    private static Bundle goods() {
        // Two of one item at 29.9 and 5 gift points each, so goods cost 59.8 and gift points 2 × 5
        // = 10.
        Bundle b = new Bundle();
        b.putByte("goods_type", (byte) 1);
        b.putString("goods_smart_pic", "");
        b.putString("goods_title", "有机大米");
        b.putString("goods_id", "G100");
        b.putString("g_id", "GID100");
        b.putInt("goods_num", 2);
        b.putFloat("free_express_price_line", 99f);
        b.putFloat("express_price", 10f);
        b.putString("pt_id", "PT1");
        b.putInt("stock_num", 10);
        b.putInt("max_num", 5);
        b.putString("goods_attr", "规格5kg");
        b.putString("goods_sku", "SKU100");
        b.putFloat("goods_price", 29.9f);
        b.putInt("goods_bk", 5);
        b.putString("goods_old_price", "¥39.90");
        b.putString("check_type", "");
        return b;
    }

    /** Taps the only usable coupon of the dialog that the title opens, then closes the dialog. */
    private static void pickOnlyCoupon(AppCompatActivity a, int title) {
        click(a, title);
        // The coupon dialog is a DialogFragment found under the tag "优惠券".
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("优惠券");
        View root = f.getDialog().getWindow().getDecorView();
        RecyclerView rv = root.findViewById(R.id.dialog_ticket_recyclerview);
        // Exactly one usable coupon is expected, so position 0 is the one to tap.
        assertEquals(1, rv.getAdapter().getItemCount());
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_ticket2_item));
        click(root.findViewById(R.id.dialog_ticket_btn));
    }

    @Test
    public void placeOrderWithCouponsThenCashier() throws Exception {
        loginAs("1");
        AppCompatActivity a = start(ConfirmOrderActivity.class, goods());
        assertEquals("李四", text(a, R.id.activity_confirm_order_addr_name));
        JSONObject postage = params("goods.getGoodsPostage");
        assertEquals("330106", postage.getString("areaCode"));
        assertEquals("2", postage.getString("number"));
        // The freight view getting a tag is taken as the sign that the postage reply has been
        // applied; the test waits up to 5000 ms.
        assertTrue(idleUntil(() -> a.findViewById(R.id.activity_confirm_order_freight).getTag() != null, 5000));   // postage reply in
        assertEquals("﹣¥5.00", text(a, R.id.activity_confirm_order_ticket));
        // which reply lands first decides whether the order already chose the freight coupon by default
        java.lang.reflect.Field chosen = ConfirmOrderActivity.class.getDeclaredField("strExpressTicketID");
        chosen.setAccessible(true);
        if (android.text.TextUtils.isEmpty((String) chosen.get(a))) {
            pickOnlyCoupon(a, R.id.activity_confirm_order_freight_title);
        }
        // A succeeding gift-point payment is needed for the cashier to open next.
        server.setAnswer("orderPay.handleBeikeMallOrderPay", "{\"rsp_code\":\"succ\",\"data\":{}}");   // gift points paid
        click(a, R.id.activity_confirm_order_btn_submit);
        JSONObject p = params(CREATE);
        assertEquals("C1", p.getString("coupons_id_lq"));
        assertEquals("C2", p.getString("coupons_id_my"));
        // 54.8 is what remains of the 59.8 goods once postage and both coupons are applied.
        assertEquals("54.8", p.getString("actual_price"));
        assertEquals("SKU100", p.getString("sku_id"));
        JSONObject pay = params("orderPay.handleBeikeMallOrderPay");
        // The gift-point payment covers the 10 points, and the cashier then receives 54.8 to pay
        // in cash.
        assertEquals("10", pay.getString("amount"));
        assertEquals("DDLX_11", pay.getString("order_type_key"));
        Intent i = next(a);
        assertEquals(OrderPayActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("M202612149999", i.getStringExtra("transaction_no"));
        assertEquals(54.8f, i.getFloatExtra("total", 0), 0.001);
        assertEquals(10, i.getIntExtra("price_beike", 0));
    }

    @Test
    public void submitWithoutAddressIsRefused() {
        loginAs("1");
        // An empty address list means submit is refused locally and no create request is sent.
        server.setAnswer("member.consumerAddressFind", "{\"rsp_code\":\"succ\",\"data\":[]}");
        Activity a = start(ConfirmOrderActivity.class, goods());
        click(a, R.id.activity_confirm_order_btn_submit);
        assertEquals("请选择收货地址", toast());
        assertNull(server.lastRequest(CREATE));
    }

    @Test
    public void failedCouponListStillLetsUserOrder() {
        loginAs("1");
        server.setAnswer("finance.consumer.findGiftCouponList_v2", "{\"rsp_code\":\"fail\",\"error_code\":\"E1\",\"error_msg\":\"系统繁忙\"}");
        start(ConfirmOrderActivity.class, goods());
        // The coupon error is shown as a toast, and the loading indicator must still close so the
        // user can order.
        assertEquals("系统繁忙", toast());
        assertFalse("loading closed", LoadingProcessUtil.getInstance().isShow());
    }
}
