/*
 * Exercises three things: the street goods detail screen, the screen shown after payment, and the
 * router presenter that chooses a detail, list, web or login screen. The detail screen loads by
 * goods_id and fills in the title, price and store. Its buy button checks login, stock and presell
 * state before it opens the order confirm screen. The post-payment screen reads pay state and
 * voucher data from its starting intent and can confirm a self-redeem request. The router test is
 * a table where each row holds the inputs and the expected target, activity_type and check_type.
 */
package com.brinelia.mth.market;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.MainV3Activity;
import com.brinelia.mth.activity.h5.WebViewActivity;
import com.brinelia.mth.activity.mall.GoodsDetailActivity;
import com.brinelia.mth.activity.mall.MallGoodsListActivity;
import com.brinelia.mth.activity.market.BkStoreInfoActivity;
import com.brinelia.mth.activity.market.StoreGoodsDetailActivity;
import com.brinelia.mth.activity.market.StoreQRCodeActivity;
import com.brinelia.mth.activity.market.presenter.BeekeStreetGoodsCallbackPresenter;
import com.brinelia.mth.activity.mine.BeikeMonEquityActivity;
import com.brinelia.mth.activity.order.OrderDetailBeekeActivity;
import com.brinelia.mth.activity.order.StoreOrderConfirmActivity;
import com.brinelia.mth.utils.LoadingProcessUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Street goods detail, pay done / redemption QR, goods and banner routing. */
public class GoodsDetailTest extends MarketTestBase {

    private static final String DETAIL = "goods.stores.Goods.detail";

