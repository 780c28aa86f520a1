package com.garnorio.ccpay;

/**
 * The custom buttons on the carrier's one-key auth page.
 */
public interface AuthPageListener {
    void onLoginFailed();

    void onClose();

    void onSwitchAccount();

    void onOtherLogin();

    void onRegister();
}
