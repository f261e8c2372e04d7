/*
 * Drives the distribution screens end to end under Robolectric against the recorded request server
 * from TribeTestBase: binding an Alipay account, opening the binding help page, and withdrawing
 * money. Each test logs in, sets the current consumer on the BApplication singleton, builds the
 * activity, types into its fields, and then waits for the named request and checks its parameters.
 * The bind test chains into the withdraw screen through the started Intent, and the withdraw test
 * checks the balance text shown after a successful withdrawal.
 */
package com.brinelia.mth.tribe;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.distribution.BindingAlipayActivity;
import com.brinelia.mth.activity.distribution.BindingHelpActivity;
import com.brinelia.mth.activity.distribution.DrawMoneyActivity;
import com.brinelia.mth.activity.login.bean.ConsumerBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.JsonUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5-7: bind Alipay, binding help, withdraw. */
public class DistributionTest extends TribeTestBase {

    /**
     * Parses the JSON into a ConsumerBean and stores it on the application singleton, so it must
     * run before the activity is built for setup() to see the consumer.
     */
    private static void consumer(String json) {
        BApplication.getInstance().setConsumer(JsonUtil.parseJsonToBean(json, ConsumerBean.class));
    }

    @Test
    public void bindAlipay_checksAccountSendsCodeBindsThenOpensWithdraw() throws Exception {
        login();
        consumer("{\"type\":\"1\"}");
        BindingAlipayActivity a = Robolectric.buildActivity(BindingAlipayActivity.class,
                new Intent().putExtras(new Bundle())).setup().get();
        EditText account = a.findViewById(R.id.bindingalipay_alipay);
        // The same button both validates the account and sends the SMS code, so a rejected account
        // must stop before any send_sms_code_lyh request.
        View getCode = a.findViewById(R.id.bindingalipay_huoqv);
        account.setText("abc");
        getCode.performClick();
        idle();
        assertEquals("支付宝账号不合法|", lastToast());
        // The toast alone does not prove the check blocked the send, so the recorder is also
        // checked to hold no SMS request.
        assertNull(server.lastRequest("send_sms_code_lyh"));

        account.setText("13900000000");
        getCode.performClick();
        // The SMS goes to a different number than the typed account, so the account field is only
        // validated here and is not used as the SMS target.
        assertEquals("13800000000", awaitRequest("send_sms_code_lyh").param("mobile"));
        ((EditText) a.findViewById(R.id.bindingalipay_name)).setText("张三");
        EditText code = a.findViewById(R.id.bindingalipay_yanzhengma);
        code.setText("123");
        View bind = a.findViewById(R.id.bindingalipay_binding);
        // The bind button tracks the code length: three digits keep it disabled and the fourth
        // enables it.
        assertFalse(bind.isEnabled());
        code.setText("1234");
        assertTrue(bind.isEnabled());

        bind.performClick();
        idle();
        // The bind click first shows a confirmation, and only after it is accepted does the code
        // check run, followed by the bank info request.
        confirmDialog();
        assertEquals("1234", awaitRequest("valid_sms_code").param("sms_code"));
        JSONObject p = awaitParams("finance.consumer.addFdMemberBankInfo");
        assertEquals("13900000000", p.getString("bank_account"));
        assertEquals("张三", p.getString("proposer"));
        // The bank_code is the literal label 支付宝, not a numeric code.
        assertEquals("支付宝", p.getString("bank_code"));

        confirmDialog(); // "绑定成功, 是否立即提现?"
        // The withdraw screen opens only after the binding is fetched again, so this request must
        // come before the next started activity is read.
        awaitRequest("finance.consumer.findMemberBankBinding");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DrawMoneyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("150.00", next.getStringExtra("money"));
        assertEquals("B1", next.getStringExtra("payid"));
        // The bind screen closes itself once it hands off to the withdraw screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void bindAlipay_sendsTrimmedAccountAndNameWithoutSpaces() throws Exception {
        login();
        consumer("{\"type\":\"1\"}");
        BindingAlipayActivity a = Robolectric.buildActivity(BindingAlipayActivity.class,
                new Intent().putExtras(new Bundle())).setup().get();
        ((EditText) a.findViewById(R.id.bindingalipay_alipay)).setText("13900000000 ");
        ((EditText) a.findViewById(R.id.bindingalipay_name)).setText("张 三");
        ((EditText) a.findViewById(R.id.bindingalipay_yanzhengma)).setText("1234");
        a.findViewById(R.id.bindingalipay_binding).performClick();
        idle();
        confirmDialog();
        awaitRequest("valid_sms_code");
        JSONObject p = awaitParams("finance.consumer.addFdMemberBankInfo");
        assertEquals("13900000000", p.getString("bank_account"));
        assertEquals("张三", p.getString("proposer"));
    }

