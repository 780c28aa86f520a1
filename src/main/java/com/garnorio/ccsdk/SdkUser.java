/*
 * A plain holder with public fields that are filled and read directly. Getters exist only for the
 * token and the birthday, plus an authentication check.
 */
package com.garnorio.ccsdk;

import com.garnorio.ccpay.bean.EntityAuthBean;

/**
 * The logged-in user, as the server returns it.
 */
public class SdkUser {
    public String uid;
    public String userName;
    public String token;
    public String account;
    public String pwd;
    public String phone;
    public String birthday;
    public EntityAuthBean bean;

    public String getToken() {
        return token;
    }

    public boolean isAuthenticated() {
        // A null bean counts as not authenticated; only STATUS_VERIFIED passes.
        return bean != null && bean.userAuthStatus == EntityAuthBean.STATUS_VERIFIED;
    }

    public String getBirthday() {
        return birthday;
    }
}
