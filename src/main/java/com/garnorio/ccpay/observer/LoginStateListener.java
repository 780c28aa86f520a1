package com.garnorio.ccpay.observer;

/**
 * Hears that the user's login or real-name state has changed.
 */
public interface LoginStateListener {
    void updateAction();
}