    @Test
    public void bindingHelp_fromTitleButtonShowsThreeImages() {
        login();
        consumer("{\"type\":\"1\"}");
        BindingAlipayActivity a = Robolectric.buildActivity(BindingAlipayActivity.class,
                new Intent().putExtras(new Bundle())).setup().get();
        // The help screen is reached through the right-hand title button, not a field on the form.
        a.findViewById(R.id.actionbar_title_btn_right).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BindingHelpActivity.class.getName(), next.getComponent().getClassName());
        BindingHelpActivity h = Robolectric.buildActivity(BindingHelpActivity.class, next).setup().get();
        WebView web = h.findViewById(R.id.activity_bindinghelp_web);
        // The help page is loaded as HTML data with a base URL, so the image names are looked for
        // in the last loaded markup, checking the first and third of the three images.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("bindinghelp_01.webp") && html.contains("bindinghelp_03.webp"));
    }

    @Test
    public void withdraw_limitsAmountSendsAfterSmsAndLowersBalance() throws Exception {
        login();
        Bundle b = new Bundle();
        b.putString("money", "150.00");
        b.putString("name", "张三");
        b.putString("phone", "13900000000");
        b.putString("payid", "B1");
        // The notice lines arrive as a string list extra and, as the assertions show, set the
        // minimum amount.
        b.putStringArrayList("annunciateInfo", new ArrayList<>(Arrays.asList("单笔不少于100元")));
        DrawMoneyActivity a = Robolectric.buildActivity(DrawMoneyActivity.class, new Intent().putExtras(b)).setup().get();
        EditText money = a.findViewById(R.id.drawmoney_money);
        View apply = a.findViewById(R.id.drawmoney_shengqing);
        money.setText("50");
        assertFalse(apply.isEnabled());
        money.setText("200");
        assertFalse(apply.isEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.drawmoney_chaoguo).getVisibility());
        money.setText("120");
        assertTrue(apply.isEnabled());

        apply.performClick();
        // Applying sends an SMS code first, and the withdrawal is only submitted from the code
        // dialog that follows.
        awaitRequest("send_sms_code_lyh");
        Dialog sms = ShadowDialog.getLatestDialog();
        ((EditText) sms.findViewById(R.id.dialog_sms_code_edit)).setText("1234");
        // Typing the fourth digit submits the withdrawal with no extra click, so the request is
        // awaited right after the text is set.
        JSONObject p = awaitParams("finance.consumer.insertWithdrawal");
        assertEquals("120", p.getString("amount"));
        assertEquals("B1", p.getString("bank_id"));
        assertEquals("提现申请成功|", lastToast());
        // The balance drops locally from 150.00 by the 120 withdrawn, giving 30.00.
        assertEquals("可提现金额：30.00元", ((TextView) a.findViewById(R.id.drawmoney_ketixian)).getText().toString());

        idleUntil(() -> false, 300); // butterknife lets the next click through once the looper has run
        a.findViewById(R.id.drawmoney_quanbu).performClick();
        // The "all" button fills the field with the new balance of 30.00, not the starting 150.00.
        assertEquals("30.00", money.getText().toString());
    }
}
