/*
 * Forwards actions from the one-key login auth page to the login result listener.
 * ShanyanHelper.openLoginAuth hands it to AuthThemeHelper. Every action except switch-account
 * first closes the auth page through the SDK; switch-account leaves the page open. The register
 * action reaches the listener as onGotoRegister, and a null listener only gets the page closed.
 */
package com.garnorio.ccpay.util.login;

import com.garnorio.ccpay.AuthPageListener;
import com.garnorio.ccpay.LoginResultListener;

class LoginAuthCallback implements AuthPageListener {
    final ShanyanHelper helper;
    final LoginResultListener listener;


    @Override
    public void onLoginFailed() {
        ShanyanHelper.getInstance().finishAuthActivity();
        if (listener != null) {
            listener.onLoginFailed();
        }
    }

    @Override
    public void onClose() {
        ShanyanHelper.getInstance().finishAuthActivity();
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onSwitchAccount() {
        if (listener != null) {
            listener.onSwitchAccount();
        }
    }

    @Override
    public void onOtherLogin() {
        ShanyanHelper.getInstance().finishAuthActivity();
        if (listener != null) {
            listener.onOtherLogin();
        }
    }

    @Override
    public void onRegister() {
        ShanyanHelper.getInstance().finishAuthActivity();
        if (listener != null) {
            listener.onGotoRegister();
        }
    }

    LoginAuthCallback(ShanyanHelper helper, LoginResultListener listener) {
        this.helper = helper;
        this.listener = listener;
    }
}
