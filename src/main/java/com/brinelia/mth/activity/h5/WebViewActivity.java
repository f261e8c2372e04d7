/*
 * Shows a web page named by the launching intent's extras, fills its title from the extras or the
 * page, and lets page script open native screens through a bridge object named "jsObj". initView
 * reads the extras into url and what, and initData then registers the bridge and hands url to
 * WebViewUtil. Bridge methods build Bundles and start other activities, often this same activity
 * again with a new url and what code. The value of what, set once from the extras, decides whether
 * the title bar is hidden and what the right title button does. onNewIntent and onResume together
 * let a reused instance pick up a newer intent's extras.
 */
package com.brinelia.mth.activity.h5;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.activity.MainV3Activity;
import com.brinelia.mth.activity.hometown.BkHometownActivity;
import com.brinelia.mth.activity.hometown.BkSelectionActivity;
import com.brinelia.mth.activity.login.bean.LoginMessage;
import com.brinelia.mth.activity.mall.GoodsDetailActivity;
import com.brinelia.mth.activity.mall.utils.MallFactory;
import com.brinelia.mth.activity.market.StoreGoodsDetailActivity;
import com.brinelia.mth.activity.mine.AccountActivity;
import com.brinelia.mth.activity.pay.PayVipActivity;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.config.IConstant;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.LoadingProcessUtil;
import com.brinelia.mth.utils.MineJumpUtil;
import com.brinelia.mth.utils.WebViewUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;
import com.brinelia.mth.utils.dialog.ConfirmDialog;
import com.brinelia.mth.utils.dialog.ShareDialog;

