/*
 * Focus handler that mirrors an input's focus onto its selected state and swaps its container's
 * background between a focused and a normal drawable.
 */
package com.garnorio.ccpay.util;

import android.view.View;
import android.view.ViewGroup;

import com.garnorio.ccpay.sdk.R;

/**
 * 监听文本框的获取焦点事件 ，并改变所在背景
 */
final class InputFocusListener implements View.OnFocusChangeListener {

    final View selectedView;
    final ViewGroup container;

    InputFocusListener(View selectedView, ViewGroup container) {
        this.selectedView = selectedView;
        this.container = container;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Set the currently focused view state to selected
        selectedView.setSelected(hasFocus);
        // Runs on both gaining and losing focus, so the background returns to normal when focus
        // leaves.
        container.setBackgroundResource(hasFocus ? R.drawable.lion_shape_input_bg_focus : R.drawable.lion_shape_input_bg_normal);

    }

}
