/*
 * Main screen that shows four tab pages in a swipe view pager and keeps them in step with a bottom
 * radio group. Picking the third or fourth tab while logged out opens the phone login screen and
 * puts the radio back on the last accepted tab. The login screen then posts a LoginMessage over
 * EventBus, and that message picks the page. Startup checks location permission, builds the pages,
 * checks for a new version, and then either opens the web page passed in the launch extras or asks
 * AdModel for ads, which may show a festival dialog. Pressing back twice within three seconds ends
 * the process.
 */
package com.brinelia.mth.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.ad.model.AdModel;
import com.brinelia.mth.activity.ad.model.bean.AdSplashBean;
import com.brinelia.mth.activity.h5.WebViewActivity;
import com.brinelia.mth.activity.location.model.bean.LocationBean;
import com.brinelia.mth.activity.location.presenter.TencentLocationPresenter;
import com.brinelia.mth.activity.location.view.ILocationView;
import com.brinelia.mth.activity.login.bean.LoginMessage;
import com.brinelia.mth.activity.login.SetPhoneActivity;
import com.brinelia.mth.activity.mall.fragment.BkExchangeFragment;
import com.brinelia.mth.activity.mall.fragment.HomeTabFragment;
import com.brinelia.mth.activity.mine.BeikeMonEquityActivity;
import com.brinelia.mth.activity.mine.fragment.MineTabFragment;
import com.brinelia.mth.activity.mine.fragment.SignTabFragment;
import com.brinelia.mth.activity.vip.model.bean.VipInfoBean;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.download.CheckVersionPresenter;
import com.brinelia.mth.download.view.IDownloadAppView;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.PermissionsUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;
import com.brinelia.mth.utils.dialog.FestivalDialog;
import com.v2.resouselib.view.CustomScrollViewPager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主页面
 */
public class MainV3Activity extends BaseV2Activity implements RadioGroup.OnCheckedChangeListener, IDownloadAppView, ILocationView {
    /**
     * Result code for picking a city; onActivityResult hands such results to the page at index 0
     * instead of handling them here.
     */
    public static final int REQUEST_CODE_PICK_CITY = 8888;
    private AdModel adModel;
    @BindView(R.id.bk_main_rg)
    protected RadioGroup rg;
    @BindView(R.id.activity_main_viewpage)
    protected CustomScrollViewPager viewPager;
    private ArrayList<Fragment> arrFragment;
    private final int niStartPos = -1;
    /**
     * Index of the last page selected through the radio group. It is static, so every instance of
     * this screen shares it, and onActivityResult reads it to decide how to react.
     */
    private static int niPositionItem = 0;
    /**
     * Radio button id of the last accepted tab, or -1 before the first one. It lets a repeated
     * selection be ignored and a refused selection be undone.
     */
    int currentId = -1;
    /**
     * Static flag set by the first back press and cleared by a timer 3000 ms later; a second press
     * while it is set ends the app.
     */
    private static boolean isExit = false;
    private TencentLocationPresenter tencentLocationPresenter;
    /**
     * Set when the user leaves for the permission settings page, so that onResume retries location
     * exactly once on return.
     */
    private boolean isRefresh = false;

    /**
     * Tab tokens are sent to the login screen as home_tab_type and come back in
     * LoginMessage.getMsg(). VIP maps to page 1, SIGN to 2, MINE to 3, and any other value to page
     * 0.
     */
    public final static String HOME_FRAGMENT_TYPE_VIP = "HOME-FRAGMENT-TYPE-VIP";
    public final static String HOME_FRAGMENT_TYPE_SIGN = "HOME-FRAGMENT-TYPE-SIGN";
    public final static String HOME_FRAGMENT_TYPE_ORDER = "HOME-FRAGMENT-TYPE-ORDER";
    public final static String HOME_FRAGMENT_TYPE_MINE = "HOME-FRAGMENT-TYPE-MINE";

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_main3;
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The anonymous mItemSelectedListener handles tab changes, not this activity's own
        // onCheckedChanged.
        rg.setOnCheckedChangeListener(mItemSelectedListener);
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected void initEvent() {
        // requestPermission and showAd use these two objects, so they must exist before initData
        // runs.
        tencentLocationPresenter=new TencentLocationPresenter(this, this);
        adModel = new AdModel(this, new AdModelCallbackMonitor());
    }

