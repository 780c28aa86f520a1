/*
 * Receives the account tapped in a saved list and its stored password.
 */
package com.garnorio.ccpay.widget;

/**
 * 选中一个保存的账号
 */
public interface AccountSelectCallback {
    void onAccountSelected(String account, String password);
}
