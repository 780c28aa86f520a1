package com.garnorio.ccpay.dialog;

/**
 * Buttons of the after-login prompt (AuthPromptDialog).
 */
interface AuthListener {
    void onAuthAccept();

    void onAuthCancel();
}
