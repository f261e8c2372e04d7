/*
 * Home-screen advert dialog that opens a web page when its image is tapped and lets the user tick
 * a "don't show again" hint. Construction stores the target URL and title, then builds the view;
 * clicks arrive at onClickEvent through the ButterKnife binding. The hint state is written to
 * SPUtil under the shared AdKey, which other code can read before deciding to show the dialog.
 */
package com.brinelia.mth.activity.mall.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.h5.WebViewActivity;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.SPUtil;
import com.brinelia.mth.utils.dialog.BaseDialog;

public class HomeTabAdDialog extends BaseDialog {
    /**
     * Public and static so other classes can read the same stored entry this dialog writes.
     */
    public static String AdKey = "ad";

    @BindView(R.id.dialog_home_ad_img_top)
    protected ImageView imgAd;
    @BindView(R.id.dialog_home_ad_img_tint)
    protected ImageView imgAgainHint;
    private Activity mActivity;
    private String title;
    private String gotoUrl;

    public HomeTabAdDialog(@NonNull Activity context, String gotoUrl, String title) {
        super(context);
        this.mActivity = context;
        this.gotoUrl = gotoUrl;
        this.title = title;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_home_tab_ad);
        ButterKnife.bind(this);
        // The hint always starts unticked, whatever value is already stored under AdKey.
        imgAgainHint.setSelected(false);
        initDialogWindowToCenter();
        setCanceledOnTouchOutside(false);
    }

    @OnClick({ R.id.dialog_home_ad_img_top, R.id.dialog_home_ad_btn_close, R.id.dialog_home_ad_img_tint, R.id.dialog_home_ad_img_tint_txt })
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.dialog_home_ad_img_top://跳转
                // An empty or null URL makes the image tap do nothing and leaves the dialog open.
                if (!TextUtils.isEmpty(gotoUrl)) {
                    // A URL ending in "member_id=" needs the current member ID appended, e.g.
                    // "page?member_id=" with ID 42 becomes "page?member_id=42"; guests are sent to
                    // login instead and the dialog stays open.
                    if (gotoUrl.endsWith("member_id=")) {
                        if (!BApplication.getInstance().isLogin()) {
                            LoginIntentFactory.getInstance().gotoSetPhoneActivity(mActivity, (byte) 4);
                            return;
                        }
                        gotoUrl += BApplication.getInstance().getLoginToken().getMember_id();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("url", gotoUrl);
                    IntentUtil.gotoActivity(mActivity, WebViewActivity.class, bundle);
                    cancel();
                    dismiss();
                }
                break;
            case R.id.dialog_home_ad_btn_close:
                cancel();
                dismiss();
                break;
            case R.id.dialog_home_ad_img_tint:
            case R.id.dialog_home_ad_img_tint_txt:
                // Ticking stores the negative value and unticking stores the positive one, so the
                // sign records the choice; both the icon and its text label toggle it.
                if (imgAgainHint.isSelected()) {///取消
                    SPUtil.put(AdKey, AdKey, 190126);
                    imgAgainHint.setSelected(false);
                } else {
                    imgAgainHint.setSelected(true);
                    SPUtil.put(AdKey, AdKey, -190126);
                }
            break;
        }
    }

}
