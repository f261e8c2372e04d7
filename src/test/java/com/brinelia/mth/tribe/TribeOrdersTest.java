/*
 * Tests the screens that list and act on tribe orders and goods: my published items, orders
 * received, orders sent, the order detail and a person's home page. Each activity loads its counts
 * or lists from the request server at setup, and the tests read rows from the first tab fragment's
 * RecyclerView. Actions then open confirmation or input dialogs and send requests whose parameters
 * are checked. Where a later reload must be proved, the recorder is cleared first so that awaiting
 * the same request cannot match the setup load. The ship helper drives the shipment dialog shared
 * by the sent-orders list and the order detail.
 */
package com.brinelia.mth.tribe;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.order.LogisticsActivity;
import com.brinelia.mth.activity.tribe.BkBuyerOrderActivity;
import com.brinelia.mth.activity.tribe.BkPublishOrderActivity;
import com.brinelia.mth.activity.tribe.BkSellOrderActivity;
import com.brinelia.mth.activity.tribe.BkTribeDetailActivity;
import com.brinelia.mth.activity.tribe.PersonHomeActivity;
import com.brinelia.mth.activity.tribe.PublishTribeActivity;
import com.brinelia.mth.activity.tribe.TribeOrderDetailActivity;
import com.brinelia.mth.bean.EventBusBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14-18: my published items, orders received and sent, order detail, person home page. */
public class TribeOrdersTest extends TribeTestBase {

    /** The list of the tab fragment at index (fragments are added in tab order). */
    private static RecyclerView list(FragmentActivity a, int index, int recyclerId) {
        // Idles first so the tab fragments have been added and their views created before one is
        // read by its index.
        idle();
        Fragment f = a.getSupportFragmentManager().getFragments().get(index);
        return f.getView().findViewById(recyclerId);
    }

