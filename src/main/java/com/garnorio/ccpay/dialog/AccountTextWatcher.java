/*
 * Watches the login dialog's account field, giving ColorWatcher that field and black.
 */
package com.garnorio.ccpay.dialog;

import android.graphics.Color;

import com.garnorio.ccpay.util.ColorWatcher;

/**
 * 账号输入改变时恢复文字颜色（不清空密码，以免预填的密码被清掉）
 */
class AccountTextWatcher extends ColorWatcher {
    AccountTextWatcher(LoginDialog owner) {
        super(owner.accountInput, Color.BLACK);
    }
}
