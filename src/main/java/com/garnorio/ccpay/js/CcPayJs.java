package com.garnorio.ccpay.js;

import android.webkit.JavascriptInterface;

/**
 * The SDK web pages' "ccpayJs" object; the web host overrides each call.
 */
public class CcPayJs {
    @JavascriptInterface
    public void toRecharge() {
    }

    @JavascriptInterface
    public void callPhone(String phone) {
    }

    @JavascriptInterface
    public void contactQQ(String qq) {
    }

    @JavascriptInterface
    public void openOuterUrl(String url) {
    }

    @JavascriptInterface
    public void openUrl(String url) {
    }
}
