/*
 * Shows the signed-in consumer's invitation code with a QR image fetched from the server, and lets
 * the user share a picture of it to a WeChat chat or to moments. Each onResume resets the screen
 * to the plain code layout and refetches the QR image URL into shareImg. The submit button fills a
 * separate share layout from that URL, shows it, and opens a share dialog. The dialog's choice
 * sets index, and showShare renders the shareView container to a bitmap and sends it. Cancelling,
 * or pressing back in the dialog, swaps the layouts back.
 */
package com.brinelia.mth.activity.mine;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bkcq.immersionbar_lib.ImmersionBars;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.brinelia.mth.BuildConfig;
import com.brinelia.mth.R;
import com.brinelia.mth.activity.BaseV2Activity;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.BitmapUtil;
import com.brinelia.mth.utils.GlideImageUtil;
import com.brinelia.mth.utils.ToastUtil;
import com.brinelia.mth.utils.dialog.ShareDialog;
import com.brinelia.mth.wxapi.ShareToWX;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BekeeCodeActivity extends BaseV2Activity{

    @Override
    protected int getContentFragmentView() {
        return R.layout.activity_bekee_code;
    }

    @BindView(R.id.bk_code_erweima)
    protected ImageView erweima;
    @BindView(R.id.bk_code_show)
    protected TextView show;
    @BindView(R.id.bk_code_layout)
    protected RelativeLayout layout;
    @BindView(R.id.item_share_code)
    protected ImageView shareCode;
    @BindView(R.id.item_share_show)
    protected TextView shareShow;
    @BindView(R.id.item_share_layout)
    protected RelativeLayout shareLayout;
    private Bitmap bitmap;
    /**
     * QR image URL from the last successful fetch; it is null until then, and addShare reuses it
     * for the share layout.
     */
    private String shareImg;
    @BindView(R.id.bk_share_layout)
    protected RelativeLayout shareView;

    /**
     * Share target picked in the dialog: 1 for a chat and 2 for moments; showShare treats any
     * value other than 1 as moments.
     */
    int index;

    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The visible layout is reset every time the screen returns, for example after the share
        // flow has left the share layout showing.
        layout.setVisibility(View.VISIBLE);
        shareLayout.setVisibility(View.GONE);
        // The QR image is refetched on every resume, so shareImg holds the latest URL.
        getShareCodeImg();
    }

    @Override
    protected void initEvent() {
        String code = String.valueOf(BApplication.getInstance().getConsumer().getInvitationCode());
        show.setText("礼券号：" + code);
    }

    @Override
    protected void initData() {
        ImmersionBars.getInstance().initTop(this,false);
    }

    @Override
    @OnClick({R.id.bk_code_submit, R.id.bk_code_back})
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.bk_code_back:
                onBackPressed();
                break;
            case R.id.bk_code_submit:
                // The share layout is filled before it is shown and before the dialog opens, so
                // its text and image are in place when showShare captures it.
                addShare();
                layout.setVisibility(View.GONE);
                shareLayout.setVisibility(View.VISIBLE);
                shareCode();
                break;
        }
    }

    private void shareCode() {
        ShareDialog dialog = new ShareDialog(this, new ShareDialog.SCallback() {
            @Override
            public void onShareWx(Bundle bundle) {
                index = 1;
                showShare();
            }

            @Override
            public void onShareWxCircle(Bundle bundle) {
                index = 2;
                showShare();
            }

            @Override
            public void onCancel() {
                layout.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.GONE);
            }
        }, null);
        dialog.show();
        // Outside touches cannot dismiss the dialog. That leaves cancel and the back key as the
        // only ways out without sharing, and both restore the code layout.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    layout.setVisibility(View.VISIBLE);
                    shareLayout.setVisibility(View.GONE);
                }
                // Returning false leaves the key to the dialog's default handling, so back still
                // closes it after the layouts swap; the check runs for key down and key up alike.
                return false;
            }
        });
    }

    private void addShare() {
        String code = String.valueOf(BApplication.getInstance().getConsumer().getInvitationCode());
        shareShow.setText("礼券号：" + code);
        GlideImageUtil.loadImage(shareCode,shareImg);
    }

    private void showShare() {
        if (index == 1) {
            // The second argument picks the target, false for a chat and true for moments; the
            // bitmap is taken from shareView as it looks at that moment.
            ShareToWX.sharePicture(BitmapUtil.loadBitmapFromView(shareView), false);
            MobclickAgent.onEvent(BekeeCodeActivity.this, "share_invite_code");
        } else {
            ShareToWX.sharePicture(BitmapUtil.loadBitmapFromView(shareView), true);
            MobclickAgent.onEvent(BekeeCodeActivity.this, "share_invite_code");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean isClearStatusBar() {
        return true;
    }

    @Override
    protected boolean isLoadDefaultBaseBar() {
        return false;
    }

    private void getShareCodeImg() {
        String url = null;
        // Build type alpha selects the test host; any other build type uses the production host.
        if (BuildConfig.BUILD_TYPE.equals("alpha")){
            url = "http://test.api.example/user/qr-code";
        } else {
            url = "https://api.example/user/qr-code";
        }
        HashMap<String,String> param = new HashMap<>();
        param.put("member_id", BApplication.getInstance().getLoginToken().getMember_id());
        OkGo.get(url)
                .params(param)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(s.toString());
                            // A response without a data object is reported as a failure; a data
                            // object without pic_url yields an empty string.
                            if (null != json.optJSONObject("data")) {
                                shareImg = json.optJSONObject("data").optString("pic_url");
                                GlideImageUtil.loadImage(erweima,shareImg);
                            } else {
                                ToastUtil.showToastShort("获取分享码失败，请稍后重试！");
                            }
                        } catch (JSONException e) {
                            // Unparseable bodies are only logged, so the user sees no message in
                            // that case.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtil.showToastShort("获取分享码失败，请稍后重试！");
                    }
                });
    }
}
