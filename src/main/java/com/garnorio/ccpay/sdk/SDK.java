package com.garnorio.ccpay.sdk;

import android.app.Activity;
import android.app.Application;

import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccsdk.SdkLogoutListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * The core's session state: the application, the logged-in user and the logout listener.
 */
public class SDK {
    private static SDK instance;

    private Application application;
    private SdkUser user;
    private SdkLogoutListener logoutListener;

    public static synchronized SDK getInstance() {
        if (instance == null) {
            instance = new SDK();
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    void setApplication(Application application) {
        this.application = application;
    }

    public SdkUser getUser() {
        return user;
    }

    public void setUser(SdkUser user) {
        this.user = user;
    }

    public boolean isLogin() {
        return user != null;
    }

    public String getUserId() {
        return user == null ? "" : user.uid;
    }

    public EntityAuthBean getEntityAuthBean() {
        if (user != null && user.bean == null) {
            user.bean = new EntityAuthBean();
        }
        return user == null ? new EntityAuthBean() : user.bean;
    }

    public String getPhone() {
        return user == null ? null : user.phone;
    }

    public void updatePhone(String phone) {
        if (user != null) {
            user.phone = phone;
        }
    }

    void setLogoutListener(SdkLogoutListener listener) {
        this.logoutListener = listener;
    }

    /**
     * Ends the session and tells the game through the logout listener.
     */
    public void logout(Activity activity) {
        if (user == null) {
            return;
        }
        user = null;
        if (logoutListener != null) {
            logoutListener.onLoginOut();
        }
    }
}