    /** Picks the first company in the shipment dialog, types the number and confirms. */
    private static void ship(Dialog shipment, String number) throws InterruptedException {
        Thread.sleep(1100); // the dialog drops a second click within a second
        shipment.findViewById(R.id.dialog_shipment_company).performClick();
        idle();
        ListView companies = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_one_item_list);
        // The row view comes from the adapter itself so the click handler gets a real view at
        // position 0; the tests expect this first company to be SF with the name 顺丰速运.
        companies.performItemClick(companies.getAdapter().getView(0, null, companies), 0, 0);
        ((EditText) shipment.findViewById(R.id.dialog_shipment_number)).setText(number);
        // Sleeps again because the company click and the confirm click fall within the same
        // dialog's one-second window.
        Thread.sleep(1100);
        shipment.findViewById(R.id.dialog_confirm_btn_right).performClick();
        idle();
    }

    @Test
    public void publishedItems_takeOffShelfAndEdit() throws Exception {
        login();
        BkPublishOrderActivity a = Robolectric.buildActivity(BkPublishOrderActivity.class).setup().get();
        // The list request carries the logged-in member's id.
        assertEquals("M1001", awaitParams("psGoods.consumer.beikeTribeGoodsRelease").getString("member_id"));
        RecyclerView rv = list(a, 0, R.id.bk_publish_order_recycler);
        View first = row(rv, 0);
        // The first row shows title, credit and the on-shelf status, so taking it off shelf is the
        // available action.
        assertTrue(allText(first).contains("闲置台灯|8礼券|已上架|"));

        first.findViewById(R.id.item_tribe_sell_submit).performClick(); // 下架
        idle();
        confirmDialog();
        JSONObject p = awaitParams("psGoods.consumer.beikeTribeGoodsOperation");
        assertEquals("off_shelf", p.getString("status"));
        assertEquals("T5", p.getString("goods_id"));
        assertEquals("下架成功！|", lastToast());

        row(rv, 1).findViewById(R.id.item_tribe_sell_edit).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(PublishTribeActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets the item as a serializable extra under tribe_bean, and the list
        // closes itself.
        assertTrue(edit.getExtras().getSerializable("tribe_bean") != null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void ordersReceived_openDetailAndCancelWithReason() throws Exception {
        login();
        BkBuyerOrderActivity a = Robolectric.buildActivity(BkBuyerOrderActivity.class).setup().get();
        // The counts request runs first, and the list request follows it.
        assertEquals("M1001", awaitParams("order.consumer.findBeikeTribeOrderStatus").getString("member_id"));
        awaitRequest("order.consumer.purchasedBeikeTribeOrderFind");
        // The tab titles carry the counts from the status request, such as 3 in total and 1
        // unpaid.
        assertTrue(allText(a.findViewById(R.id.bk_buyer_order_stl)).contains("全部(3)|待付款(1)|"));
        RecyclerView rv = list(a, 0, R.id.bk_buyer_order_recycler);
        View unpaid = row(rv, 0);
        assertTrue(allText(unpaid), allText(unpaid).contains("等待买家付款|") && allText(unpaid).contains("后自动关闭订单"));

        unpaid.findViewById(R.id.item_tribe_buyer_list).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TribeOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("TN1", detail.getStringExtra("order_no"));
        // The detail screen receives the role as tribe_tag, here buyer, alongside the order
        // number.
        assertEquals("buyer", detail.getStringExtra("tribe_tag"));

        // Cleared so the status request awaited at the end can only be the reload that follows the
        // cancel.
        server.clearRequests();
        unpaid.findViewById(R.id.item_tribe_buyer_cancel).performClick();
        idle();
        Dialog cancel = ShadowDialog.getLatestDialog();
        ((RadioButton) cancel.findViewById(R.id.dialog_rb2)).setChecked(true);
        cancel.findViewById(R.id.dialog_confirm_btn_right).performClick();
        JSONObject p = awaitParams("order.beikeMallOrderCancelled");
        assertEquals("TN1", p.getString("order_no"));
        // The second radio button maps to the remark 商品信息填错误.
        assertEquals("商品信息填错误", p.getString("remark"));
        assertEquals("取消成功！|", lastToast());
        awaitRequest("order.consumer.findBeikeTribeOrderStatus"); // counts reload after the change
    }

    @Test
    public void ordersReceived_autoCancelStillRunsAfterAFailedOne() throws Exception {
        login();
        BkBuyerOrderActivity a = Robolectric.buildActivity(BkBuyerOrderActivity.class).setup().get();
        awaitRequest("order.consumer.findBeikeTribeOrderStatus");
        awaitRequest("order.consumer.purchasedBeikeTribeOrderFind");
        // Every cancel now answers with a failure, so the first event's cancel fails.
        server.setAnswer("order.beikeMallOrderCancelled", "{\"rsp_code\":\"fail\",\"error_code\":\"x\",\"error_msg\":\"取消失败\"}");
        server.clearRequests();
        // an unpaid order's countdown runs out: the list asks the screen to cancel it
        Bundle first = new Bundle();
        first.putString("order_id", "TO1");
        first.putString("order_no", "TN1");
        // Event code 10003 with order_id and order_no is what the screen treats as a cancel
        // request from the list.
        EventBus.getDefault().post(new EventBusBean(10003, first));
        assertEquals("TN1", awaitParams("order.beikeMallOrderCancelled").getString("order_no"));
        awaitRequest("order.consumer.findBeikeTribeOrderStatus"); // a failed cancel reloads the counts

        server.clearRequests();
        Bundle second = new Bundle();
        second.putString("order_id", "TO2");
        second.putString("order_no", "TN2");
        EventBus.getDefault().post(new EventBusBean(10003, second));
        // A second cancel is still sent for TN2 after the first one failed.
        assertEquals("TN2", awaitParams("order.beikeMallOrderCancelled").getString("order_no"));
    }

    @Test
    public void ordersSent_shipNeedsNumberThenSendsAndShowsLogistics() throws Exception {
        login();
        BkSellOrderActivity a = Robolectric.buildActivity(BkSellOrderActivity.class).setup().get();
        // The sent-orders list passes the member id as stores_id.
        assertEquals("M1001", awaitParams("order.consumer.releaseBeikeTribeOrderFind").getString("stores_id"));
        RecyclerView rv = list(a, 0, R.id.bk_sell_order_recycler);
        row(rv, 0).findViewById(R.id.item_tribe_sell_submit).performClick(); // 发货
        awaitRequest("order.consumer.expressCompanyList");
        Dialog shipment = ShadowDialog.getLatestDialog();
        // An empty number is rejected with a toast and leaves the same dialog open, so it is
        // driven again below.
        ship(shipment, "");
        assertEquals("请输入物流单号|", lastToast());
        ship(shipment, "SF123456");
        JSONObject p = awaitParams("order.consumer.beikeTribeOrderDeliver");
        assertEquals("TN3", p.getString("order_no"));
        assertEquals("SF", p.getString("ecode"));
        assertEquals("顺丰速运", p.getString("ename"));
        assertEquals("SF123456", p.getString("express_no"));
        assertEquals("发货成功|", lastToast());

        // The list is looked up again after shipping because its rows may have been rebuilt by the
        // reload.
        rv = list(a, 0, R.id.bk_sell_order_recycler);
        row(rv, 1).findViewById(R.id.item_tribe_sell_submit).performClick(); // 查看物流
        // The second row is already shipped, so its button fetches the logistics for SF100 before
        // opening the logistics screen.
        assertEquals("SF100", awaitParams("order.consumer.findOrderLogisticsInfo").getString("express_no"));
        assertEquals(LogisticsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderDetail_sellerSeesOrderCopiesNumberAndShips() throws Exception {
        login();
        Bundle b = new Bundle();
        b.putString("order_no", "TN3");
        b.putString("tribe_tag", "seller");
        TribeOrderDetailActivity a = Robolectric.buildActivity(TribeOrderDetailActivity.class, new Intent().putExtras(b)).setup().get();
        assertEquals("TN3", awaitParams("order.consumer.beikeTribeOrderInfo").getString("order_no"));
        // As seller, the detail shows the recipient name and the waiting-for-shipment status.
        assertEquals("李四", ((TextView) a.findViewById(R.id.order_detail_kuaidi_name)).getText().toString());
        assertEquals("等待卖家发货", ((TextView) a.findViewById(R.id.order_detail_status_type)).getText().toString());

        a.findViewById(R.id.order_detail_bianhao_copy).performClick();
        idle();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the order number on the clipboard as the first clip item.
        assertEquals("TN3", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // Cleared so the detail request awaited at the end proves a reload after shipping.
        server.clearRequests();
        a.findViewById(R.id.tribe_order_detail_btn_send).performClick();
        awaitRequest("order.consumer.expressCompanyList");
        ship(ShadowDialog.getLatestDialog(), "YT1");
        assertEquals("YT1", awaitParams("order.consumer.beikeTribeOrderDeliver").getString("express_no"));
        awaitRequest("order.consumer.beikeTribeOrderInfo"); // reloads after shipping
    }

    @Test
    public void orderDetail_missingOrderCloses() {
        login();
        // A successful answer with empty data counts as a missing order.
        server.setAnswer("order.consumer.beikeTribeOrderInfo", "{\"rsp_code\":\"succ\",\"data\":{}}");
        Bundle b = new Bundle();
        b.putString("order_no", "TN9");
        b.putString("tribe_tag", "buyer");
        TribeOrderDetailActivity a = Robolectric.buildActivity(TribeOrderDetailActivity.class, new Intent().putExtras(b)).setup().get();
        awaitRequest("order.consumer.beikeTribeOrderInfo");
        assertEquals("订单不存在！|", lastToast());
        // The detail screen shows a toast and closes instead of showing an empty order.
        assertTrue(a.isFinishing());
    }

    @Test
    public void personHome_countsGoodsAndActions() throws Exception {
        login();
        Bundle b = new Bundle(); // as the tribe list's seller strip sends it
        b.putString("person_id", "C9");
        // With person_tag 0 the add button stays hidden, as checked below.
        b.putInt("person_tag", 0);
        b.putString("person_url", "");
        b.putString("person_name", "阿陶");
        b.putString("person_type", "1");
        // The empty phone number here is what makes the call button show the no-phone toast at the
        // end.
        b.putString("person_call", "");
        PersonHomeActivity a = Robolectric.buildActivity(PersonHomeActivity.class, new Intent().putExtras(b)).setup().get();
        // The viewed person's id, not the logged-in member's, is sent as current_login_id for both
        // the count and the list.
        assertEquals("C9", awaitParams("psGoods.consumer.findBeikeTribeGoodsPersonCount").getString("current_login_id"));
        JSONObject p = awaitParams("psGoods.consumer.findBeikeTribeGoodsPerson");
        assertEquals("C9", p.getString("current_login_id"));
        assertEquals("阿陶", ((TextView) a.findViewById(R.id.bk_person_home_store)).getText().toString());
        assertTrue(allText(a.findViewById(R.id.bk_person_home_stl)).contains("全部宝贝(2)|"));
        assertEquals(View.GONE, a.findViewById(R.id.bk_person_home_add).getVisibility());

        RecyclerView rv = list(a, 0, R.id.bk_person_home_add_recycler);
        row(rv, 0).findViewById(R.id.item_tribe_person_list).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(BkTribeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Opening a goods row passes its goods_id to the detail screen.
        assertEquals("T1", detail.getStringExtra("goods_id"));

        a.findViewById(R.id.action_title_call).performClick();
        assertEquals("暂无联系电话！|", lastToast());
    }
}
