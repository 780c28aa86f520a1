package com.garnorio.ccpay;

/**
 * Steps of the carrier's one-key auth page: the token (empty on failure; pageOpen tells whether
 * the page is up), the page opened, or the user went back.
 */
public interface AuthStepListener {
    void onTokenResult(String token, boolean pageOpen);

    void onAuthPageOpened();

    void onBackPressed();
}
