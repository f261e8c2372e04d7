/*
 * Covers the pay screens: buying a VIP package, the 礼券妈妈 top-up, and scan-to-pay from a camera
 * frame through to the payment result screen. PayTask.setResult primes a successful payment
 * result; tests that leave it out see the payment fail. The logged-in user decides what the server
 * allows: user "5" gets the trial-member refusal, and user "3" can change grade. Each test clicks
 * through the screen, then checks the recharge or buy request parameters, the toast and the next
 * started activity.
 */
package com.brinelia.mth.order;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.mine.BeikeMonShowActivity;
import com.brinelia.mth.activity.pay.PayMoneyActivity;
import com.brinelia.mth.activity.pay.PayVipActivity;
import com.brinelia.mth.activity.pay.PaymentActivity;
import com.brinelia.mth.activity.pay.PaymentResultActivity;
import com.brinelia.mth.config.IConstant;
import com.brinelia.mth.zxing.activity.SweepCodePayActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** VIP package, 礼券妈妈, scan-to-pay, scan-pay result. */
public class PayScreensTest extends OrderTestBase {

    /**
     * Every recharge on these screens goes through this method; experienceMemberCannotRenew checks
     * that it was never requested.
     */
    private static final String RECHARGE = "orderPay.shellRecharge";

    /**
     * Takes any View as root, so it serves activities through text(a, …) and dialogs or decor
     * views alike.
     */
    private static String text(android.view.View root, int id) {
        return String.valueOf(((android.widget.TextView) root.findViewById(id)).getText());
    }

    /**
     * Opens the VIP screen on the SSVIP grade with grade changing off, where the price shown is ¥
     * 399. The grade-dialog test turns is_have_change_vip on so the grade choice can be opened.
     */
    private static Bundle vipExtras() {
        Bundle b = new Bundle();
        b.putInt("pay_vip_type", IConstant.VipRechargeGrade.SSVIP.getValue());
        b.putBoolean("is_have_change_vip", false);
        return b;
    }

