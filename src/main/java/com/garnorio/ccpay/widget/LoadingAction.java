/*
 * Callback for LoadingLayout's message button; onRetry runs on each tap.
 */
package com.garnorio.ccpay.widget;

public interface LoadingAction {
    void onRetry();
}
