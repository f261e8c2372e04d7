/*
 * Verifies a phone number with a four-digit SMS code, acting as the view that SMSPresenter drives.
 * Construction requests the first SMS at once. The presenter then reports back through
 * requestSMSSuccess, through onSMSTick and onSMSFinish for the resend countdown, through
 * requestSMSInputSuccess when the code matches, or through onError. A hidden-cursor EditText holds
 * the typed digits while four TextViews mirror them one digit each, and reaching four characters
 * sends the code for checking. Both the close icon and a successful check hide the keyboard and
 * detach the presenter before dismissing.
 */
package com.brinelia.mth.utils.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinelia.mth.R;
import com.brinelia.mth.activity.login.presenter.SMSPresenter;
import com.brinelia.mth.activity.login.view.ISMSView;
import com.brinelia.mth.utils.GradientDrawableUtils;
import com.brinelia.mth.utils.KeybordUtil;
import com.brinelia.mth.utils.view.TextChangedWatcher;

public class SMSDialog extends BaseDialog implements ISMSView {
    private TextView txtCode1;//验证码第一位
    private TextView txtCode2;//验证码第二位
    private TextView txtCode3;//验证码第三位
    private TextView txtCode4;//验证码第四位
    private TextView btnCode;//重新发送btn
    /**
     * The real input field. Its digits are shown only through the four code boxes, with the cursor
     * hidden and long-press disabled.
     */
    private EditText edit;
    private ImageView close;
    private TextView txtPhone;
    private Callback callback;
    private SMSPresenter smsPresenter;
    private String phone;

    public SMSDialog(@NonNull Context context, String phone, Callback callback) {
        super(context);
        this.callback = callback;
        init(context, phone);
    }

    private void init(Context context, String phone) {
        this.phone = phone;
        smsPresenter = new SMSPresenter(context, this);
        setContentView(R.layout.dialog_sms);
        GradientDrawableUtils.setBackgroundColorLessLOLLIPOP(findViewById(R.id.dialog_sms_item), Color.WHITE, -1);
        txtPhone = (TextView) findViewById(R.id.dialog_sms_phone);
        btnCode = (TextView) findViewById(R.id.dialog_sms_code);
        btnCode.setOnClickListener(clickListenerMonitor);
        txtCode1 = (TextView) findViewById(R.id.dialog_sms_code_1);
        txtCode2 = (TextView) findViewById(R.id.dialog_sms_code_2);
        txtCode3 = (TextView) findViewById(R.id.dialog_sms_code_3);
        txtCode4 = (TextView) findViewById(R.id.dialog_sms_code_4);
        edit = (EditText) findViewById(R.id.dialog_sms_code_edit);
        close = (ImageView) findViewById(R.id.dialog_sms_close);
        close.setOnClickListener(clickListenerMonitor);
        setEdit(edit);
        // This lambda replaces the listener set just above it, so taps on the close icon run here
        // rather than in onClickEvent.
        close.setOnClickListener((v) -> {
            KeybordUtil.closeKeybord(getContext(), edit);
            smsPresenter.onDetachView();
            dismiss();
            cancel();
        });
        edit.setLongClickable(false);
        edit.addTextChangedListener(new TextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String otp = editable.toString().trim();//获取输入的验证码

                // setCodeTextVisible returns true only once four or more characters are present.
                // For example, "123" fills three boxes, clears the fourth and sends nothing, while
                // "1234" triggers the check.
                if (setCodeTextVisible(otp)) {
                    smsPresenter.requestSMSisInputRight(phone,
                            edit.getText().toString().trim());//校验验证码
                }
            }
        });
        initDialogWindowToCenter();
        // The first code is sent on construction. The bare phone number shown here is replaced
        // with a "sent to" message once the send succeeds.
        smsPresenter.requestSMS(null, phone);
        txtPhone.setText(phone);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置每位验证码
     */
    private boolean setCodeTextVisible(String otp) {
        // Each nested level writes the character at its own index into its box and clears every
        // later box. Input longer than four characters still shows only the first four.
        if (otp.length() > 0) {
            txtCode1.setText(otp.substring(0, 1));
            if (otp.length() > 1) {
                txtCode2.setText(otp.substring(1, 2));
                if (otp.length() > 2) {
                    txtCode3.setText(otp.substring(2, 3));
                    if (otp.length() > 3) {
                        txtCode4.setText(otp.substring(3, 4));
                        return true;
                    } else {
                        txtCode4.setText("");
                    }
                } else {
                    txtCode3.setText("");
                    txtCode4.setText("");
                }
            } else {
                txtCode2.setText("");
                txtCode3.setText("");
                txtCode4.setText("");
            }
        } else {
            txtCode1.setText("");
            txtCode2.setText("");
            txtCode3.setText("");
            txtCode4.setText("");
        }

        return false;
    }

    private void setEdit(EditText editCode) {
        editCode.setCursorVisible(false);//光标不可见
        editCode.setClickable(false);
        // Because the field is not clickable itself, a tap is routed to onClickEvent, which opens
        // the keyboard for it.
        editCode.setOnClickListener(clickListenerMonitor);
    }

    @Override
    protected void onClickEvent(View v) {
        if (v.getId() == R.id.dialog_sms_code) {//重新获取
            // Resend request. The button is disabled while a countdown runs, so this normally
            // fires only after onSMSFinish.
            smsPresenter.requestSMS(null, phone);
        } else if (v.getId() == R.id.dialog_sms_code_edit) {
            KeybordUtil.openKeybord(getContext(), edit);
        }
    }

    /**
     * 短信发送成功
     */
    @Override
    public void requestSMSSuccess(int count) {
        txtPhone.setText("短信已发送至 " + phone);
        // The resend countdown starts only after a successful send, not when the request is made.
        smsPresenter.startTimer();
        txtPhone.setTextColor(getContext().getResources().getColor(R.color.black_999));
    }

    /**
     * 验证码输入正确
     */
    @Override
    public void requestSMSInputSuccess() {
        if (callback != null) {
            // Both callback methods are invoked, left first, each with a fresh empty Bundle.
            callback.btnLeft(new Bundle());
            callback.btnRight(new Bundle());
        }

        KeybordUtil.closeKeybord(getContext(), edit);
        smsPresenter.onDetachView();
        dismiss();
        cancel();
    }

    @Override
    public void onSMSTick(int time) {
        btnCode.setText(time + "s");
        // Disabled during the countdown so the resend button cannot fire a second request.
        if (btnCode.isEnabled()) btnCode.setEnabled(false);
    }

    @Override
    public void onSMSFinish() {
        btnCode.setText("重新获取");
        if (!btnCode.isEnabled()) btnCode.setEnabled(true);
    }

    @Override
    public void onError(String code, String message) {
        // For error code "320" the message is shown in red and the input is cleared. Through the
        // text watcher, that also empties all four code boxes.
        if (TextUtils.equals(code, "320")) {
            txtPhone.setText(message);
            txtPhone.setTextColor(getContext().getResources().getColor(R.color.txt_red));
            edit.setText("");
        }

        // This server message is shown in red but leaves the typed code in place.
        if (TextUtils.equals(message, "您获取过于频繁，请明日再试")) {
            txtPhone.setText(message);
            txtPhone.setTextColor(getContext().getResources().getColor(R.color.txt_red));
            txtPhone.setText("您获取过于频繁，请明日再试");
        }
    }
}
