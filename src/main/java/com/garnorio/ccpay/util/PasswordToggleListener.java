/*
 * Click handler for a show-password toggle: the clicked view's selected flag records whether the
 * password is visible, and each click flips both that flag and the field's transformation.
 */
package com.garnorio.ccpay.util;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

/**
 * 点击密码后面眼睛的点击监听事件，让用户看到自己输入的密码
 */
final class PasswordToggleListener implements View.OnClickListener{

    final EditText editText;

    PasswordToggleListener(EditText editText){
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // Saved first because changing the transformation method can move the cursor; restoring it
        // afterwards keeps the user's position and selection.
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        // Based on the state, change the transformation method of the EditText
        if (v.isSelected()) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Toggle
        v.setSelected(!v.isSelected());
        editText.setSelection(selectionStart, selectionEnd);
    }

}