    private class AdModelCallbackMonitor implements AdModel.Callback {
        @Override
        public void getSplashAdBean(ArrayList<AdSplashBean> arrAdSplashBean) {
            // A null or empty list leaves the screen without any festival dialog.
            if (arrAdSplashBean == null || arrAdSplashBean.size() == 0) {
                return;
            }
            for (int i = 0; i < arrAdSplashBean.size(); i++) {
                // Every entry at the streetHomePage position overwrites linkPath, and each one
                // with a picture opens its own dialog. With two matches, two dialogs open, and
                // both use the second entry's link, because the click reads the field.
                if (TextUtils.equals("streetHomePage", arrAdSplashBean.get(i).getAdvert_position())){
                    linkPath = arrAdSplashBean.get(i).getLink_path();
                    // Takes the first picture URL; a match with an empty picture list is skipped.
                    if (!arrAdSplashBean.get(i).getPic_info_url().isEmpty()) {
                        showFestivalDialog(arrAdSplashBean.get(i).getPic_info_url().get(0),arrAdSplashBean.get(i).getJump_type());
                    }
                }
            }

        }

        @Override
        public void onVipAd(VipInfoBean vipInfoBean) {
        }

        @Override
        public void onError(int what, Bundle bErrorMsgArg) {

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private String linkPath;

    @Override
    protected void onClickEvent(View v) {

    }

    @Override
    protected void initData() {
        // Order matters: the pages must exist before the final rg.check, which moves the pager to
        // one of them.
        requestPermission();
        addFragments();
        checkVersion();
        showAd();
        // currentId is still -1 here, so the listener accepts bk_rb1, shows page 0 and records the
        // id.
        rg.check(R.id.bk_rb1);
    }

    public void requestPermission() {
        // Location lookup starts only when the utility reports coarse location as available;
        // otherwise nothing starts until a permission result or a return from settings.
        if (PermissionsUtil.getInstance().getACCESS_COARSE_LOCATION(this)) {
            tencentLocationPresenter.initBaiduLocation();
        }
    }

    public void addFragments() {
        arrFragment = new ArrayList<>();
        // The extras may be null; they go only to the page at index 1.
        Bundle bIntent = getIntent().getExtras();
        arrFragment.add(BkExchangeFragment.newInstance(0));
        arrFragment.add(HomeTabFragment.newInstance(1,bIntent));
        arrFragment.add(SignTabFragment.newInstance(2));
        arrFragment.add(MineTabFragment.newInstance(3));
        // The adapter always returns the same four instances, kept in arrFragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return arrFragment.get(position);
            }

            @Override
            public int getCount() {
                return arrFragment.size();
            }

        });
        viewPager.setCurrentItem(0);
        // A limit of size minus one (3 for four pages) keeps every page alive, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(arrFragment.size() - 1);
    }

    public void checkVersion() {
        new CheckVersionPresenter(this, false).autoCheckUpdate();
    }

    public void showAd() {
        // A link_path extra opens that URL in WebViewActivity and skips the ad request. A null
        // value becomes the empty string.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("link_path")) {
            String link_path = getIntent().getExtras().getString("link_path", "");
            Bundle b = new Bundle();
            b.putString("url", link_path);
            IntentUtil.gotoActivity(getContext(), WebViewActivity.class, b);
        } else {
            adModel.requestSplashAd();
        }

    }

    /**
     * Required by the implemented interface; the listener set in initView does the tab switching.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

    }

    private RadioGroup.OnCheckedChangeListener mItemSelectedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // This also ends the re-entry caused by rg.check(currentId) below, since that fires
            // with the same id.
            if (currentId == checkedId) {
                return;
            }
            // Example: while logged out, tapping bk_rb4 starts login with HOME_FRAGMENT_TYPE_MINE,
            // re-checks the previous button and leaves the page unchanged.
            if (checkedId == R.id.bk_rb3 || checkedId == R.id.bk_rb4) {
                if (!isLogin()) {
                    gotoLoginActivity(checkedId == R.id.bk_rb3 ? HOME_FRAGMENT_TYPE_SIGN : HOME_FRAGMENT_TYPE_MINE);
                    rg.check(currentId);
                    return;
                }
            }

            switch (checkedId) {
                case R.id.bk_rb1:
                    currentId = checkedId;
                    niPositionItem = 0;
                    // initTop gets true only for the fourth tab; the other three pass false.
                    ImmersionBars.getInstance().initTop(MainV3Activity.this,false);
                    // The size check guards against a selection made before addFragments has
                    // filled the list.
                    if (arrFragment.size() > niPositionItem) {
                        viewPager.setCurrentItem(niPositionItem);
                    }
                    break;
                case R.id.bk_rb2:
                    currentId = checkedId;
                    niPositionItem = 1;
                    ImmersionBars.getInstance().initTop(MainV3Activity.this,false);
                    if (arrFragment.size() > niPositionItem) {
                        viewPager.setCurrentItem(niPositionItem);
                    }
                    break;
                case R.id.bk_rb3:
                    currentId = checkedId;
                    niPositionItem = 2;
                    ImmersionBars.getInstance().initTop(MainV3Activity.this,false);
                    if (arrFragment.size() > niPositionItem) {
                        viewPager.setCurrentItem(niPositionItem);
                    }
                    break;
                case R.id.bk_rb4:
                    currentId = checkedId;
                    niPositionItem = 3;
                    ImmersionBars.getInstance().initTop(MainV3Activity.this,true);
                    if (arrFragment.size() > niPositionItem) {
                        viewPager.setCurrentItem(niPositionItem);
                    }
                    break;
            }
        }
    };

    /**
     * 去登陆
     *
     * @return 是否登陆
     */
    private boolean gotoLoginActivity(String str) {
        // Returns false after starting the login screen with request code 2000, which
        // onActivityResult handles, and returns true if already logged in.
        if (!isLogin()) {
            // SetPhoneActivity posts LoginMessage(true, home_tab_type) on success, which picks the tab
            Bundle bLogin = new Bundle();
            bLogin.putByte("activity_type", (byte) 4);
            bLogin.putString("home_tab_type", str);
            IntentUtil.gotoActivityForResult(this, SetPhoneActivity.class, bLogin, 2000);
            return false;
        }
        return true;
    }

    @Subscribe
    public void onBackEvent(LoginMessage loginMessage) {
        // setCurrentItem runs before rg.check, so the page moves even when the listener returns
        // early because that tab is already current.
        if (loginMessage.isLogin()) {
            switch (loginMessage.getMsg()) {
                case HOME_FRAGMENT_TYPE_VIP:
                    viewPager.setCurrentItem(1);
                    rg.check(R.id.bk_rb2);
                    break;
                case HOME_FRAGMENT_TYPE_SIGN:
                    viewPager.setCurrentItem(2);
                    rg.check(R.id.bk_rb3);
                    break;
                case HOME_FRAGMENT_TYPE_MINE:
                    viewPager.setCurrentItem(3);
                    rg.check(R.id.bk_rb4);
                    break;
                default:
                    viewPager.setCurrentItem(0);
                    rg.check(R.id.bk_rb1);
                    break;
            }
        } else {
            // A logged-out message always falls back to the first page and tab.
            viewPager.setCurrentItem(0);
            rg.check(R.id.bk_rb1);
        }
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    private boolean isLogin() {
        return BApplication.getInstance().isLogin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than a city pick restore the radio to currentId when the last page was 0;
        // otherwise only request code 2000 does so.
        if (requestCode == REQUEST_CODE_PICK_CITY) {
            arrFragment.get(0).onActivityResult(requestCode, resultCode, data);
        } else if (niPositionItem == 0) {
            rg.check(currentId);
        } else {
            switch (requestCode) {
                case 2000:
                    rg.check(currentId);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 111 re-reads each permission with checkSelfPermission instead of using
        // grantResults. If all are granted, the location lookup runs; if any is refused, the
        // settings dialog shows.
        switch (requestCode) {
            case 111:
                boolean isOk = true;
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        isOk = false;
                    }
                    // Stops at the first refused permission, since one refusal already decides the
                    // result.
                    if (!isOk) {
                        break;
                    }
                }
                if (isOk) {
                    requestPermission();
                } else {
                    refreshAddress();
                }
                break;
            default:
                break;
        }
    }

    private void refreshAddress() {//请求获取定位权限失败
        // "取消" keeps isRefresh false and shows the default-city toast. "去开启" sets isRefresh and
        // opens the settings page, so onResume tries again.
        ConfirmDialog dialog = new ConfirmDialog(getContext(), "定位权限", "定位权限获取失败，是否手动授权？", "取消", "去开启",
                BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
            @Override
            public void btnLeft(Bundle bIntentArg) {
                isRefresh = false;
                ToastUtil.showToastShort("获取定位权限失败，将显示默认城市");
            }

            @Override
            public void btnRight(Bundle bIntentArg) {
                isRefresh = true;
                //跳转到授权页面
                PermissionsUtil.getInstance().openLocalPermissionsActivity(MainV3Activity.this);
            }
        }, null);
        // A tap outside cannot close the dialog, so one of the two buttons must be chosen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat from a held key, so holding back counts as one
        // press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitBy2Click();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the retry, so each visit to settings leads to one retry only.
        if (isRefresh) {
            isRefresh = false;
            requestPermission();
        }
    }

    /**
     * 双击返回退出功能
     */
    private void exitBy2Click() {
        // Example: a press at t=0 shows the toast and arms the flag. A press at t=2 s finishes the
        // screen and exits the process. A press at t=4 s, after the timer has reset the flag, only
        // shows the toast again.
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一下退出应用", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own background thread, not the UI thread.
                    isExit = false; // 取消退出
                }
            }, 3000); // 3秒后取消退出状态
        } else {
            finish();
            // System.exit(0) ends the whole process, not just this screen.
            System.exit(0);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void findNewVersion(int i, String s, long l, String s1) {

    }

    @Override
    public void unFindNewVersion() {

    }

    @Override
    public void onStartDownload() {

    }

    @Override
    public void onFailDownload() {

    }

    @Override
    public void onStopDownload() {

    }

    @Override
    public void onPercent(int i) {

    }

    @Override
    public void exitApp() {
        // The version checker's exit request goes through the same double-press rule, so a single
        // call only shows the toast.
        exitBy2Click();
    }

    @Override
    public void onLocation(LocationBean locationBean) {

    }

    @Override
    public void onCities() {

    }

    @Override
    public void onAllCity() {

    }

    @Override
    public void onHotCity() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void showFestivalDialog(String url, String jump) {
        // Without a picture URL or a linkPath, no dialog is shown, even for the BeikeMonUpgrade
        // jump, which never uses linkPath.
        if(TextUtils.isEmpty(url)||TextUtils.isEmpty(linkPath))return;
       FestivalDialog dialog = new FestivalDialog(this,url, new FestivalDialog.FestivalCallback() {
            @Override
            public void onClickImg() {
                // BeikeMonUpgrade opens the equity screen and H5 opens linkPath in the web view;
                // any other jump value makes the tap do nothing.
                if (TextUtils.equals("BeikeMonUpgrade",jump)) {
                    IntentUtil.gotoActivity(MainV3Activity.this, BeikeMonEquityActivity.class);
                } else if (TextUtils.equals("H5",jump)) {
                    Bundle b=new Bundle();
                    b.putString("url",linkPath);
                    IntentUtil.gotoActivity(MainV3Activity.this, WebViewActivity.class,b);
                }
            }
        },null);
        dialog.show();
    }
}
