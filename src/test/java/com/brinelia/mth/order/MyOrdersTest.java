/*
 * Drives the my-orders list and the order detail screen under Robolectric, and checks both the
 * text on screen and the parameters of requests the test server receives. Each test logs in, then
 * either opens the list on its mall page or opens the detail directly with the extras a mall row
 * passes. It then clicks rows and buttons and follows the intents they start. Server answers are
 * replaced before the screen starts, because the screens ask for their data while starting, so a
 * later replacement would miss the first load.
 */
package com.brinelia.mth.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.mine.BkMyOrderActivity;
import com.brinelia.mth.activity.order.LogisticsActivity;
import com.brinelia.mth.activity.order.OrderDetailV2Activity;
import com.brinelia.mth.activity.pay.OrderPayActivity;
import com.brinelia.mth.utils.LoadingProcessUtil;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

import static org.junit.Assert.*;

/** My orders in three tabs, order detail reached from a row. */
public class MyOrdersTest extends OrderTestBase {

    /**
     * API method the mall-page list is fetched with; tests read its last request to check member
     * id, page number and status filter.
     */
    private static final String MALL = "order.consumer.beikeMallOrderListByNewOwnPageFind";

    /**
     * Logs in as user "1" before starting, so the list request carries that user's member id
     * (M1001 in the cancel test). CHECK_PAGE 2 selects pager index 2, which the cancel test
     * confirms with getCurrentItem.
     */
    private static Activity openMallTab() {
        loginAs("1");
        Bundle b = new Bundle();
        b.putInt("CHECK_PAGE", 2);
        return start(BkMyOrderActivity.class, b);
    }

    @Test
    public void cancelUnpaidMallOrderFromList() throws Exception {
        Activity a = openMallTab();
        assertEquals(2, ((ViewPager) a.findViewById(R.id.order_slidingtab_vp)).getCurrentItem());
        assertEquals("M1001", params(MALL).getString("member_id"));
        // Views are found near the row's goods title, so state, money and button all come from the
        // same row rather than the first row in the list.
        assertEquals("待付款", ((TextView) near(a, "有机大米", R.id.item_order_list_order_state)).getText().toString());
        // The row's money text joins the cash price and the coupon amount in one string, so both
        // parts of the answer must reach the row.
        assertEquals("¥59.80+20礼券", ((TextView) near(a, "有机大米", R.id.item_order_list_money)).getText().toString());
        // Clearing first means the later lastRequest(MALL) can only match a reload caused by the
        // cancel, not the list's initial load.
        server.clearRequests();
        click(near(a, "有机大米", R.id.item_order_list_order_btn_end));
        assertEquals("确认取消订单？", confirmLeft());
        JSONObject p = params("order.beikeMallOrderCancelled");
        assertEquals("MO1", p.getString("order_id"));
        assertEquals(".", p.getString("remark"));
        assertEquals("取消成功", toast());
        // A successful cancel asks for the list again instead of editing the row in place.
        assertNotNull("list reloaded", server.lastRequest(MALL));
    }

    @Test
    public void failedCancelShowsServerMessage() {
        // The failing answer is set before the screen opens, so the cancel below gets it; the
        // toast shows the server's error_msg text.
        server.setAnswer("order.beikeMallOrderCancelled", "{\"rsp_code\":\"fail\",\"error_code\":\"E409\",\"error_msg\":\"订单已发货\"}");
        Activity a = openMallTab();
        click(near(a, "有机大米", R.id.item_order_list_order_btn_end));
        // The dialog text is not checked here; confirming is only needed to send the cancel.
        confirmLeft();
        assertEquals("订单已发货", toast());
    }

