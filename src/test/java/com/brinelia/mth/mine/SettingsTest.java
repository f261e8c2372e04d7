/*
 * Walks the profile, settings, feedback, inviter-binding and invitation-code screens against the
 * test API server, with a user logged in through login() or loginAs. The first test reaches the
 * profile the way a user does: from the launcher's consent dialog, through the main screen's mine
 * tab. The others start their screen directly. They check the params sent, the labels, toasts and
 * dialogs, and whether the screen finishes.
 */
package com.brinelia.mth.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.LoadingActivity;
import com.brinelia.mth.activity.MainV3Activity;
import com.brinelia.mth.activity.mine.AccountActivity;
import com.brinelia.mth.activity.mine.BekeeCodeActivity;
import com.brinelia.mth.activity.mine.FeedbackActivity;
import com.brinelia.mth.activity.mine.InstallActivity;
import com.brinelia.mth.activity.mine.InstallBeekeNoActivity;
import com.brinelia.mth.activity.mine.presenter.BeekeNoPresenter;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Profile, settings, feedback, inviter binding, invitation code. */
public class SettingsTest extends MineTestBase {

    /**
     * Extras for opening the profile directly, when no launcher has run.
     */
    private static Bundle accountExtras() {
        Bundle b = new Bundle();   // as MineJumpUtil.jumpToAccountActivity(0, ..)
        b.putBoolean("INTENT_FLAG_SOURCE", true);
        b.putInt("GO_BACK_ID", 0);
        return b;
    }

