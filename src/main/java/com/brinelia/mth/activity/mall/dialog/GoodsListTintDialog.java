/*
 * Dialog that promotes tickets and remembers a per-user "don't remind again" choice. It builds its
 * storage key from the member ID when logged in, or from device info otherwise, and reads and
 * writes a 0/1 flag under that key through SPUtil. show2 consults the same flag, so a caller
 * should use show2 rather than show for the reminder to be honoured. Clicks reach onClickEvent
 * through the ButterKnife binding: one button opens the ticket screen or the login flow, one
 * closes, and the checkbox text toggles the stored flag.
 */
package com.brinelia.mth.activity.mall.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.login.utils.LoginIntentFactory;
import com.brinelia.mth.activity.ticket.TicketActivity2;
import com.brinelia.mth.application.BApplication;
import com.brinelia.mth.utils.IntentUtil;
import com.brinelia.mth.utils.SPUtil;
import com.brinelia.mth.utils.TestDeviveInfo;
import com.brinelia.mth.utils.dialog.BaseDialog;

public class GoodsListTintDialog extends BaseDialog {
    @BindView(R.id.dialog_red_ticket_not_again)
    protected TextView txt;

    private Activity mActivity;
    private String key;

    public GoodsListTintDialog(@NonNull Activity context) {
        super(context);
        this.mActivity = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_red_ticket);
        ButterKnife.bind(this);
        // The trailing "t" keeps this flag apart from other values stored under the bare member ID
        // or device info; a logged-in user and a guest on the same device get separate flags.
        if (BApplication.getInstance().isLogin()) {
            key = BApplication.getInstance().getLoginToken().getMember_id() + "t";
        } else {
            key = TestDeviveInfo.getDeviceInfo() + "t";
        }
        // Stored value 1 means the user ticked the option; any other value, including the default
        // 0 when nothing is stored, shows the unticked text.
        int isCheck = (int) SPUtil.get(key, key, 0);
        if (isCheck == 0) {
            txt.setText("□ 不再提醒");
            txt.setSelected(false);
        } else {
            txt.setText("☑ 不再提醒");
            txt.setSelected(true);
        }
        initDialogWindowToCenter();
    }


    /**
     * 是否显示dialog
     */
    public void show2() {
        // Shows the dialog only when the flag is 0, so ticking the option and reopening with the
        // same key skips it entirely.
        int isShow = (int) SPUtil.get(key, key, 0);
        if (isShow == 0) {
            super.show();
        }
    }

    @OnClick({ R.id.dialog_red_ticket_btn_to_up, R.id.dialog_red_ticket_btn_close, R.id.dialog_red_ticket_not_again })
    @Override
    protected void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.dialog_red_ticket_btn_to_up:
                if (mActivity == null) {
                    return;
                }
                // Logged-in users go to TicketActivity2 with request code 200, so the result
                // arrives in mActivity's onActivityResult; guests are sent to the phone login
                // screen instead.
                if (BApplication.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ticket_type_id", "n_lj");
                    IntentUtil.gotoActivityForResult(mActivity, TicketActivity2.class,
                            bundle, 200);
                } else {
                    LoginIntentFactory.getInstance().gotoSetPhoneActivity(mActivity, (byte) 4);
                }
                break;
            case R.id.dialog_red_ticket_btn_close:
                cancel();
                dismiss();
                break;
            case R.id.dialog_red_ticket_not_again://不再提醒
                // The view's selected state mirrors the stored flag from initView, so each tap
                // flips both together: selected becomes 0, unselected becomes 1.
                if (txt.isSelected()) {///取消
                    txt.setSelected(false);
                    txt.setText("□ 不再提醒");
                    SPUtil.put(key, key, 0);
                } else {
                    txt.setSelected(true);
                    txt.setText("☑ 不再提醒");
                    SPUtil.put(key, key, 1);
                }
                break;
        }
    }

}
