/*
 * Robolectric tests for the goods detail screen: loading the mall and gift variants, a failed
 * lookup, collecting, sharing to WeChat, choosing a spec and buying, and the order screen's coupon
 * picker. Screens open with the extras a list row sends, and checks read back the parameters sent
 * to the fake server by service name. Order matters within a test: actions taken before
 * member(...) is called must not reach the server and lead to another screen instead. The same
 * actions after member(...) send their requests.
 */
package com.brinelia.mth.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.mall.GoodsDetailActivity;
import com.brinelia.mth.activity.market.BkStoreInfoActivity;
import com.brinelia.mth.activity.order.ConfirmOrderActivity;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Goods detail, collect, share, spec and buy, store, call, coupon picker on the order screen. */
public class GoodsDetailTest extends MallTestBase {

    /**
     * The mall and gift detail service names, used both to set answers and to read back the
     * request sent.
     */
    private static final String MALL_DETAIL = "goods.beikeMallGoodsDetailFindNew";
    private static final String GIFT_DETAIL = "goods.hongbaoGoodsDetailFind";

    /** The extras a goods list row sends. */
    private static GoodsDetailActivity open(String id, int type) {
        // type is narrowed to a byte because the screen reads activity_type as a byte extra. In
        // these tests type 1 uses the mall service, while types 2 and 4 use the gift service.
        return start(GoodsDetailActivity.class, extras("goods_id", id, "activity_type", (byte) type,
                "goods_smart_pic", "http://img.example/p1.jpg"));
    }

    @Test
    public void mallGoodsShowPicturesPricesSalesAndStore() throws Exception {
        // A member is set before opening, and the detail request then carries member_id M1001.
        member("AB1");
        GoodsDetailActivity a = open("G100", 1);
        JSONObject p = sent(MALL_DETAIL);
        assertEquals("G100", p.getString("goods_id"));
        assertEquals("M1001", p.getString("member_id"));
        assertEquals("有机大米", text(a, R.id.activity_goods_detail_title));
        // Here "1/2" reads as the first of two pictures, and the loading indicator has closed once
        // the answer has arrived.
        assertEquals("1/2", text(a, R.id.activity_goods_detail_page_sign));
        assertEquals("五常米行", text(a, R.id.bk_goods_detail_store_txt));
        // in stock: the buy button works and the sales count shows
        assertTrue(a.findViewById(R.id.activity_goods_detail_buy).isEnabled());
        assertEquals("已售120件", text(a, R.id.activity_goods_detail_volume));
        assertFalse(LoadingProcessUtil.getInstance().isShow());
    }

    @Test
    public void giftGoodsUseTheGiftServiceAndTitle() throws Exception {
        // Type 4 labels the button for a quick purchase, while type 2 for the same goods labels it
        // for an exchange.
        GoodsDetailActivity a = open("B200", 4);
        assertEquals("B200", sent(GIFT_DETAIL).getString("goods_id"));
        assertTrue(text(a, R.id.activity_goods_detail_title).startsWith("礼券抵扣坚果礼盒"));
        assertEquals("立即抢购", text(a, R.id.activity_goods_detail_buy));
        assertEquals("立即兑换", text(open("B200", 2), R.id.activity_goods_detail_buy));

        // This answer replaces the default for later opens. With sale_qty 0, the button shows the
        // out-of-stock text and is disabled.
        server.setAnswer(GIFT_DETAIL, "{\"rsp_code\":\"succ\",\"data\":{\"list\":[{\"goods_id\":\"B201\",\"title\":\"空\",\"sale_qty\":0,\"pic_info\":\"[]\",\"pic_detail_info\":\"[]\"}]}}");
        GoodsDetailActivity none = open("B201", 2);
        assertEquals("库存不足", text(none, R.id.activity_goods_detail_buy));
        assertFalse(none.findViewById(R.id.activity_goods_detail_buy).isEnabled());
    }

