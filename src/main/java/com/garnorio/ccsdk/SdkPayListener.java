package com.garnorio.ccsdk;

/**
 * Pay result: 200 done, 201 failed, 202 unknown, 203 cancelled, 204 real-name cancelled.
 */
public interface SdkPayListener {
    void onPayResult(int resultCode, String message, String payResult);
}
