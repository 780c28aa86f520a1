package com.garnorio.ccpay.dialog;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * 账号输入改变时恢复文字颜色（不清空密码，以免预填的密码被清掉）
 */
class AccountTextWatcher implements TextWatcher {
    final LoginDialog owner;

    AccountTextWatcher(LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.accountInput.setTextColor(Color.BLACK);
    }
}
