/*
 * Watches the SMS inbox. When the content changes, it reads the newest message body and fills the
 * first standalone 4-digit number into the given EditText. It must be registered as a
 * ContentObserver by its caller. The Handler passed in decides which thread onChange runs on.
 */
package com.brinelia.mth.utils;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信库，收到新短信时把其中的 4 位验证码填入输入框
 */
public class SmsContentUtils extends ContentObserver {

    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");

    private Activity activity;
    private EditText editText;

    public SmsContentUtils(Activity activity, EditText editText, Handler handler) {
        super(handler);
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Ignores changes once the activity is finishing or the fields are null, so no finished
        // screen is updated.
        if (activity == null || activity.isFinishing() || editText == null) {
            return;
        }
        Cursor cursor = null;
        try {
            // Only the body column is read, sorted by date newest first, so the first row is the
            // latest message.
            cursor = activity.getContentResolver().query(SMS_INBOX, new String[]{"body"},
                    null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                String body = cursor.getString(cursor.getColumnIndex("body"));
                String code = getCode(body);
                if (code != null) {
                    editText.setText(code);
                    // Puts the cursor after the filled code.
                    editText.setSelection(code.length());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // The cursor is closed in every case, including after an exception.
                cursor.close();
            }
        }
    }

    /**
     * 取短信中第一个独立的 4 位数字
     */
    private String getCode(String body) {
        if (body == null) {
            return null;
        }
        // The lookarounds reject digits inside longer runs. In "ref 123456, code 4821", the 1234
        // inside 123456 is skipped and 4821 matches.
        Matcher matcher = Pattern.compile("(?<!\\d)\\d{4}(?!\\d)").matcher(body);
        return matcher.find() ? matcher.group() : null;
    }
}
