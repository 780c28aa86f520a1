package com.garnorio.ccsdk;

/**
 * Receives an authentication result: the user on success, a message on failure.
 */
public interface SdkAuthenticationListener {
    void onAuthSuccess(SdkUser user);

    void onAuthFail(String message);
}
