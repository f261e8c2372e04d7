/*
 * Rewrites an EditText's text after every edit into money form and reports the result.
 * afterTextChanged formats the text and writes it back only if it changed, moving the cursor to
 * the end. It then passes the formatted string to the listener.
 */
package com.v2.resouselib.view.wave;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入：最多两位小数，去掉多余的前导 0，以 "." 开头时补 "0"；整理后的文字交给回调
 */
public class MoneyTextWatcher implements TextWatcher {

    public interface OnMoneyChangedListener {
        void onMoneyChanged(String moneyText);
    }

    private static final int DECIMAL_DIGITS = 2;

    private final EditText editText;
    private final OnMoneyChangedListener listener;
    /**
     * Guards against re-entry: setText inside afterTextChanged fires this watcher again, and the
     * flag makes that nested call return at once, so the listener hears once per edit.
     */
    private boolean isFormatting;

    public MoneyTextWatcher(EditText editText, OnMoneyChangedListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isFormatting) {
            return;
        }
        String text = s.toString();
        String money = format(text);
        if (!money.equals(text)) {
            isFormatting = true;
            editText.setText(money);
            editText.setSelection(money.length());
            isFormatting = false;
        }
        if (listener != null) {
            listener.onMoneyChanged(money);
        }
    }

    private String format(String text) {
        String money = text;
        // A leading dot gains a zero: ".5" becomes "0.5".
        if (money.startsWith(".")) {
            money = "0" + money;
        }
        int dot = money.indexOf('.');
        if (dot >= 0) {
            // 只保留第一个小数点，且小数最多两位
            String decimal = money.substring(dot + 1).replace(".", "");
            if (decimal.length() > DECIMAL_DIGITS) {
                decimal = decimal.substring(0, DECIMAL_DIGITS);
            }
            // For example, "12.3.456" keeps "12." and then the digits "3456" trimmed to "34",
            // giving "12.34".
            money = money.substring(0, dot + 1) + decimal;
        }
        // Leading zeros are dropped unless a dot follows: "007" becomes "7", "00.5" becomes "0.5",
        // and a lone "0" stays.
        while (money.length() > 1 && money.charAt(0) == '0' && money.charAt(1) != '.') {
            money = money.substring(1);
        }
        return money;
    }
}
