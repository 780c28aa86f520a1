/*
 * Starts the one-key dialog's login, logging the token flag first and choosing token login or
 * plain account login from it.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.util.LogUtil;

class ShanyanLoginButtonListener implements View.OnClickListener {
    final OneKeyLoginDialog owner;

    ShanyanLoginButtonListener(OneKeyLoginDialog authLoginDialog) {
        this.owner = authLoginDialog;
    }

    @Override
    public void onClick(View view) {
        LogUtil.log("ShanyanHelper", "SYAuthLoginFragment", "mIsLoginByToken:" + this.owner.loginByToken);
        // 根据是否使用token选择登录方式
        if (!this.owner.loginByToken) {
            this.owner.loginByAccount();
        } else {
            this.owner.loginWithToken();
        }
    }
}
