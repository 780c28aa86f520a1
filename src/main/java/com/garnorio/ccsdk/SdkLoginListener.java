package com.garnorio.ccsdk;

/**
 * Receives a login outcome: the user, a failure message, or a cancel.
 */
public interface SdkLoginListener {
    void onLoginSuccess(SdkUser user);

    void onLoginFail(String message);

    void onLoginCancel();
}
