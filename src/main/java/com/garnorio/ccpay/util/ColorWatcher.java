/*
 * Sets the given TextView to one fixed colour after each edit of the watched text; the other two
 * callbacks do nothing.
 */
package com.garnorio.ccpay.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * 文字改变时恢复文字颜色
 */
public class ColorWatcher implements TextWatcher {
    final TextView view;
    final int color;

    public ColorWatcher(TextView view, int color) {
        this.view = view;
        this.color = color;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The view recoloured is whichever TextView was passed in, which need not be the edited
        // one.
        view.setTextColor(color);
    }
}
