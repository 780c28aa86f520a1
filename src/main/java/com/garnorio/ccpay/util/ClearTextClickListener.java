/*
 * Click handler for a clear button: it hides the button, empties the bound text field if one was
 * given, then forwards the click to an optional extra listener.
 */
package com.garnorio.ccpay.util;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * 绑定清空按钮 的监听类
 */
final class ClearTextClickListener implements View.OnClickListener {

    final View targetView;
    final EditText textField;
    final View.OnClickListener wrappedListener;

    ClearTextClickListener(View targetView, EditText textField, View.OnClickListener wrappedListener) {
        this.targetView = targetView;
        this.textField = textField;
        this.wrappedListener = wrappedListener;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE keeps the button's layout space, so surrounding views do not shift.
        targetView.setVisibility(View.INVISIBLE);
        if (textField != null) {
            Editable text = textField.getText();
            text.clear();
        }
        if (wrappedListener != null) {
            wrappedListener.onClick(v);
        }

    }

}
