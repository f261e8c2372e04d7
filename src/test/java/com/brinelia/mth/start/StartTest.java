/*
 * Walks through the app's start. It covers the application object, the launcher with its consent
 * dialog, a deep link routed through the splash, and the main screen with its four tabs. It also
 * covers login-gated tabs, a refused location permission, the home pop-up ad, automatic and manual
 * version checks, and the back-to-exit prompt. nextStarted and shown read what Robolectric
 * recorded: started intents are drained in order, and dialogs are searched newest first. Server
 * answers are set before a screen starts, because the main screen asks for tabs, posters and
 * versions while it is created. Tests that start twice reset ShadowDialog between runs so the
 * first run's dialogs cannot be found.
 */
package com.brinelia.mth.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brinelia.mth.AppTestBase;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.LoadingActivity;
import com.brinelia.mth.activity.MainV3Activity;
import com.brinelia.mth.activity.SplashThirdPartyActivity;
import com.brinelia.mth.activity.h5.WebViewActivity;
import com.brinelia.mth.activity.login.SetPhoneActivity;
import com.brinelia.mth.activity.mall.fragment.BkExchangeFragment;
import com.brinelia.mth.activity.mall.fragment.HomeTabFragment;
import com.brinelia.mth.activity.mine.InstallActivity;
import com.brinelia.mth.activity.mine.fragment.MineTabFragment;
import com.brinelia.mth.activity.mine.fragment.SignTabFragment;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.download.dialog.CheckVersionDialog;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.SPUtil;
import com.brinelia.mth.utils.dialog.ConfirmDialog;
import com.brinelia.mth.utils.dialog.FestivalDialog;
import com.brinelia.mth.utils.dialog.ProtocolDialog;
import com.v2.resouselib.view.CustomScrollViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ApiServer;
import vip.beeke.imlib.uikit.PojoApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start's jobs A1–A7: launcher, deep link, main screen and its tabs, pop-up ad, version check, exit. */
public class StartTest extends AppTestBase {

    /**
     * Version-check method; its request carries app_type and the installed version_no.
     */
    private static final String VERSION = "appVersionFindList";
    /**
     * Poster method the main screen asks for its pop-up ad.
     */
    private static final String POSTER = "psGoods.consumer.findGdAppPosterConfig";

    private MainV3Activity startMain(Intent intent) {
        return start(MainV3Activity.class, intent);
    }