    @Test
    public void profileFromTheLauncherShowsConsumerAndSendsFilteredNickname() throws Exception {
        login();   // the app token the profile needs comes from the launcher
        // The launcher first shows a consent dialog. After its right button agrees, the app token
        // gets set, which is polled for up to 5 s.
        LoadingActivity loading = start(LoadingActivity.class, (Bundle) null);
        click(dialog().findViewById(R.id.dialog_confirm_btn_right));   // 同意
        idleUntil(() -> BApplication.getInstance().getAppToken() != null, 5000);
        // The main screen, and later the profile, start with the extras of the intent their
        // predecessor launched.
        MainV3Activity main = start(MainV3Activity.class, next(loading).getExtras());
        click(main.findViewById(R.id.bk_rb4));   // 我的
        idleUntilQuiet();
        click(main.findViewById(R.id.my_info));
        AccountActivity a = start(AccountActivity.class, next(main).getExtras());
        assertEquals("小蜜", text(a, R.id.tv_nickname));
        assertEquals("女", text(a, R.id.tv_usersex));
        assertEquals("1990-05-01", text(a, R.id.tv_birthday));
        assertEquals("13800000000", text(a, R.id.tv_mobile));

        click(a.findViewById(R.id.ly_nick_name));
        EditText name = (EditText) dialog().findViewById(R.id.et_name);
        name.setText("新名字 !@#");                   // the watcher strips what a nickname may not hold
        assertEquals("新名字", name.getText().toString());
        // The confirm button is found by the text of its string resource inside the dialog's
        // window.
        click(byText(dialog().getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.confirm)));
        idleUntilQuiet();
        // The update call carries the filtered name and member id M1001 from login().
        assertEquals("新名字", params("member.consumerInfoUpdate").getString("nick_name"));
        assertEquals("M1001", params("member.consumerInfoUpdate").getString("member_id"));
        assertEquals("更新信息成功", toast());
        assertEquals("新名字", text(a, R.id.tv_nickname));   // the profile read again
    }

    @Test
    public void profileWithoutAppTokenSendsNothing() {
        login();            // no app token kept
        BApplication.getInstance().setConsumer(new com.brinelia.mth.activity.login.bean.ConsumerBean());
        // Without an app token the screen shows the illegal_token toast and never calls
        // member.consumerFind_v1.
        start(AccountActivity.class, accountExtras());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.illegal_token), toast());
        assertNull(server.lastRequest("member.consumerFind_v1"));
    }

    @Test
    public void settingsLogsOut() {
        loginAs("0");
        InstallActivity a = start(InstallActivity.class, (Bundle) null);
        // The version label starts with the fixed prefix followed by a space.
        assertTrue(text(a, R.id.install_version_name).startsWith("当前版本 "));
        click(a.findViewById(R.id.install_huancun));
        click(dialog().findViewById(R.id.dialog_confirm_btn_left));   // the left button confirms
        // idleFor advances the main looper's clock by 3 s, running work posted with a delay.
        // idle() alone would leave that work pending, because it runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("0KB", text(a, R.id.install_huancun_num));
        assertEquals("清除缓存成功", toast());
        click(a.findViewById(R.id.install_tuichu));
        click(dialog().findViewById(R.id.dialog_confirm_btn_left));   // "确定" is the left button
        idleUntilQuiet();
        assertNotNull(server.lastRequest("logout"));
        // After the logout call the application is logged out, the success toast shows and the
        // screen finishes.
        assertFalse(BApplication.getInstance().isLogin());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.logout_success), toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingsBindsWeChat() throws Exception {
        loginAs("0");
        InstallActivity a = start(InstallActivity.class, (Bundle) null);
        // The binding indicator stays hidden until a binding succeeds.
        assertEquals(View.GONE, a.findViewById(R.id.install_binding).getVisibility());
        click(a.findViewById(R.id.install_bangdingwx));
        SendAuth.Resp resp = new SendAuth.Resp();   // WeChat answers the auth request through WXEntryActivity
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "WXCODE";
        // onResp is called directly on a created WXEntryActivity with an OK response carrying
        // WXCODE.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        idleUntilQuiet();
        // The code goes to the access_token call, and the openid o-WX1 is then sent to the binding
        // call. The openid is kept on the consumer, and the indicator becomes visible.
        assertEquals("WXCODE", server.lastRequest("access_token").param("code"));
        assertEquals("o-WX1", params("infrastructure.userBindingWechat").getString("openid"));
        assertEquals("绑定成功", toast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.install_binding).getVisibility());
        assertEquals("o-WX1", BApplication.getInstance().getConsumer().getOpenid());
    }

    @Test
    public void feedbackChecksLengthThenSends() throws Exception {
        loginAs("0");
        FeedbackActivity a = start(FeedbackActivity.class, (Bundle) null);
        EditText edit = a.findViewById(R.id.activity_feedback_edit);
        // The text is 6 characters but only 3 without its spaces, and it is refused under the
        // 5-character minimum. So padding does not count, and nothing is sent.
        edit.setText("  太短了 ");
        click(a.findViewById(R.id.activity_feedback_btn_submit));
        assertEquals("不能少于5个字哦", toast());
        assertNull(server.lastRequest("infrastructure.feedback"));

        // The third type button maps to category suggest. The text goes as desc1 and the mobile
        // from login() is added.
        click(a.findViewById(R.id.activity_feedback_type3));
        edit.setText("订单页面打不开，请看看");
        click(a.findViewById(R.id.activity_feedback_btn_submit));
        idleUntilQuiet();
        assertEquals("suggest", params("infrastructure.feedback").getString("category"));
        assertEquals("订单页面打不开，请看看", params("infrastructure.feedback").getString("desc1"));
        assertEquals("13800000000", params("infrastructure.feedback").getString("mobile"));
        assertEquals("提交成功，我们会认真处理您的反馈", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void inviterBindingLooksUpOwnerAndChangesIt() throws Exception {
        loginAs("3");
        InstallBeekeNoActivity a = start(InstallBeekeNoActivity.class, (Bundle) null);
        // The content shows the current inviter's masked number.
        assertEquals("您当前是139****5678的老朋友，可通过输入新的礼券号更改绑定关系", text(a, R.id.activity_install_beeke_content));
        EditText edit = a.findViewById(R.id.activity_install_beeke_edit);
        edit.setText("AB99");
        // A 4-character code leaves submit disabled. The 7-character CD67890 triggers the owner
        // lookup without any tap.
        assertFalse(a.findViewById(R.id.activity_install_beeke_btn_submit).isEnabled());
        edit.setText("CD67890");
        idleUntilQuiet();
        assertEquals("CD67890", params("member.findMemberInfoByInvitationCode").getString("invite_code"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_install_beeke_rl_person).getVisibility());
        assertEquals("137****2222", text(a, R.id.activity_install_beeke_name));
        click(a.findViewById(R.id.activity_install_beeke_btn_submit));
        idleUntilQuiet();
        assertEquals("CD67890", params("member.modifyInvitationCode").getString("invite_code"));
        assertEquals("成功更改绑定！", toast());
        // After the change, the content names the new owner and the input is cleared.
        assertEquals("您当前是137****2222的老朋友，可通过输入新的礼券号更改绑定关系", text(a, R.id.activity_install_beeke_content));
        assertEquals("", edit.getText().toString());

        // the screen hears of one change once
        int[] changed = {0};
        // A fresh presenter, asked once, must call back with what equal to 100 exactly once.
        new BeekeNoPresenter(a, (what, bundle) -> changed[0] += what == 100 ? 1 : 0).requestInstallBeekeNo("13700002222", "CD67890");
        idleUntilQuiet();
        assertEquals(1, changed[0]);
    }

    @Test
    public void inviterBindingRefusesUnknownCodeAndVip() {
        // With loginAs("0") the change is refused on both paths, whereas the previous test with
        // "3" went through.
        loginAs("0");
        server.setAnswer("member.findMemberInfoByInvitationCode", "{\"rsp_code\":\"fail\",\"error_code\":\"1\",\"error_msg\":\"无\"}");
        InstallBeekeNoActivity a = start(InstallBeekeNoActivity.class, (Bundle) null);
        EditText edit = a.findViewById(R.id.activity_install_beeke_edit);
        edit.setText("ZZ00000");
        idleUntilQuiet();
        click(a.findViewById(R.id.activity_install_beeke_btn_submit));
        assertEquals("礼券号不存在", toast());
        // removeAnswer drops the failing reply so the lookup succeeds again.
        server.removeAnswer("member.findMemberInfoByInvitationCode");
        edit.setText("CD67890");
        idleUntilQuiet();
        click(a.findViewById(R.id.activity_install_beeke_btn_submit));
        assertEquals("您已经是超级会员，暂不可更改绑定", toast());
        // Neither attempt reached the modify call.
        assertNull(server.lastRequest("member.modifyInvitationCode"));
    }

    @Test
    public void invitationCodeShowsCodeAndSharesCard() {
        loginAs("0");
        BekeeCodeActivity a = start(BekeeCodeActivity.class, (Bundle) null);
        // The QR-code request carries member id M1001.
        assertEquals("M1001", server.lastRequest("qr-code").param("member_id"));
        // Submit fills the share card with the code, makes it visible and shows the share dialog.
        // Cancelling the dialog hides the card again.
        click(a.findViewById(R.id.bk_code_submit));
        assertEquals("礼券号：AB12345", text(a, R.id.item_share_show));
        assertEquals(View.VISIBLE, a.findViewById(R.id.item_share_layout).getVisibility());
        Dialog share = dialog();
        assertTrue(share.isShowing());
        click(share.findViewById(R.id.dialog_share_btn_cancel));
        assertEquals(View.GONE, a.findViewById(R.id.item_share_layout).getVisibility());

        // With a failing QR-code reply, a new screen only shows the failure toast.
        server.setAnswer("qr-code", "{\"rsp_code\":\"fail\"}");
        start(BekeeCodeActivity.class, (Bundle) null);
        assertEquals("获取分享码失败，请稍后重试！", toast());
    }
}
