package com.garnorio.ccsdk;

/**
 * A single no-argument callback, onLoginOut, for a logout.
 */
public interface SdkLogoutListener {
    void onLoginOut();
}