    /** The next activity this one started with a component (the location permission request is skipped). */
    private static Intent nextStarted(Activity activity) {
        // Each getNextStartedActivity call removes one recorded intent. The loop therefore
        // consumes intents until one has a component, returning null when none is left, and later
        // calls see only the intents after it.
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() == null) {
        }
        return next;
    }

    /**
     * Walks from the newest dialog backwards, so the latest showing dialog of that class wins;
     * returns null when none is showing.
     */
    private static <T extends Dialog> T shown(Class<T> cls) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (cls.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return cls.cast(dialogs.get(i));
            }
        }
        return null;
    }

    // A1
    @Test
    public void applicationStartsWholeAndImLoginOpensMain() {
        // The application object is the one BApplication.getInstance returns, and it was fully set
        // up: WX API, window size and push agent.
        BApplication app = (BApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BApplication.getInstance());
        assertNotNull(app.mWxApi);
        assertTrue(app.getWindowsPixSize()[0] > 0);
        assertNotNull(app.getPushAgent());
        // Invokes the IM library's third-party-login callback. The app then starts the main screen
        // from the application with exactly NEW_TASK and CLEAR_TASK, and no other flags.
        PojoApplication.getInstance().getCallback().imThirdLogin();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainV3Activity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }

    // A2
    @Test
    public void launcherAsksConsentOnceThenOpensMain() {
        // Uses the manifest's launch intent, so the start matches a tap on the launcher icon.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LoadingActivity loading = start(LoadingActivity.class, launch);
        ProtocolDialog consent = shown(ProtocolDialog.class);
        assertNotNull(consent);
        // Nothing is started while consent is still open.
        assertNull(nextStarted(loading));
        TextView agree = consent.findViewById(R.id.dialog_confirm_btn_right);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        // no app token kept yet: it is asked for and stored, then the main screen opens
        assertTrue(idleUntil(() -> BApplication.getInstance().getAppToken() != null, 5000));
        // The token values are those in the server's member.appToken answer.
        assertEquals("app-tok-1", BApplication.getInstance().getAppToken().getApp_token());
        assertEquals("app-sec-1", BApplication.getInstance().getAppToken().getSecurity_code());
        assertEquals(MainV3Activity.class.getName(), nextStarted(loading).getComponent().getClassName());
        assertTrue(loading.isFinishing());

        // second start: consent and app token are kept, a logged-in user's token is refreshed
        ShadowDialog.reset();
        // A logged-in user is needed for the token refresh the second start performs.
        login();
        LoadingActivity again = start(LoadingActivity.class, launch);
        assertNull(shown(ProtocolDialog.class));
        assertEquals(MainV3Activity.class.getName(), nextStarted(again).getComponent().getClassName());
        // Still one app-token request in total: the second start reused the stored token.
        assertEquals(1, server.getRequests("member.appToken").size());
        assertTrue(idleUntil(() -> server.lastRequest("member") != null, 5000));
        // The refresh request carries the user token as a JSON params string.
        assertEquals("{\"token\":\"test-token\"}", server.lastRequest("member").param("params"));
    }

    @Test
    public void refusingConsentEndsTheStart() {
        LoadingActivity loading = start(LoadingActivity.class, new Intent(Intent.ACTION_MAIN));
        // The left button refuses consent.
        shown(ProtocolDialog.class).findViewById(R.id.dialog_confirm_btn_left).performClick();
        // Idling lets the queued finish run before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(loading.isFinishing());
        assertNull(nextStarted(loading));
        // The agreement flag is not stored as "1", so the next start asks again.
        assertFalse("1".equals(SPUtil.get("PROTOCOL_KEY", "PROTOCOL_AGREE", "")));
    }

    // A3
    @Test
    public void deepLinkStartsThroughSplashToMain() {
        // setPackage limits resolution to this app, so the check below reads this manifest's
        // routing only.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("mth://open?action=0&sign=abc"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        view.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // the manifest routes the link to the splash
        assertEquals(SplashThirdPartyActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        SplashThirdPartyActivity splash = start(SplashThirdPartyActivity.class, view);
        // On a fresh install the splash shows the same consent dialog; agreeing fetches the app
        // token and then opens the main screen.
        shown(ProtocolDialog.class).findViewById(R.id.dialog_confirm_btn_right).performClick();
        idleUntil(() -> BApplication.getInstance().getAppToken() != null, 5000);
        assertEquals(MainV3Activity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    // A4
    @Test
    public void mainScreenFillsItsFourTabs() {
        // Set before the start, because the sign tab asks for the count while the main screen is
        // created; signInCount "4" becomes the 已连续签到4天 text.
        server.setAnswer("consumer.queryUserSignInCount",
                "{\"rsp_code\":\"succ\",\"data\":{\"isSignIn\":0,\"signInCount\":\"4\",\"isOpenDraw\":\"Y\"}}");
        MainV3Activity main = startMain(new Intent());
        CustomScrollViewPager pager = main.findViewById(R.id.activity_main_viewpage);
        // instantiateItem returns the fragment at each position, which fixes the tab order:
        // exchange, home, sign, mine.
        assertEquals(4, pager.getAdapter().getCount());
        Class<?>[] tabs = {BkExchangeFragment.class, HomeTabFragment.class, SignTabFragment.class, MineTabFragment.class};
        for (int i = 0; i < 4; i++) {
            assertTrue(tabs[i].isInstance(pager.getAdapter().instantiateItem(pager, i)));
        }
        // each tab asked the stand-in for its first content
        assertFalse(server.getRequests("psGoods.consumer.beiKeExchangeGoodsForListPageFind").isEmpty());
        assertFalse(server.getRequests("gdAppAdvert.app.selectGdAppAdvertList").isEmpty());
        assertFalse(server.getRequests("consumer.queryUserSignInCount").isEmpty());
        assertEquals("已连续签到4天", ((TextView) main.findViewById(R.id.bk_sign_number)).getText().toString());
        assertEquals(R.id.bk_rb1, ((RadioGroup) main.findViewById(R.id.bk_main_rg)).getCheckedRadioButtonId());
        // The main screen opens on the first tab with its first radio button checked.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void loginTabsAskToLogInAndLoginResultPicksTheTab() throws Exception {
        MainV3Activity main = startMain(new Intent());
        RadioGroup rg = main.findViewById(R.id.bk_main_rg);
        CustomScrollViewPager pager = main.findViewById(R.id.activity_main_viewpage);
        // Without a login, the mine tab starts the login screen for result 2000 with activity_type
        // 4, and both radio group and pager stay on the first tab.
        main.findViewById(R.id.bk_rb4).performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        // Skips recorded intents without a component until the login intent is reached.
        while (login.intent.getComponent() == null) {
            login = shadowOf(main).getNextStartedActivityForResult();
        }
        assertEquals(SetPhoneActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(2000, login.requestCode);
        assertEquals(4, login.intent.getByteExtra("activity_type", (byte) 0));
        assertEquals(R.id.bk_rb1, rg.getCheckedRadioButtonId());
        assertEquals(0, pager.getCurrentItem());

        // the user logs in on the login screen: it reports the tab it was opened for
        login();
        SetPhoneActivity setPhone = start(SetPhoneActivity.class, login.intent);
        // onLoginSuccess is called directly; once the looper idles, the main screen is already on
        // pager index 3 before any activity result is delivered.
        setPhone.onLoginSuccess();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(R.id.bk_rb4, rg.getCheckedRadioButtonId());
        // Delivering the activity result afterwards leaves the tab unchanged.
        shadowOf(main).receiveResult(login.intent, 2000, null);
        assertEquals(3, pager.getCurrentItem());

        // logged in, the tabs switch directly
        main.findViewById(R.id.bk_rb3).performClick();
        // Once logged in, the sign tab switches the pager directly without starting login.
        assertEquals(2, pager.getCurrentItem());

        // "back to home" callers post a LoginMessage, then start MainV3Activity: the tab it picked
        // survives only when that start brings this instance back instead of a new one on tab 1
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication()
                .getPackageManager().getActivityInfo(main.getComponentName(), 0).launchMode);
    }

    @Test
    public void signTabLoginReturnsToSignTab() {
        MainV3Activity main = startMain(new Intent());
        main.findViewById(R.id.bk_rb3).performClick();
        // A login started from the sign tab carries HOME_FRAGMENT_TYPE_SIGN, so the result can
        // return to that tab.
        Intent login = nextStarted(main);
        assertEquals(MainV3Activity.HOME_FRAGMENT_TYPE_SIGN, login.getStringExtra("home_tab_type"));
    }

    @Test
    public void refusedLocationOffersTheSettingsPage() {
        MainV3Activity main = startMain(new Intent());
        // Reports a denied coarse-location request under request code 111 straight to the
        // activity.
        main.onRequestPermissionsResult(111, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        ConfirmDialog ask = shown(ConfirmDialog.class);
        assertEquals("定位权限获取失败，是否手动授权？", ((TextView) ask.findViewById(R.id.dialog_confirm_title)).getText().toString());
        // Drains everything already started, so the next started intent can only come from the
        // dialog's button.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        ask.findViewById(R.id.dialog_confirm_btn_right).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI names this app's package, so the settings page opens on its details.
        assertEquals("package:com.brinelia.mth", settings.getDataString());
    }

    // A5
    @Test
    public void homePopUpAdOpensItsLink() {
        // Two posters come back, and only the one whose advert_position is streetHomePage is shown
        // as the pop-up; clicking it opens its link in the web view and dismisses the dialog.
        server.setAnswer(POSTER, "{\"rsp_code\":\"succ\",\"data\":{\"list\":["
                + "{\"advert_position\":\"streetAdvert\",\"jump_type\":\"H5\",\"link_path\":\"https://h5.example/other\",\"pic_info_url\":[\"https://img.example/o.png\"]},"
                + "{\"advert_position\":\"streetHomePage\",\"jump_type\":\"H5\",\"link_path\":\"https://h5.example/fest\",\"pic_info_url\":[\"https://img.example/f.png\"]}]}}");
        MainV3Activity main = startMain(new Intent());
        FestivalDialog ad = shown(FestivalDialog.class);
        assertNotNull(ad);
        ad.findViewById(R.id.dialog_festival_img).performClick();
        Intent web = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/fest", web.getStringExtra("url"));
        assertFalse(ad.isShowing());
    }

    @Test
    public void homePopUpAdWithoutPicturesIsSkipped() {
        // The poster request is still made, but a poster with an empty picture list shows no
        // dialog.
        server.setAnswer(POSTER, "{\"rsp_code\":\"succ\",\"data\":{\"list\":["
                + "{\"advert_position\":\"streetHomePage\",\"jump_type\":\"H5\",\"link_path\":\"https://h5.example/fest\",\"pic_info_url\":[]}]}}");
        MainV3Activity main = startMain(new Intent());
        assertFalse(server.getRequests(POSTER).isEmpty());
        assertNull(shown(FestivalDialog.class));
        assertFalse(main.isFinishing());
    }

    @Test
    public void linkPathOpensWebPageInsteadOfAd() {
        // A link_path extra opens that page in the web view, and the poster request is then never
        // sent.
        MainV3Activity main = startMain(new Intent().putExtra("link_path", "https://h5.example/splash"));
        Intent web = nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/splash", web.getStringExtra("url"));
        assertTrue(server.getRequests(POSTER).isEmpty());
    }

    // A6
    private static String version(String no, int isUpdate) {
        // Builds a version answer with code 1000; update_content is split on ';' and each item is
        // shown on its own line ending in a newline.
        return "{\"code\":1000,\"data\":{\"version_no\":\"" + no + "\",\"download_path\":\"https://dl.example/app.apk\","
                + "\"is_update\":" + isUpdate + ",\"update_type\":1,\"update_content\":\"修复问题;提升速度\"}}";
    }

    @Test
    public void autoCheckShowsNewerVersionUntilDismissed() {
        // Version 9.9.9 is newer than the app's 1.0.0, which is sent as version_no along with
        // app_type 2.
        server.setAnswer(VERSION, version("9.9.9", 1));
        MainV3Activity main = startMain(new Intent());
        ApiServer.RecordedRequest req = server.lastRequest(VERSION);
        assertEquals("2", req.param("app_type"));
        assertEquals("1.0.0", req.param("version_no"));
        CheckVersionDialog dialog = shown(CheckVersionDialog.class);
        assertNotNull(dialog);
        assertEquals("新版本：9.9.9", ((TextView) dialog.findViewById(R.id.dialog_check_app_version)).getText().toString());
        assertEquals("修复问题\n提升速度\n", ((TextView) dialog.findViewById(R.id.dialog_check_app_info)).getText().toString());
        // The download button opens the download path with ACTION_VIEW; the dialog stays showing
        // until its close button is tapped.
        dialog.findViewById(R.id.dialog_check_app_btn).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://dl.example/app.apk", browser.getDataString());
        dialog.findViewById(R.id.dialog_check_app_close).performClick();
        assertFalse(dialog.isShowing());

        // the same version is not offered again automatically
        ShadowDialog.reset();
        // After dismissal, a second start finds the same version and offers no dialog.
        startMain(new Intent());
        assertNull(shown(CheckVersionDialog.class));
    }

    @Test
    public void checkByHandFromSettings() {
        // The settings screen is opened as a logged-in user.
        login();
        InstallActivity settings = start(InstallActivity.class, new Intent());
        // Same version as installed, with is_update 0.
        server.setAnswer(VERSION, version("1.0.0", 0));
        settings.findViewById(R.id.install_jiance).performClick();
        // The by-hand check of an equal version shows the up-to-date toast, closes the loading
        // indicator and shows no dialog.
        assertTrue(idleUntil(() -> "已经是最新版本了".equals(toast()), 5000));
        assertFalse(LoadingProcessUtil.getInstance().isShow());
        assertNull(shown(CheckVersionDialog.class));

        // a newer version, even one dismissed before, is offered when asked by hand
        SPUtil.put("VERSION_INFO", "CODE", "9.9.9");
        // The stored value stands for a dismissed 9.9.9; the by-hand check still offers it.
        server.setAnswer(VERSION, version("9.9.9", 1));
        // Clears earlier toasts so the up-to-date toast from the first check cannot be read again.
        ShadowToast.reset();
        settings = start(InstallActivity.class, new Intent());
        settings.findViewById(R.id.install_jiance).performClick();
        idleUntil(() -> shown(CheckVersionDialog.class) != null, 5000);
        assertNotNull(shown(CheckVersionDialog.class));
        assertFalse(LoadingProcessUtil.getInstance().isShow());
    }

    // A7: one press only; the second ends the process
    @Test
    public void firstBackPressArmsTheExit() {
        MainV3Activity main = startMain(new Intent());
        // Back is sent straight to onKeyDown, which shows the exit prompt.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一下退出应用", ShadowToast.getTextOfLatestToast());
        // After one press the main screen is not finishing.
        assertFalse(main.isFinishing());
    }
}
