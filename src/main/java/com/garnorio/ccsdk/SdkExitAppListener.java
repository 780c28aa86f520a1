package com.garnorio.ccsdk;

/**
 * A single no-argument callback, onExitApp, for an app exit.
 */
public interface SdkExitAppListener {
    void onExitApp();
}
