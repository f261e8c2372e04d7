package com.brinelia.mth.tribe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.login.bean.ConsumerBean;
import com.brinelia.mth.activity.pay.OrderPayActivity;
import com.brinelia.mth.activity.tribe.BkTribeActivity;
import com.brinelia.mth.activity.tribe.BkTribeDetailActivity;
import com.brinelia.mth.activity.tribe.PersonHomeActivity;
import com.brinelia.mth.activity.tribe.PublishTribeActivity;
import com.brinelia.mth.activity.tribe.TribeConfirmOrderActivity;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.bean.EventBusBean;
import com.brinelia.mth.utils.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10-12: tribe goods list, goods detail, confirm a tribe order. */
public class TribeGoodsTest extends TribeTestBase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Opens the detail of T1 for a logged-in consumer and waits for the info request. Any server
     * answers must be set before calling.
     */
    private static BkTribeDetailActivity openDetail(boolean isSelf) {
        login();
        BApplication.getInstance().setConsumer(JsonUtil.parseJsonToBean("{\"type\":\"1\"}", ConsumerBean.class));
        Bundle b = new Bundle();
        b.putString("goods_id", "T1");
        b.putBoolean("is_self", isSelf);
        BkTribeDetailActivity a = Robolectric.buildActivity(BkTribeDetailActivity.class, new Intent().putExtras(b)).setup().get();
        awaitRequest("psGoods.consumer.beikeTribeGoodsInfo");
        return a;
    }

    @Test
    public void tribeList_showsGoodsAndOpensDetailSellerAndPublish() throws Exception {
        login();
        BkTribeActivity a = Robolectric.buildActivity(BkTribeActivity.class).setup().get();
        // The banner asks for adverts of category beikeTribeGoods.
        assertEquals("beikeTribeGoods", awaitParams("gdAppAdvert.app.selectGdAppAdvertList").getString("category"));
        assertEquals("M1001", awaitParams("psGoods.consumer.beikeTribeGoodsFind").getString("current_login_id"));
        RecyclerView rv = a.findViewById(R.id.bk_tribe_recycle);
        View goods = row(rv, 1); // row 0 is the banner
        assertTrue(allText(goods).contains("手作陶杯"));

        goods.findViewById(R.id.item_tribe_goods_list).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(BkTribeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("T1", detail.getStringExtra("goods_id"));
        // The default is true, so this proves is_self was sent as false.
        assertFalse(detail.getBooleanExtra("is_self", true));

        // Row 2 is the seller strip. It opens the person page with person_tag 1, whose default
        // here is 0.
        row(rv, 2).findViewById(R.id.item_tribe_goods_store_lay).performClick();
        Intent person = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("M1001", person.getStringExtra("person_id"));
        assertEquals(1, person.getIntExtra("person_tag", 0));

        a.findViewById(R.id.bk_tribe_publish).performClick();
        assertEquals(PublishTribeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailCollects_thenConfirmOrderCreatesOrderAndClosesAfterPayment() throws Exception {
        BkTribeDetailActivity a = openDetail(false);
        assertEquals("T1", awaitParams("psGoods.consumer.beikeTribeGoodsInfo").getString("goods_id"));
        assertEquals("手作陶杯", text(a, R.id.bk_tribe_detail_title));
        // The address line is the area, then the postage with two decimals.
        assertEquals("杭州 | 运费¥6.00元", text(a, R.id.bk_tribe_detail_address));
        // Row 0 of the detail list shows a recommended item.
        assertTrue(allText(row(a.findViewById(R.id.bk_tribe_detail_recycler), 0)).contains("竹编篮"));

        a.findViewById(R.id.bk_tribe_detail_collect_layout).performClick();
        JSONObject c = awaitParams("psGoodsFavorites.app.bkGoodsFavoritesCreate");
        assertEquals("tribe", c.getString("favorites_type"));
        assertEquals("收藏成功！|", lastToast());

        a.findViewById(R.id.bk_tribe_detail_submit).performClick();
        Intent confirm = shadowOf(a).getNextStartedActivity();
        assertEquals(TribeConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());

        TribeConfirmOrderActivity o = Robolectric.buildActivity(TribeConfirmOrderActivity.class, confirm).setup().get();
        awaitRequest("member.consumerAddressFind");
        assertEquals("李四", text(o, R.id.tribe_confirm_order_address_name));
        o.findViewById(R.id.tribe_confirm_order_goods_plus).performClick();
        idle();
        o.findViewById(R.id.tribe_confirm_order_goods_plus).performClick();
        idle();
        // The first tap raises the count to 2. The second hits the limit of 2 and only shows a
        // toast.
        assertEquals("最大可购买2件|", lastToast());
        assertEquals("2", text(o, R.id.tribe_confirm_order_goods_number));

        server.setAnswer("orderPay.handleBeikeMallOrderPay", "{\"rsp_code\":\"succ\",\"data\":{}}");   // gift points paid
        o.findViewById(R.id.tribe_confirm_order_submit).performClick();
        JSONObject p = awaitParams("order.consumer.beikeMallOrderCreate");
        assertEquals("TC1", p.getString("goods_code"));
        assertEquals("2", p.getString("qty"));
        // Compared as a float with a tolerance, so the string format of the price does not matter.
        assertEquals(46f, Float.parseFloat(p.getString("actual_price")), 0.001);
        assertEquals("330106", p.getString("areaCode"));
        // The gift points payment is sent with amount "20", separate from the order price.
        assertEquals("20", awaitParams("orderPay.handleBeikeMallOrderPay").getString("amount"));
        Intent pay = shadowOf(o).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the same total as the order's actual_price, 46.
        assertEquals(46f, pay.getFloatExtra("total", 0), 0.001);

        EventBus.getDefault().post(new EventBusBean(2002, "关闭")); // what the pay screen posts once paid
        // Event code 2002 makes the confirm screen finish.
        assertTrue(o.isFinishing());
    }

    @Test
    public void confirmOrderWithoutAddressAsksForOne() {
        // Set before the screens are built, because the confirm screen loads addresses during
        // setup.
        server.setAnswer("member.consumerAddressFind", "{\"rsp_code\":\"succ\",\"data\":[]}");
        BkTribeDetailActivity a = openDetail(false);
        a.findViewById(R.id.bk_tribe_detail_submit).performClick();
        TribeConfirmOrderActivity o = Robolectric.buildActivity(TribeConfirmOrderActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        awaitRequest("member.consumerAddressFind");
        o.findViewById(R.id.tribe_confirm_order_submit).performClick();
        idle();
        assertEquals("请选择收货地址|", lastToast());
        // Without an address no order is created.
        assertTrue(server.getRequests("order.consumer.beikeMallOrderCreate").isEmpty());
    }

    @Test
    public void detailWithoutRecommendsAndPurchaseNotAllowedOffersGiving() {
        // The reply has no recommend list and isAllowPurchase 0.
        server.setAnswer("psGoods.consumer.beikeTribeGoodsInfo", "{\"rsp_code\":\"succ\",\"data\":{\"is_self_goods\":0,"
                + "\"isAllowPurchase\":0,\"consumerMap\":{\"consumer_id\":\"C9\",\"nick_name\":\"阿陶\"},\"doc_url\":{},"
                + "\"resultList\":{\"goods_id\":\"T1\",\"title\":\"手作陶杯\",\"sale_qty\":1,\"vip_price\":\"20\",\"pic_info\":\"[]\"}}}");
        BkTribeDetailActivity a = openDetail(false);
        assertEquals("手作陶杯", text(a, R.id.bk_tribe_detail_title));
        // The empty recommend list shows the no-data view.
        assertEquals(View.VISIBLE, a.findViewById(R.id.bk_tribe_detail_no_data).getVisibility());
        a.findViewById(R.id.bk_tribe_detail_submit).performClick();
        idle();
        confirmDialog();
        // When purchase is not allowed, confirming the dialog opens the publish screen instead of
        // order confirmation.
        assertEquals(PublishTribeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailFailedReplyShowsMessageAndCloses() {
        server.setAnswer("psGoods.consumer.beikeTribeGoodsInfo", "{\"rsp_code\":\"fail\",\"error_code\":\"x\",\"error_msg\":\"商品已下架\"}");
        // A "fail" reply shows error_msg as a toast and closes the screen.
        BkTribeDetailActivity a = openDetail(true);
        assertEquals("商品已下架|", lastToast());
        assertTrue(a.isFinishing());
    }
}
