package com.garnorio.ccpay.bean;

/**
 * The user's real-name state.
 */
public class EntityAuthBean {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_AUTHING = 1;
    public static final int STATUS_VERIFIED = 2;

    public int userAuthStatus;
    public boolean overseas;
    public boolean adult;

    public boolean isAuthing() {
        return userAuthStatus == STATUS_AUTHING;
    }

    public boolean isAdult() {
        return userAuthStatus == STATUS_VERIFIED && adult;
    }

    /** Whether the "certify" button is offered: the user has not started verification. */
    public boolean showUserAuth() {
        return !overseas && userAuthStatus == STATUS_NONE;
    }
}
