/*
 * Abstract TextWatcher whose before-change and on-change callbacks do nothing, so a subclass only
 * has to implement afterTextChanged.
 */
package com.brinelia.mth.utils.view;

import android.text.TextWatcher;

/**
 * TextWatcher 的空实现，使用时只需重写 afterTextChanged
 */
public abstract class TextChangedWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