import dinn.logcat.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseV2Activity{

    /**
     * Set only by initView from the "url" extra, possibly with a width parameter added; initData
     * loads it and onResume treats an empty value as a sign that initView has not filled it yet.
     */
    private String url ;

    @BindView(R.id.m_webview)
    protected WebView mWebView;

    @BindView(R.id.pb)
    protected ProgressBar mProgressBar;

    /**
     * Route code from the "what" extra, 0 when absent; 10500 hides the title bar in initView, and
     * 10001 is the only value that gives the right title button an action in onClickEvent.
     */
    private int what;

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        Bundle b = this.getIntent().getExtras();
        if(b != null) {
            if(b.containsKey("title")) {
                String title = b.getString("title");
                txtTitle.setText(title);
            }
            // Only app.shop.example URLs get the width parameter, added with "?" or "&" depending
            // on whether a query string exists: with a first getWindowsPixSize() entry of 1080,
            // ".../p" becomes ".../p?width=1080" and ".../p?a=1" becomes ".../p?a=1&width=1080".
            if(b.containsKey("url")) {
                url = b.getString("url");
                if (!TextUtils.isEmpty(url)&&url.startsWith("https://app.shop.example")) {
                    if (TextUtils.indexOf(url,"?") == -1) {
                        url += "?width=" + BApplication.getInstance().getWindowsPixSize()[0];
                    } else {
                        url += "&width=" + BApplication.getInstance().getWindowsPixSize()[0];
                    }

                }
                LogUtil.i("BrowserActivity, URL=" + url);
            }
            if(b.containsKey("what")) {
                what=b.getInt("what");
                if (what==10500) {
                    findViewById(R.id.activity_base_title).setVisibility(View.GONE);
                }
            }
            // The right button is shown and wired only for a non-empty label, so an empty extra
            // leaves it hidden and its clicks never reach onClickEvent.
            if(b.containsKey("title_right_event")) {
                String  sub_title = b.getString("title_right_event");
                if(!TextUtils.isEmpty(sub_title)) {
                    txtBtnRight.setText(sub_title);
                    txtBtnRight.setVisibility(View.VISIBLE);
                    txtBtnRight.setOnClickListener(clickListenerMonitor);
                }
            }
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // The bridge is registered before WebViewUtil loads url, because a WebView exposes an
        // added interface to pages loaded after the call.
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "jsObj");
        LoadingProcessUtil.getInstance().showProcess(this);
        WebViewUtil.getInstance().initWebView(mWebView, url, new WebViewUtilCallbackMonitor());
    }

    /**
     * Of the three callbacks only onHtmlTitle acts: it replaces the title bar text with the page's
     * own title, so a title passed in the extras can be overwritten once the page reports one.
     */
    private class WebViewUtilCallbackMonitor implements WebViewUtil.Callback{

        @Override
        public void onPageFinished(boolean isSuccess){
        }

        @Override
        public void onPageFinished(){
        }

        @Override
        public void onHtmlTitle(String title) {
            txtTitle.setText(title);
        }

    }

    private class JavaScriptInterface {
        @JavascriptInterface
        public void gotoinviate(String data) {
            Bundle b1 = new Bundle();
            b1.putString("title", "次邀粉丝");
            b1.putString("url", "https://app.shop.example/openapi/h5/c/timetoinvitefans?member_id=" + BApplication.getInstance().getLoginToken().getMember_id());
            b1.putInt("what", 10003);
            IntentUtil.gotoActivity(WebViewActivity.this, WebViewActivity.class, b1);
        }

        @JavascriptInterface
        public void gotonewhtml(String url) {
            // Only the app's own pages get the member id and open with this bridge.
            if (!url.startsWith("https://app.shop.example/")) {
                return;
            }
            Bundle b1 = new Bundle();
            b1.putString("title", "");
            // A URL ending in "?" gets "member_id=N" added directly, and any other gets
            // "&member_id=N", so ".../x?a=1" becomes ".../x?a=1&member_id=N".
            b1.putString("url", url.endsWith("?")?url+"member_id=" + BApplication.getInstance().getLoginToken().getMember_id():url+"&member_id=" + BApplication.getInstance().getLoginToken().getMember_id());
            b1.putInt("what", 10004);
            IntentUtil.gotoActivity(WebViewActivity.this, WebViewActivity.class, b1);
        }
        @JavascriptInterface
        public void gotoactivityshop(String goodsId) {
            Bundle b=new Bundle();
            b.putString("goods_id",goodsId);
            IntentUtil.gotoActivity(WebViewActivity.this, StoreGoodsDetailActivity.class,b);
        }
        @JavascriptInterface
        public void gotodetail(String goodId, int goodsType, String picUrl) {
            // Only types 1 and 2 with a non-empty id go on; the type is copied into activity_type,
            // so gotodetail("88", 2, "") opens GoodsDetailActivity with activity_type 2 and no
            // picture extra.
            if (TextUtils.isEmpty(goodId)||(goodsType!=1&&goodsType!=2)) {
                return;
            }
            Bundle b = new Bundle();
            b.putString("goods_id", goodId);
            if (!TextUtils.isEmpty(picUrl)) {
                b.putString("goods_smart_pic", picUrl);
            }
            if (goodsType == 2) {
                b.putByte("activity_type", (byte) 2);
                IntentUtil.gotoActivity(WebViewActivity.this, GoodsDetailActivity.class, b);
            } else {
                b.putByte("activity_type", (byte) 1);
                IntentUtil.gotoActivity(WebViewActivity.this, GoodsDetailActivity.class, b);
            }
        }
        @JavascriptInterface
        public void gotoshopdetail(String goods_id){
            // The argument is a JSON string such as {"goods_id":"88"}, which becomes
            // gotodetail("88", 1, ""); a missing key yields an empty id that gotodetail rejects,
            // and malformed JSON is only logged, so no screen opens.
            try {
                JSONObject object=new JSONObject(goods_id);
                gotodetail(object.optString("goods_id"),1,"");
            } catch ( JSONException e ) {
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        public void gotoorderdetail(int memberlevel) {
            Bundle bVip = new Bundle();
            // Always opens the purchase screen at the SSVIP grade with is_have_change_vip false.
            bVip.putInt("pay_vip_type", IConstant.VipRechargeGrade.SSVIP.getValue());
            bVip.putBoolean("is_have_change_vip", false);
            IntentUtil.gotoActivity(WebViewActivity.this, PayVipActivity.class, bVip);
        }
        @JavascriptInterface
        public void torealize1( String type ) {
            // Takes the same membership checks and share flow as ropRedPackedShare.
            ropRedPackedShare(type);
        }
        @JavascriptInterface
        public void backapp() {
            IntentUtil.backPreviousActivity(WebViewActivity.this);
        }
        @JavascriptInterface
        public void jumpuserinfo() {IntentUtil.gotoActivity(WebViewActivity.this, AccountActivity.class);
        }
        @JavascriptInterface
        public void callPhone() { IntentUtil.call(WebViewActivity.this,"0755-00000000");
        }

        @JavascriptInterface
        public void ropRedPackedShare( String data ) {
            // Script calls come on the bridge thread; the dialogs are made on the UI thread.
            runOnUiThread(() -> {

                 String title="",btnName="";

                // The checks run in this order, so a user who is both past the VIP expiry and an
                // ordinary user gets the second title and the "buy" button label.
                if(BApplication.getInstance().getConsumer().isOverTimeVip()){

                    title="您的会员已过期，\n请续费后再分享哦~";
                    btnName="续费会员";

                }
                if(BApplication.getInstance().getConsumer().getIsOrdinaryUser()){

                    title="您还没有成为超级会员，\n暂不能分享用户哦~";
                    btnName="购买会员";

                }
                // A non-empty title means one check failed: the dialog's right button leads to the
                // VIP purchase flow, and the early return keeps the share dialog from opening.
                if (!TextUtils.isEmpty(title)){

                    new ConfirmDialog(WebViewActivity.this, title, "我知道了", btnName, BaseDialog.ConfirmType.RIGHT_CONFIRM, new BaseDialog.Callback() {
                        @Override
                        public void btnLeft(Bundle bundle) {

                        }

                        @Override
                        public void btnRight(Bundle bundle) {
                            MineJumpUtil.jumpToPayVipActivity(WebViewActivity.this);
                        }
                    }).show();

                    return;

                }

                // Users who pass both checks get a share dialog whose link carries their member id
                // along with fixed title and description texts.
                Bundle b3= new Bundle();
                b3.putString("url","https://app.shop.example/openapi/h5/c/activity/invoic?member_id="+ BApplication.getInstance().getLoginToken().getMember_id());
                b3.putString("title","成为超级会员，享超多权益");
                b3.putString("describe","限量发售，早买早享受");
                ShareDialog dialog=new ShareDialog(WebViewActivity.this,null,b3);
                dialog.show();
            });
        }

        @JavascriptInterface
        public void gotoGoodsDetail(String goodStr) {
            try {
                // Expects JSON such as {"goodId":"5","goodsType":"beikeMstreet"}; that type goes
                // to the market detail screen, any other type (an absent one included, as an empty
                // string) goes to the mall detail screen, and a parse failure is only logged.
                JSONObject object = new JSONObject(goodStr);
                String  goodId = object.optString("goodId");
                String  goodsType = object.optString("goodsType");
                if(TextUtils.equals(goodsType,"beikeMstreet")){
                    gotoMarketDetail(goodId);
                }else{
                    gotoMallDetail(goodId,goodsType);
                }
            } catch ( JSONException e ) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void gotoGoodsClass(String goodsType) {
            gotoMallClass(goodsType);
        }
    }

    private void gotoMarketDetail(String goodsId){
        Bundle b = new Bundle();
        b.putString("goods_id", goodsId);
        IntentUtil.gotoActivity(this, StoreGoodsDetailActivity.class, b);
    }

    private void gotoMallDetail(String goodsId,String goodType){
        Bundle b=new Bundle();
        b.putString("goods_id",goodsId);
        // Both branches send activity_type 1; only check_type differs, empty for "exchange" and
        // "beikeMallHomePage" for every other type.
        if(TextUtils.equals(goodType,"exchange")){
            b.putByte("activity_type",(byte)1);
            b.putString("check_type","");
        }else{
            b.putByte("activity_type",(byte)1);
            b.putString("check_type","beikeMallHomePage");
        }
        IntentUtil.gotoActivity(this, GoodsDetailActivity.class,b);
    }

    public void gotoMallClass(String goodType) {
        int type=-1;
        // The string is first mapped to a code from 0 to 3; an unknown string keeps -1, so the
        // second switch opens nothing.
        switch (goodType){
            case "exchange":
                type=0;
                break;
            case "merchants":
                type=1;
                break;
            case "hometownAceGoods":
                type=2;
                break;
            case "beikeMstreet":
                type=3;
                break;
        }

        switch (type){
            case 0:
                MallFactory.getInstance().gotoMallGoodsListActivity(this,4,0);
                break;
            case 1:
                IntentUtil.gotoActivity(this,BkSelectionActivity.class);
                break;
            case 2:
                IntentUtil.gotoActivity(this,BkHometownActivity.class);
                break;
            case 3:
                // The LoginMessage event is posted on the default EventBus before MainV3Activity
                // is started.
                EventBus.getDefault().post(new LoginMessage(false,"推荐"));
                IntentUtil.gotoActivity(this,MainV3Activity.class);
                break;
        }
        // Runs for every call, including an unknown type that opened no screen.
        IntentUtil.exitAnim(this);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.actionbar_title_btn_right:
                // The right button acts only on the screen opened with what 10001; it opens the
                // details page as another instance of this activity with what 10002, so a click
                // there does nothing more.
                if (what == 10001){
                    Bundle b1 = new Bundle();
                    b1.putString("title", "明细");
                    b1.putString("url", "https://app.shop.example/openapi/h5/c/detailaccount?member_id=" + BApplication.getInstance().getLoginToken().getMember_id());
                    b1.putInt("what", 10002);
                    IntentUtil.gotoActivity(this, WebViewActivity.class, b1);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getIntent returns the intent stored by onNewIntent's setIntent, so a reused instance
        // reads the newest extras here.
        Bundle bun = getIntent().getExtras();
        if(bun != null) {
            // With no url yet, initView reruns in full; otherwise only an empty title is refilled
            // from the extras, and a title already set by the page stays.
            if(TextUtils.isEmpty(url)){
                initView();

            }else{
                if(TextUtils.isEmpty(txtTitle.getText().toString())){
                    if(bun.containsKey("title")) {
                        txtTitle.setText(bun.getString("title"));
                    }
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the intent that first created the
        // activity, and onResume would read stale extras.
        setIntent(intent);
    }
}
