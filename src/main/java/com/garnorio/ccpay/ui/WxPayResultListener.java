package com.garnorio.ccpay.ui;

/**
 * Hears the WeChat H5 pay page's result code (200 done, 201 fail, 202 unknown, 203 cancel).
 */
public interface WxPayResultListener {
    void onPayResult(int code);
}