    @Test
    public void vipPackagePaidByAlipay() throws Exception {
        loginAs("1");
        PayTask.setResult("9000", "ok", "");
        Activity a = start(PayVipActivity.class, vipExtras());
        assertEquals("¥ 399", text(a, R.id.activity_pay_vip_price));
        // Alipay has to be picked before submitting. Submitting on the other pay way only gives
        // the client-upgrade toast, as gradeDialogSwitchesToTenDayPackage shows.
        click(a, R.id.activity_pay_vip_pay_alipay);
        click(a, R.id.activity_pay_vip_btn_submit);
        // The result arrives asynchronously, so the test polls for up to 5000 ms until both the
        // success toast and finishing hold.
        idleUntil(() -> "支付成功".equals(toast()) && a.isFinishing(), 5000);
        JSONObject p = params(RECHARGE);
        assertEquals("ZFFS_01", p.getString("payment_way_key"));
        assertEquals("399", p.getString("amount"));
        assertEquals("购买大礼包", p.getString("detail"));
        // After payment the customer profile is fetched again.
        assertNotNull("customer refreshed", server.lastRequest("member.consumerFind_v1"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void vipPackageUnpaidStays() {
        loginAs("1");
        Activity a = start(PayVipActivity.class, vipExtras());
        click(a, R.id.activity_pay_vip_pay_alipay);
        click(a, R.id.activity_pay_vip_btn_submit);
        // No result was primed, so the payment reports failure and the screen stays open.
        idleUntil(() -> "支付失败".equals(toast()), 5000);
        assertFalse(a.isFinishing());
    }

    @Test
    public void experienceMemberCannotRenew() {
        // User "5" is refused before anything is sent: only the toast appears and no recharge
        // request exists.
        loginAs("5");
        Activity a = start(PayVipActivity.class, vipExtras());
        click(a, R.id.activity_pay_vip_btn_submit);
        assertEquals("抱歉，体验会员期间不可续费会员，\n请在2027-12-31之后续费", toast());
        assertNull(server.lastRequest(RECHARGE));
    }

    @Test
    public void gradeDialogSwitchesToTenDayPackage() throws Exception {
        loginAs("3");
        Bundle b = vipExtras();
        b.putBoolean("is_have_change_vip", true);
        Activity a = start(PayVipActivity.class, b);
        // Opens the grade dialog; option 1 sets the price to ¥ 49.9. The amount is then sent as
        // "49.90" with two decimals, while the 399 package is sent as "399".
        click(a, R.id.activity_pay_vip_time);
        click(dialog().findViewById(R.id.dialog_vip_type_sel_1));
        assertEquals("¥ 49.9", text(a, R.id.activity_pay_vip_price));
        click(a, R.id.activity_pay_vip_btn_submit);
        // The first submit uses the default pay way, which shows a toast and sends nothing; only
        // after Alipay is picked does the recharge go out.
        assertEquals("升级微信客服端后再试", toast());
        click(a, R.id.activity_pay_vip_pay_alipay);
        click(a, R.id.activity_pay_vip_btn_submit);
        assertEquals("49.90", params(RECHARGE).getString("amount"));
    }

    @Test
    public void giftMotherPaidOpensAgencyPage() throws Exception {
        loginAs("1");
        PayTask.setResult("9000", "ok", "");
        Bundle b = new Bundle();
        // mon_tag 1 opens the 礼券妈妈 top-up: 365 is sent with order type DDLX_29, and after payment
        // the store page opens with the store id the server returned.
        b.putInt("mon_tag", 1);
        Activity a = start(PayMoneyActivity.class, b);
        click(a, R.id.activity_pay_vip_pay_alipay);
        click(a, R.id.activity_pay_vip_btn_submit);
        // Waits for the started activity rather than a toast, since opening the store page is the
        // last step after payment.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 5000);
        JSONObject p = params(RECHARGE);
        assertEquals("DDLX_29", p.getString("order_type_key"));
        assertEquals("礼券妈妈充值", p.getString("detail"));
        assertEquals("365", p.getString("amount"));
        Intent show = next(a);
        assertEquals(BeikeMonShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals("S2001", show.getStringExtra("store_id"));
    }

    /** A preview frame (NV21, as the camera hands it over) holding a QR code of text. */
    private static byte[] frameWithQr(String text, Camera.Size size) throws Exception {
        // The code is rendered at 240×240 pixels and centred in the frame below.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        // NV21 holds a full-size luminance plane of width·height bytes, then interleaved chroma at
        // a quarter of that per channel, so the total is 1.5 times. For example, 640×480 gives
        // 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 leaves the chroma bytes neutral, so only the luminance plane carries the image.
        Arrays.fill(frame, (byte) 128);
        // Centres the code: for a 640×480 frame, left = (640−240)/2 = 200 and top = (480−240)/2 =
        // 120.
        int left = (size.width - qr.getWidth()) / 2, top = (size.height - qr.getHeight()) / 2;
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                boolean dark = x >= left && x < left + qr.getWidth() && y >= top && y < top + qr.getHeight() && qr.get(x - left, y - top);
                // Only the first width·height bytes, the luminance plane, are written: 0 for a set
                // module, 255 elsewhere.
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return frame;
    }

    @Test
    public void scannedMerchantCodeIsPaidWithGiftCoupons() throws Exception {
        loginAs("1");
        Activity scanner = start(SweepCodePayActivity.class, (Bundle) null);   // as BeeKeActivity's 扫码 opens it
        SurfaceView preview = scanner.findViewById(R.id.sweep_code_preview);
        // Robolectric's fake holder never creates the surface by itself. Calling surfaceCreated on
        // every registered callback runs the scanner's surface-ready path, after which its camera
        // field is read.
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(preview.getHolder());   // the preview surface comes up
        }
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        // The frame is built at the camera's own preview size, so the buffer length matches the
        // dimensions the decoder expects.
        shadowOf(camera).invokePreviewCallback(frameWithQr("STORE-CODE-1", camera.getParameters().getPreviewSize()));
        idleUntil(() -> shadowOf(scanner).peekNextStartedActivity() != null, 5000);
        Intent pay = next(scanner);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The scanner closes itself once it hands off to the payment screen.
        assertTrue(scanner.isFinishing());

        Activity a = follow(pay);
        // The payment screen looks the store up by the scanned text.
        assertEquals("STORE-CODE-1", params("Stores.Find.StoresInfo").getString("code"));
        assertEquals("海边小店", text(a, R.id.ac_payment_store_name));
        click(a, R.id.ac_payment_btn_submit);
        // Submitting with the amount field empty sends no buy request.
        assertNull("empty amount ignored", server.lastRequest("finance.consumer.buyByShell"));
        ((EditText) a.findViewById(R.id.ac_payment_edit)).setText("20");
        click(a, R.id.ac_payment_btn_submit);
        assertEquals("确认向商户“海边小店”支付20礼券？", confirmLeft());
        JSONObject p = params("finance.consumer.buyByShell");
        assertEquals("20", p.getString("shell_num"));
        assertEquals("STORE-CODE-1", p.getString("code"));
        assertEquals("订单未支付", toast());   // the stand-in's unpaid answer
        // An unpaid answer leaves the payment screen in place, with no result screen started.
        assertNull(next(a));

        // The same screen is reused after the unpaid attempt, so a second submit with a success
        // answer must still go through.
        server.setAnswer("finance.consumer.buyByShell", "{\"rsp_code\":\"succ\",\"data\":\"\"}");   // paid
        click(a, R.id.ac_payment_btn_submit);
        confirmLeft();
        assertEquals("支付成功", toast());
        Intent i = next(a);
        assertEquals(PaymentResultActivity.class.getName(), i.getComponent().getClassName());
        Activity r = follow(i);
        assertEquals("海边小店", text(r, R.id.ac_payment_result_store));
        // contains rather than equals, because the price line wraps text around the number.
        assertTrue(text(r, R.id.ac_payment_result_price1).contains("20"));
        // The action bar's right button closes the result screen.
        click(r, R.id.actionbar_title_btn_right);
        assertTrue(r.isFinishing());
    }
}
