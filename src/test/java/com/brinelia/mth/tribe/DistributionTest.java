package com.brinelia.mth.tribe;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.distribution.BindingAlipayActivity;
import com.brinelia.mth.activity.distribution.BindingHelpActivity;
import com.brinelia.mth.activity.distribution.DrawMoneyActivity;
import com.brinelia.mth.activity.distribution.FansManagerActivity;
import com.brinelia.mth.activity.distribution.InvitationCodeActivity;
import com.brinelia.mth.activity.im.BkChatActivity;
import com.brinelia.mth.activity.login.bean.ConsumerBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.JsonUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5-9: bind Alipay, binding help, withdraw, member management, invitation card. */
public class DistributionTest extends TribeTestBase {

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
        View getCode = a.findViewById(R.id.bindingalipay_huoqv);
        account.setText("abc");
        getCode.performClick();
        idle();
        assertEquals("支付宝账号不合法|", lastToast());
        assertNull(server.lastRequest("send_sms_code_lyh"));

        account.setText("13900000000");
        getCode.performClick();
        assertEquals("13800000000", awaitRequest("send_sms_code_lyh").param("mobile"));
        ((EditText) a.findViewById(R.id.bindingalipay_name)).setText("张三");
        EditText code = a.findViewById(R.id.bindingalipay_yanzhengma);
        code.setText("123");
        View bind = a.findViewById(R.id.bindingalipay_binding);
        assertFalse(bind.isEnabled());
        code.setText("1234");
        assertTrue(bind.isEnabled());

        bind.performClick();
        idle();
        confirmDialog();
        assertEquals("1234", awaitRequest("valid_sms_code").param("sms_code"));
        JSONObject p = awaitParams("finance.consumer.addFdMemberBankInfo");
        assertEquals("13900000000", p.getString("bank_account"));
        assertEquals("张三", p.getString("proposer"));
        assertEquals("支付宝", p.getString("bank_code"));

        confirmDialog(); // "绑定成功, 是否立即提现?"
        awaitRequest("finance.consumer.findMemberBankBinding");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DrawMoneyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("150.00", next.getStringExtra("money"));
        assertEquals("B1", next.getStringExtra("payid"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void bindingHelp_fromTitleButtonShowsThreeImages() {
        login();
        consumer("{\"type\":\"1\"}");
        BindingAlipayActivity a = Robolectric.buildActivity(BindingAlipayActivity.class,
                new Intent().putExtras(new Bundle())).setup().get();
        a.findViewById(R.id.actionbar_title_btn_right).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BindingHelpActivity.class.getName(), next.getComponent().getClassName());
        BindingHelpActivity h = Robolectric.buildActivity(BindingHelpActivity.class, next).setup().get();
        WebView web = h.findViewById(R.id.activity_bindinghelp_web);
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
        awaitRequest("send_sms_code_lyh");
        Dialog sms = ShadowDialog.getLatestDialog();
        ((EditText) sms.findViewById(R.id.dialog_sms_code_edit)).setText("1234");
        JSONObject p = awaitParams("finance.consumer.insertWithdrawal");
        assertEquals("120", p.getString("amount"));
        assertEquals("B1", p.getString("bank_id"));
        assertEquals("提现申请成功|", lastToast());
        assertEquals("可提现金额：30.00元", ((TextView) a.findViewById(R.id.drawmoney_ketixian)).getText().toString());

        idleUntil(() -> false, 300); // butterknife lets the next click through once the looper has run
        a.findViewById(R.id.drawmoney_quanbu).performClick();
        assertEquals("30.00", money.getText().toString());
    }

    @Test
    public void fansManager_countsListFilterAndTalk() throws Exception {
        login();
        FansManagerActivity a = Robolectric.buildActivity(FansManagerActivity.class).setup().get();
        assertEquals("M1001", awaitParams("findPeopleCount").getString("consumerId"));
        assertEquals("分享店东:3人", ((TextView) a.findViewById(R.id.fansmanager_zhiyao)).getText().toString());
        assertEquals("VIP用户:5人", ((TextView) a.findViewById(R.id.fansmanager_linshi)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.fansmanager_xrv);
        assertTrue(allText(row(rv, 0)).contains("138****5678"));

        row(rv, 1).findViewById(R.id.item_fansmanager_btn_talk).performClick();
        assertEquals("无法与此好友聊天|", lastToast());
        Thread.sleep(1100); // the row listener drops a second click within a second
        row(rv, 0).findViewById(R.id.item_fansmanager_btn_talk).performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null, 8000);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(BkChatActivity.class.getName(), chat.getComponent().getClassName());

        server.clearRequests();
        a.findViewById(R.id.actionbar_title_btn_right).performClick();
        PopupWindow pw = shadowOf(a.getApplication()).getLatestPopupWindow();
        pw.getContentView().findViewById(R.id.pw_finsmanager_jianyao).performClick();
        idleUntil(() -> server.getRequests("consumer.consumerManagerFansManage_V2").size() == 2, 8000);
        List<String> types = new ArrayList<>();
        for (stubserver.ApiServer.RecordedRequest r : server.getRequests("consumer.consumerManagerFansManage_V2")) {
            types.add(new JSONObject(r.param("params")).getString("type"));
        }
        assertEquals(Arrays.asList("1", "3"), types);
        idleUntilQuiet();
        assertEquals(4, rv.getAdapter().getItemCount());
    }

    @Test
    public void invitationCard_showsCodeAndSharesPicture() {
        login();
        consumer("{\"type\":\"1\",\"invitationCode\":\"AB12CDX\"}");
        List<Object> sent = new ArrayList<>();
        IWXAPI saved = BApplication.getInstance().mWxApi;
        BApplication.getInstance().mWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class[]{IWXAPI.class}, (proxy, m, args) -> {
                    if (m.getName().equals("sendReq")) sent.add(args[0]);
                    return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        try {
            InvitationCodeActivity a = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
            idle();
            RecyclerView rv = a.findViewById(R.id.activity_invitation_code_rv);
            String card = allText(row(rv, 0));
            assertTrue(card, card.startsWith("A|B|1|2|C|"));
            a.findViewById(R.id.invitationcode_share).performClick();
            idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_wx).performClick();
            assertEquals(1, sent.size());
            assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) sent.get(0)).scene);
        } finally {
            BApplication.getInstance().mWxApi = saved;
        }
    }
}