    @Test
    public void scrollingLoadsEveryFurtherPage() throws Exception {
        // Builds 20 finished-order rows; the same answer is returned for every page request.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"order_id\":\"O").append(i).append("\",\"order_no\":\"N").append(i)
                    .append("\",\"item_goods_pic_info\":\"\",\"item_goods_title\":\"商品").append(i)
                    .append("\",\"item_num\":1,\"actual_price\":1,\"status\":\"trade_finished\"}");
        }
        server.setAnswer(MALL, "{\"rsp_code\":\"succ\",\"data\":{\"doc_url\":{},\"list\":[" + rows + "]}}");
        Activity a = openMallTab();
        // The RecyclerView is looked up next to the first row's title, which keeps the lookup
        // inside the mall page's fragment.
        RecyclerView rv = (RecyclerView) near(a, "商品0", R.id.fm_beikeshangcheng_xrv);
        for (int page = 2; page <= 3; page++) {
            // A 100000 px scroll is far past any list height and pushes the list to its end;
            // idleUntilQuiet then lets the load-more request finish before it is checked. The loop
            // proves paging goes on past page 2 rather than stopping after one extra load.
            rv.scrollBy(0, 100000);
            idleUntilQuiet();
            // The "page" parameter is itself a JSON string, so it is parsed again to read page_no.
            assertEquals("" + page, new JSONObject(server.lastRequest(MALL).param("page")).getString("page_no"));
        }
    }

    @Test
    public void tappingOrderTypeTabFiltersList() throws Exception {
        Activity a = openMallTab();
        ViewGroup bar = (ViewGroup) near(a, "有机大米", R.id.fm_beikeshangcheng_bar);
        server.clearRequests();
        click(bar.getChildAt(1));                       // 待付款
        // Tapping that tab reloads the list with status wait_buyer_pay and marks the tab view
        // selected.
        assertEquals("wait_buyer_pay", params(MALL).getString("status"));
        assertTrue(bar.getChildAt(1).isSelected());
    }

    @Test
    public void rowOpensMallOrderDetail() throws Exception {
        Activity a = openMallTab();
        click(near(a, "有机大米", R.id.item_order_list_item));
        Intent i = next(a);
        assertEquals(OrderDetailV2Activity.class.getName(), i.getComponent().getClassName());
        // order_type 1 marks a mall order for the detail screen; openMallOrderDetail passes the
        // same value when it starts the screen directly.
        assertEquals(1, i.getIntExtra("order_type", 0));
        // Starting the detail sends the row's order_no to the mall detail method.
        Activity d = follow(i);
        assertEquals("M202612140001", params("order.consumer.beikeMallOrderDetail").getString("order_no"));
        assertEquals("待付款", text(d, R.id.orderdetailv2_type));
    }

    /**
     * Starts the detail screen with the extras a mall row passes. It does not log in, so callers
     * call loginAs first.
     */
    private static Activity openMallOrderDetail() {
        Bundle b = new Bundle();
        b.putString("order_no", "M202612140001");
        b.putString("goods_title", "有机大米");
        b.putInt("item_num", 2);
        b.putString("check_type", "");
        b.putInt("order_type", 1);
        return start(OrderDetailV2Activity.class, b);
    }

    @Test
    public void mallDetailWithEmptyCreditOpensAndPays() {
        loginAs("1");
        String detail = "order.consumer.beikeMallOrderDetail";
        // Turns the default answer's beike_credit of "10" into an empty string. The screen must
        // still load, close its loading indicator and hand the pay screen a price_beike of 0.
        server.setAnswer(detail, server.answerFor(detail).replace("\"beike_credit\":\"10\"", "\"beike_credit\":\"\""));
        Activity d = openMallOrderDetail();
        assertEquals("待付款", text(d, R.id.orderdetailv2_type));
        assertFalse(LoadingProcessUtil.getInstance().isShow());
        click(d, R.id.orderdetailv2_lijifukuan);
        Intent pay = next(d);
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The -1 default tells a missing extra apart from an explicit 0.
        assertEquals(0, pay.getIntExtra("price_beike", -1));
    }

    @Test
    public void shippedOrderShowsCourierTracking() {
        loginAs("1");
        String detail = "order.consumer.beikeMallOrderDetail";
        // Switches the order to wait_seller_send_goods and fills logisticsMap with two tracking
        // entries. The detail shows the first entry's status, and the logistics screen lists all
        // of them.
        server.setAnswer(detail, server.answerFor(detail).replace("\"wait_buyer_pay\"", "\"wait_seller_send_goods\"")
                .replace("\"logisticsMap\":null", "\"logisticsMap\":{\"status\":\"0\",\"msg\":\"ok\",\"add_time\":1765700000000,"
                        + "\"result\":{\"expName\":\"顺丰速运\",\"number\":\"SF100\",\"list\":[{\"status\":\"已签收\",\"time\":\"2026-12-14 10:00\"},"
                        + "{\"status\":\"运输中\",\"time\":\"2026-12-13 08:00\"}]}}"));
        Activity d = openMallOrderDetail();
        assertEquals("待收货", text(d, R.id.orderdetailv2_type));
        assertEquals("快递信息: 已签收", text(d, R.id.orderdetailv2_wuliu_txt));
        click(d, R.id.orderdetailv2_chakanwuliu);
        Intent i = next(d);
        assertEquals(LogisticsActivity.class.getName(), i.getComponent().getClassName());
        Activity l = follow(i);
        assertEquals("物流公司: 顺丰速运", text(l, R.id.logistixs_name));
        // Finding the second entry shows that the logistics screen lists the older entries, not
        // just the latest.
        assertNotNull(byText(l, "运输中"));
    }

    @Test
    public void detailErrorShowsMessageAndClosesLoading() {
        loginAs("1");
        // order_type 4 makes the screen use the hongbao detail method, answered here with a
        // failure. The error_msg must be shown and the loading indicator dismissed even though no
        // detail arrived.
        server.setAnswer("order.consumer.hongbaoOrderDetail", "{\"rsp_code\":\"fail\",\"error_code\":\"E404\",\"error_msg\":\"订单不存在\"}");
        Bundle b = new Bundle();
        b.putString("order_no", "H202612140001");
        b.putInt("order_type", 4);
        start(OrderDetailV2Activity.class, b);
        assertEquals("订单不存在", toast());
        assertFalse(LoadingProcessUtil.getInstance().isShow());
    }
}