    @Test
    public void detailShowsTheGoodsAndBuysWhenLoggedIn() throws Exception {
        // goods_id SG1 is passed as a starting extra and comes back as the detail request's
        // goods_id.
        StoreGoodsDetailActivity activity = start(StoreGoodsDetailActivity.class, "goods_id", "SG1");
        View root = activity.getWindow().getDecorView();
        assertEquals("SG1", sent(DETAIL).getString("goods_id"));
        assertEquals("鲜榨果汁", text(root, R.id.ac_store_goods_detail_title));
        assertEquals("店内价：¥12", text(root, R.id.ac_store_goods_detail_store_price));
        assertEquals("海边小店", text(root, R.id.ac_store_goods_detail_store_name));
        assertFalse(LoadingProcessUtil.getInstance().isShow());

        // buying logged out leads to login first
        click(root, R.id.ac_store_goods_detail_buy);
        // While logged out, buying opens a screen whose class name contains "login". After
        // login(), the same tap reaches the order screen.
        assertTrue(next(activity).getComponent().getClassName().contains("login"));
        login();
        click(root, R.id.ac_store_goods_detail_buy);
        Intent order = next(activity);
        assertEquals(StoreOrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        // The order takes its sku, its unit price of 9.9 and its store hours from the base detail
        // answer.
        assertEquals("SKU1", order.getStringExtra("goods_sku"));
        assertEquals(9.9f, order.getFloatExtra("goods_rmb", 0), 0.001);
        assertEquals(5, order.getIntExtra("stock_qty", 0)); // max_buy_qty 5 < stock 20
        assertEquals("10:00-22:00", order.getStringExtra("store_time"));

        click(root, R.id.ac_store_goods_detail_to_shop);
        Intent store = next(activity);
        assertEquals(BkStoreInfoActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("S1", store.getStringExtra("store_id"));
    }

    @Test
    public void buyChecksStockAndPresellStateAndOffShelf() {
        login();
        // Template with three slots per case: goods_source, presellStatus and store (the stock).
        // max_buy_qty is 2 and there is one empty picture.
        String goods = "{\"rsp_code\":\"succ\",\"data\":{\"goods_detail\":{\"goods_id\":\"SG9\",\"title\":\"t\","
                + "\"goods_source\":\"%s\",\"presellStatus\":%d,\"store\":%d,\"max_buy_qty\":2,\"pic_info\":[{\"pic\":\"\"}]},"
                + "\"stores_info\":{\"stores_id\":\"S1\"}}}";
        // Each row holds source, presell status, stock and expected toast. beikeMstreet with stock
        // 0 gives 暂无库存！. everydayPresell with status 1 gives 未开售！ even with stock 5, and status 4
        // gives 已售完！.
        String[][] cases = {{"beikeMstreet", "0", "0", "暂无库存！"}, {"everydayPresell", "1", "5", "未开售！"},
                {"everydayPresell", "4", "5", "已售完！"}};
        for (String[] c : cases) {
            server.setAnswer(DETAIL, String.format(goods, c[0], Integer.parseInt(c[1]), Integer.parseInt(c[2])));
            StoreGoodsDetailActivity activity = start(StoreGoodsDetailActivity.class, "goods_id", "SG9");
            click(activity.getWindow().getDecorView(), R.id.ac_store_goods_detail_buy);
            // Source plus status labels the failing case. A refused buy must start no screen.
            assertEquals(c[0] + c[1], c[3], toast());
            assertNull(next(activity));
        }
        // A failed detail answer is treated as goods taken off sale. It shows 该商品已下架, closes the
        // loading and hides the share button.
        server.setAnswer(DETAIL, "{\"rsp_code\":\"fail\",\"error_code\":\"1\",\"error_msg\":\"x\"}");
        StoreGoodsDetailActivity activity = start(StoreGoodsDetailActivity.class, "goods_id", "SG0");
        assertEquals("该商品已下架", toast());
        assertFalse(LoadingProcessUtil.getInstance().isShow());
        assertEquals(View.GONE, activity.findViewById(R.id.ac_store_goods_detail_title_share).getVisibility());
    }

    @Test
    public void buyingGoodsWithoutPicturesOpensTheOrder() {
        login();
        // An empty pic_info must not block buying. The order then carries no goods_img_url extra.
        server.setAnswer(DETAIL, "{\"rsp_code\":\"succ\",\"data\":{\"goods_detail\":{\"goods_id\":\"SG1\",\"sku_id\":\"SKU1\",\"title\":\"t\","
                + "\"goods_source\":\"beikeMstreet\",\"store\":5,\"max_buy_qty\":2,\"pic_info\":[]},\"stores_info\":{\"stores_id\":\"S1\"}}}");
        StoreGoodsDetailActivity activity = start(StoreGoodsDetailActivity.class, "goods_id", "SG1");
        click(activity.getWindow().getDecorView(), R.id.ac_store_goods_detail_buy);
        Intent order = next(activity);
        assertEquals(StoreOrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("SKU1", order.getStringExtra("goods_sku"));
        assertNull(order.getStringExtra("goods_img_url"));
    }

    @Test
    public void paidOrderShowsVoucherAndSelfRedeems() throws Exception {
        // The intent is built by hand because the extras mix a boolean with strings. pay_state
        // true marks the order as paid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreQRCodeActivity.class)
                .putExtra("pay_state", true).putExtra("order_describe", "海边小店-鲜榨果汁")
                .putExtra("pay_voucher_no", "V 1234 5678").putExtra("pay_voucher", "VOUCHER-1")
                .putExtra("transaction_no", "ON100");
        StoreQRCodeActivity activity = Robolectric.buildActivity(StoreQRCodeActivity.class, intent).setup().get();
        idleUntilQuiet();
        View root = activity.getWindow().getDecorView();
        assertEquals("支付已完成", text(root, R.id.actionbar_title_title));
        assertEquals("V 1234 5678", text(root, R.id.activity_store_qr_code_pay_num));
        assertEquals("海边小店-鲜榨果汁", text(root, R.id.activity_store_qr_code_name));
        // On a paid order the see-order button offers self-redeem. After a confirmed redeem the
        // same button reads 查看订单详情.
        assertEquals("自主核销", text(root, R.id.activity_store_qr_code_see_order));

        click(root, R.id.activity_store_qr_code_see_order);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The answer is set before confirming. The redeem request sends the transaction_no ON100
        // as order_no, and the order detail opens with it.
        server.setAnswer("street.order.autonomy.cancellation", "{\"rsp_code\":\"succ\",\"data\":{}}");
        confirm.findViewById(R.id.dialog_confirm_btn_right).performClick();
        idleUntilQuiet();
        assertEquals("ON100", sent("street.order.autonomy.cancellation").getString("order_no"));
        Intent detail = next(activity);
        assertEquals(OrderDetailBeekeActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ON100", detail.getStringExtra("order_no"));
        assertEquals("查看订单详情", text(root, R.id.activity_store_qr_code_see_order));

        // The back-home button opens the main screen.
        click(root, R.id.activity_store_qr_code_back_home);
        assertEquals(MainV3Activity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void unpaidOrderShowsNoVoucherNumber() {
        // Without pay_state, the voucher number is INVISIBLE, so it keeps its space, and the right
        // title button is GONE.
        StoreQRCodeActivity activity = start(StoreQRCodeActivity.class, "order_describe", "d", "transaction_no", "ON1");
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.activity_store_qr_code_pay_num).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.actionbar_title_btn_right).getVisibility());
    }

    @Test
    public void routesGoodsBannersAndClasses() {
        // The router is built on a bare Activity, so the intents it starts can be read back with
        // next.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BeekeStreetGoodsCallbackPresenter router = new BeekeStreetGoodsCallbackPresenter(activity);
        // {goods type, data type, is give, banner title, banner?} -> target, activity_type, check_type
        Object[][] cases = {
                {"streetEveryRob", "", "", "", false, StoreGoodsDetailActivity.class, null, null},
                {"store", "products", "", "", false, StoreGoodsDetailActivity.class, null, null},
                {"store", "libao", "", "", false, GoodsDetailActivity.class, (byte) 2, ""},
                {"store", "", "0", "", false, GoodsDetailActivity.class, (byte) 1, ""},
                {"recommendationB", "", "", "", false, GoodsDetailActivity.class, (byte) 1, "beikeMallHomePage"},
                {"", "", "", "礼包", true, GoodsDetailActivity.class, (byte) 2, ""},
                {"", "", "", "礼券街市", true, StoreGoodsDetailActivity.class, null, null},
                {"", "", "", "秋季上新", true, GoodsDetailActivity.class, (byte) 1, "beikeMallHomePage"},
        };
        // For each row, c[0] to c[4] are passed as goods type, data type, is-give flag, banner
        // title and banner flag. The name labels any failure. For example, store with libao gives
        // GoodsDetailActivity with activity_type 2, a 礼券街市 banner gives the street detail, and any
        // other banner title gives type 1 with check_type beikeMallHomePage.
        for (Object[] c : cases) {
            router.gotoGoodsDetail("G1", (String) c[0], (String) c[1], (String) c[2], (String) c[3], (Boolean) c[4]);
            Intent to = next(activity);
            String name = c[0] + "/" + c[1] + "/" + c[3];
            assertEquals(name, ((Class<?>) c[5]).getName(), to.getComponent().getClassName());
            assertEquals(name, "G1", to.getStringExtra("goods_id"));
            if (c[6] != null) {
                // c[6] is a boxed Byte and getByte's result is boxed as well, so the two compare
                // as equal objects. These checks run only for GoodsDetailActivity targets.
                assertEquals(name, c[6], to.getExtras().getByte("activity_type"));
                assertEquals(name, c[7], to.getStringExtra("check_type"));
            }
        }
        // exchange opens the goods list and BeikeMonUpgrade opens the equity screen. beikeMstreet,
        // like an empty web URL, starts nothing here, so next returns null.
        router.gotoMallClass("exchange");
        assertEquals(MallGoodsListActivity.class.getName(), next(activity).getComponent().getClassName());
        router.gotoMallClass("BeikeMonUpgrade");
        assertEquals(BeikeMonEquityActivity.class.getName(), next(activity).getComponent().getClassName());
        router.gotoMallClass("beikeMstreet");
        router.gotoWeb("");
        assertNull(next(activity));
        // Only a non-empty URL opens the web view.
        router.gotoWeb("https://h5.example/a");
        assertEquals(WebViewActivity.class.getName(), next(activity).getComponent().getClassName());
        // payVip with no login routes to a login screen.
        router.payVip();
        assertTrue(next(activity).getComponent().getClassName().contains("login"));
    }
}
