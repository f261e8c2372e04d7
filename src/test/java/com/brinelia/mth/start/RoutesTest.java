package com.brinelia.mth.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.brinelia.mth.AppTestBase;
import com.brinelia.mth.activity.h5.WebViewActivity;
import com.brinelia.mth.activity.login.SetPhoneActivity;
import com.brinelia.mth.activity.mall.GoodsDetailActivity;
import com.brinelia.mth.activity.market.StoreGoodsDetailActivity;
import com.brinelia.mth.activity.mine.AboutActivity;
import com.brinelia.mth.activity.pay.PayVipActivity;
import com.brinelia.mth.config.IConstant;
import com.brinelia.mth.utils.GotoWebActivityUtil;
import com.brinelia.mth.utils.MineJumpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A17 MineJumpUtil's routes and A18 the share and service URLs. */
public class RoutesTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns null when the route started nothing.
     */
    private Intent jump(String type, String content, String goodsType) {
        MineJumpUtil.adJumpToActivity(app, type, content, goodsType);
        return shadowOf(app).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void adJumpsRouteByTypeAndLogin() {
        Intent goods = jump("goods", "G1", "礼包");
        assertEquals(GoodsDetailActivity.class.getName(), target(goods));
        assertEquals("G1", goods.getStringExtra("goods_id"));
        // "礼包" gives activity_type 2, and any other mall type gives 1. "街市" goes to the store page
        // with no activity_type, and an empty goods id starts nothing.
        assertEquals(2, goods.getByteExtra("activity_type", (byte) 0));
        assertEquals(1, jump("goods", "G1", "其它").getByteExtra("activity_type", (byte) 0));
        Intent street = jump("goods", "G2", "街市");
        assertEquals(StoreGoodsDetailActivity.class.getName(), target(street));
        assertFalse(street.hasExtra("activity_type"));
        assertNull(jump("goods", "", "商超"));

        // logged out: a member page is dropped, vip asks to log in
        assertNull(jump("h5", "https://h5.example/p?member_id=", ""));
        Intent login = jump("vip", "", "");
        assertEquals(SetPhoneActivity.class.getName(), target(login));
        assertEquals(4, login.getByteExtra("activity_type", (byte) 0));

        login();
        Intent web = jump("h5", "https://h5.example/p?member_id=", "");
        assertEquals(WebViewActivity.class.getName(), target(web));
        assertEquals("https://h5.example/p?member_id=M1001", web.getStringExtra("url"));
        Intent vip = jump("vip", "", "");
        assertEquals(PayVipActivity.class.getName(), target(vip));
        // Vip opens on the SSVIP grade with is_have_change_vip false.
        assertEquals(IConstant.VipRechargeGrade.SSVIP.getValue(), vip.getIntExtra("pay_vip_type", -1));
        assertFalse(vip.getBooleanExtra("is_have_change_vip", true));
    }

    @Test
    public void aboutPageCarriesTheSourceFlag() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        MineJumpUtil.jumpToAboutActivity(0, settings);
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), target(about));
        assertTrue(about.getBooleanExtra(MineJumpUtil.INTENT_FLAG_SOURCE, false));
    }

    @Test
    public void shareAndServiceUrls() throws Exception {
        GotoWebActivityUtil util = GotoWebActivityUtil.getInstance();
        String inner = "https://share.example/js-dist/#/goodsInfo?goodsId=G1&goodsSource=S&shareType=share";
        // The inner page URL is URL-encoded into appRedirect, and inviteCode is appended after it
        // unencoded.
        assertEquals("https://share.example/js-dist/redirect.html?appRedirect=" + URLEncoder.encode(inner, "UTF-8") + "&inviteCode=IC",
                util.getShareUrl("G1", "S", (byte) 1, "IC"));
        // the shop-keeper pages live on app-dist
        assertTrue(util.getShareUrl("M1", "", (byte) 11, "IC").startsWith("https://share.example/app-dist/redirect.html?appRedirect="
                + URLEncoder.encode("https://share.example/app-dist/#/shopkeeperEquity?memberId=M1", "UTF-8")));
        // A prefix other than the one mapped here, including an empty id, gives type 1.
        assertEquals(3, GotoWebActivityUtil.getGoodsType("HDMS_02"));
        assertEquals(1, GotoWebActivityUtil.getGoodsType(""));

        login();
        assertEquals("https://app.example/openapi/h5/c/shop_detail?item_store_id=S9&type=h5&member_id=M1001",
                util.getShareGoodsUrl("S9", (byte) 3));
        // Type 5 has no shop-detail URL and returns an empty string.
        assertEquals("", util.getShareGoodsUrl("S9", (byte) 5));
        // 115 gives the receipt-code page for the logged-in user's phone.
        assertEquals("https://share.example/sht-dist/#/receiptCode?phone=13800000000&source=app",
                GotoWebActivityUtil.getShopServiceUrl(115));
    }
}