    @Test
    public void delistedGoodsCannotBeBought() {
        // A failed lookup shows the server's error message as a toast, disables buying, hides the
        // item row and still closes the loading indicator.
        server.setAnswer(MALL_DETAIL, fail("该商品不存在"));
        GoodsDetailActivity a = open("G404", 1);
        assertEquals("该商品不存在", toast());
        assertFalse(a.findViewById(R.id.activity_goods_detail_buy).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.activity_goods_detail_rlitem).getVisibility());
        assertFalse(LoadingProcessUtil.getInstance().isShow());
    }

    @Test
    public void collectThenUncollectAfterConfirming() throws Exception {
        GoodsDetailActivity a = open("G100", 1);
        // With no member yet, collecting opens another screen and sends no create request.
        click(a, R.id.activity_goods_detail_collect_layout);
        assertNotEquals(null, next(a));
        assertTrue(server.getRequests("psGoodsFavorites.app.bkGoodsFavoritesCreate").isEmpty());

        member("AB1");
        click(a, R.id.activity_goods_detail_collect_layout);
        JSONObject p = sent("psGoodsFavorites.app.bkGoodsFavoritesCreate");
        assertEquals("G100", p.getString("goods_id"));
        assertEquals("goods", p.getString("favorites_type"));
        assertEquals("收藏成功！", toast());

        // A second tap on goods already collected only asks for confirmation. The cancel request
        // goes out only after the right-hand button is pressed.
        click(a, R.id.activity_goods_detail_collect_layout);
        View dialog = dialogRoot();
        assertTrue(server.getRequests("psGoodsFavorites.app.bkGoodsFavoritesCancel").isEmpty());
        click(dialog, R.id.dialog_confirm_btn_right);
        assertEquals("G100", sent("psGoodsFavorites.app.bkGoodsFavoritesCancel").getString("goods_id"));
        assertEquals("取消成功！", toast());
    }

    @Test
    public void shareFetchesTheInvitationCodeThenSendsThePictureToWeChat() throws Exception {
        // A dynamic proxy replaces the application's IWXAPI and records each sendReq argument.
        // Boolean methods answer true and all other methods answer null.
        List<Object> sentToWx = new ArrayList<>();
        IWXAPI saved = BApplication.getInstance().mWxApi;
        BApplication.getInstance().mWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, m, args) -> {
                    if (m.getName().equals("sendReq")) sentToWx.add(args[0]);
                    return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        // The finally block puts the saved API back, so other tests see the application singleton
        // as it was.
        try {
            member("");
            GoodsDetailActivity a = open("G100", 1);
            click(a, R.id.activity_goods_detail_title_share);
            // Sharing first asks the server for the invitation code, then shows the share picture
            // with the goods title.
            assertTrue(server.lastRequest("member.findInvitationCode") != null);
            assertEquals("有机大米", text(a, R.id.common_share_title));
            assertEquals(View.VISIBLE, a.findViewById(R.id.bk_goods_detail_share).getVisibility());
            // Choosing the moments target sends exactly one request, with the timeline scene.
            click(dialogRoot(), R.id.dialog_share_wx_circle);
            assertEquals(1, sentToWx.size());
            assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) sentToWx.get(0)).scene);
        } finally {
            BApplication.getInstance().mWxApi = saved;
        }
    }

    @Test
    public void chooseSpecThenBuyOpensTheOrderAndPicksACoupon() throws Exception {
        GoodsDetailActivity a = open("G100", 1);
        // Without a member, buying leads to some screen other than the order.
        click(a, R.id.activity_goods_detail_buy);
        assertNotEquals(ConfirmOrderActivity.class.getName(), next(a).getComponent().getClassName());

        member("AB1");
        click(a, R.id.activity_goods_detail_buy);
        // The spec selector is a DialogFragment found by its tag, and its views are read from its
        // dialog's window.
        DialogFragment selector = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("属性");
        View sheet = selector.getDialog().getWindow().getDecorView();
        // the sold-out spec cannot be bought
        ViewGroup specs = sheet.findViewById(R.id.dialog_goods_attr_flow1);
        // Child 1 is the sold-out spec: its stock reads 0 and the confirm button is disabled.
        // Choosing child 0 and pressing plus once raises the count to 2.
        click(specs.getChildAt(1));
        assertEquals("库存0件", text(sheet, R.id.dialog_goods_attr_stock));
        assertFalse(sheet.findViewById(R.id.dialog_goods_attr_btn).isEnabled());
        click(specs.getChildAt(0));
        click(sheet, R.id.dialog_goods_attr_buy_plus);
        assertEquals("2", text(sheet, R.id.dialog_goods_attr_buy_num));
        // While the sheet is open, the detail's selected-spec line still shows only its prefix.
        assertEquals("已选：", text(a, R.id.activity_goods_detail_rl_select_attr_txt));
        click(sheet, R.id.dialog_goods_attr_btn);

        // The order intent carries the spec's goods id (GC100), the detail's id (G100) as g_id,
        // the SKU, the count 2, the price 29.9 and the cap of 5.
        Intent order = next(a);
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("GC100", order.getStringExtra("goods_id"));
        assertEquals("G100", order.getStringExtra("g_id"));
        assertEquals("SKU100", order.getStringExtra("goods_sku"));
        assertEquals(2, order.getIntExtra("goods_num", 0));
        assertEquals(29.9f, order.getFloatExtra("goods_price", 0), 0.001);
        assertEquals(5, order.getIntExtra("max_num", 0));

        // The order screen's coupon picker; its choice goes back to the order when it closes
        AppCompatActivity confirm = follow(order);
        assertEquals("﹣¥5.00", text(confirm, R.id.activity_confirm_order_ticket));
        click(confirm, R.id.activity_confirm_order_ticket_title);
        DialogFragment picker = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("优惠券");
        View root = picker.getDialog().getWindow().getDecorView();
        assertEquals("可用优惠券张(1张)", text(root, R.id.dialog_ticket_tab_use));
        RecyclerView coupons = root.findViewById(R.id.dialog_ticket_recyclerview);
        // The unusable tab's count is taken from the adapter after switching to it, so the check
        // holds for any number of unusable coupons. The usable tab lists exactly one.
        click(root, R.id.dialog_ticket_tab_no_use);
        int unusable = coupons.getAdapter().getItemCount();
        assertEquals("不可用优惠券张(" + unusable + "张)", text(root, R.id.dialog_ticket_tab_no_use));
        click(root, R.id.dialog_ticket_tab_use);
        assertEquals(1, coupons.getAdapter().getItemCount());
        // tapping the chosen coupon lets it go
        click(row(coupons, 0), R.id.item_ticket2_item);
        click(root, R.id.dialog_ticket_btn);
        assertFalse(picker.isAdded());
        assertNotEquals("﹣¥5.00", text(confirm, R.id.activity_confirm_order_ticket));
    }

    @Test
    public void storeAndCallFromTheDetail() {
        GoodsDetailActivity a = open("G100", 1);
        // The store row opens the store screen with store id S1 from the detail answer, and the
        // call row starts a dial intent.
        click(a, R.id.activity_goods_detail_store_layout);
        Intent store = next(a);
        assertEquals(BkStoreInfoActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("S1", store.getStringExtra("store_id"));
        click(a, R.id.activity_goods_detail_call_layout);
        assertEquals(Intent.ACTION_DIAL, next(a).getAction());

        // the store row is hidden when the caller says so
        GoodsDetailActivity noStore = start(GoodsDetailActivity.class, extras("goods_id", "G100", "show_store", "S1"));
        assertEquals(View.GONE, noStore.findViewById(R.id.activity_goods_detail_store_layout).getVisibility());
    }
}
