package com.garnorio.ccpay.network;

/**
 * A request's hooks, always called on the main thread: onStart, then onSuccess (a ResultPair
 * whose second is the parsed payload) or onFailure (the server's code and message), then onFinish.
 */
public class RequestCallback {
    public void onStart() {
    }

    public void onSuccess(Object result) {
    }

    public void onFailure(int code, String message) {
    }

    public void onFinish() {
    }
}
