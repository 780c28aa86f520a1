/*
 * Shows the given view while the watched text is non-empty and sets it to GONE, out of the layout,
 * when the text is cleared.
 */
package com.garnorio.ccpay.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 有文字时显示（清空）按钮，无文字时隐藏
 */
class VisibilityWatcher implements TextWatcher {
    final View view;

    VisibilityWatcher(View view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including text set or cleared in code.
        view.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
