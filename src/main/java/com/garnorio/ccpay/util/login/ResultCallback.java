package com.garnorio.ccpay.util.login;

/** The end of a login-flow step. */
public interface ResultCallback {
    void onSuccess();

    void onFailure(String message);
}
