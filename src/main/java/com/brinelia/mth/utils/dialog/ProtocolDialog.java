/*
 * Shows the user-agreement prompt whose message text holds two tappable links, each opening its
 * own agreement screen through IntentUtil. Construction inflates the layout and wires both buttons
 * to the inherited clickListenerMonitor. It then builds the spannable message, and button taps
 * arrive later in onClickEvent. The left button reports refusal through
 * ProtocolCallback.cancelProtocol before closing, while the right button closes the dialog without
 * calling the callback.
 */
package com.brinelia.mth.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.login.UserAgreement2Activity;
import com.brinelia.mth.activity.login.UserAgreementActivity;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.IntentUtil;

/**
 * 用户协议提示框
 */
public class ProtocolDialog extends BaseDialog {
    /**
     * Kept so the link spans can start activities and resolve their colour long after construction
     * has returned.
     */
    private Context mContext;
    private ProtocolCallback callback;
    private TextView txtBtnLeft;
    private TextView txtBtnRight;
    private TextView txtSelect;
    private Bundle b;

    public ProtocolDialog(@NonNull Context context, ProtocolCallback callback, Bundle param) {
        super(context);
        initView(context, callback, param);
    }

    private void initView(Context context, ProtocolCallback callback, Bundle param) {
        b = param;
        mContext = context;
        this.callback = callback;
        setContentView(R.layout.dialog_protocol);
        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(findViewById(R.id.dialog_protocol_item), Color.WHITE, 10);
        txtBtnLeft = (TextView) findViewById(R.id.dialog_confirm_btn_left);
        txtBtnRight = (TextView) findViewById(R.id.dialog_confirm_btn_right);
        txtSelect = (TextView) findViewById(R.id.dialog_protocol_txt);
        // Buttons are only wired when the inherited listener exists; without it taps never reach
        // onClickEvent.
        if (clickListenerMonitor != null) {
            txtBtnLeft.setOnClickListener(clickListenerMonitor);
            txtBtnRight.setOnClickListener(clickListenerMonitor);
        }

        showProtocolText();

        initDialogWindowToCenter();
        // Touches outside the dialog do not close it, so the user has to answer through the
        // buttons.
        setCanceledOnTouchOutside(false);
    }

    private void showProtocolText() {
        String message = "请你务必审慎阅读、充分理解“用户协议”和“隐私协议”各条款，包括但不限于：为了向你提供位置信息，内容分享等服务，我们需要收集你的位置信息，设备信息等个人信息。\n" +
                "你可阅读《用户协议》《隐私协议》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(message);
        // The earlier mentions of both agreements use curly quotes, so the first 《 is the one
        // opening 《用户协议》. The span runs from start to start + 6, which covers exactly those six
        // characters, brackets included.
        int start = message.indexOf("《");
        ssb.setSpan(new ClickableSpan() {
                         @Override
                         public void onClick(View widget) {
                             IntentUtil.gotoActivity(mContext, UserAgreementActivity.class);
                         }

                         @Override
                         public void updateDrawState(TextPaint ds) {
                             super.updateDrawState(ds);//实现此方法，设置你自己想要的效果：字体颜色、样式、点击中的背景色等
                             // Link text is drawn in vip_red with no underline, replacing the
                             // default link look set by super.
                             ds.setColor(mContext.getResources().getColor(R.color.vip_red));
                             ds.setUnderlineText(false);
                         }
                     },
                start, start + 6, 0);

        // lastIndexOf finds the second bracket pair, 《隐私协议》, also six characters long; that one
        // opens UserAgreement2Activity instead.
        int end = message.lastIndexOf("《");
        ssb.setSpan(new ClickableSpan() {
                         @Override
                         public void onClick(View widget) {
                             IntentUtil.gotoActivity(mContext, UserAgreement2Activity.class);
                         }

                         @Override
                         public void updateDrawState(TextPaint ds) {
                             super.updateDrawState(ds);//实现此方法，设置你自己想要的效果：字体颜色、样式、点击中的背景色等
                             ds.setColor(mContext.getResources().getColor(R.color.vip_red));
                             ds.setUnderlineText(false);
                         }
                     },
                end, end + 6, 0);
        // ClickableSpan taps only fire when the TextView has LinkMovementMethod; without this line
        // the links render but do nothing.
        txtSelect.setMovementMethod(LinkMovementMethod.getInstance());
        txtSelect.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.dialog_confirm_btn_left:
                // Only the refusal path notifies the caller, and a null callback just skips the
                // notification.
                if (callback != null) {
                    callback.cancelProtocol();
                }
                dismiss();
                cancel();
                break;
            case R.id.dialog_confirm_btn_right:
                dismiss();
                cancel();
                break;
        }
    }

    public interface ProtocolCallback {
        /**
         * Called when the user taps the left button, before the dialog closes.
         */
        void cancelProtocol();
    }
}
