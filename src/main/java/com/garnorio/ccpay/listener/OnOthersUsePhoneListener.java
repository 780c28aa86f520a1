package com.garnorio.ccpay.listener;

/**
 * Buttons of the "phone used by another account" notice.
 */
public interface OnOthersUsePhoneListener {
    void onClose();

    void onFindPassword();

    void onSwitchAccount();
}
