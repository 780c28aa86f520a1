package com.garnorio.ccpay.sdk;

import android.app.Activity;
import android.app.Application;

import com.garnorio.ccpay.auth.OnlineHeartBeatPollingHelper;
import com.garnorio.ccpay.auth.SyncGameTimeHelper;
import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccpay.bean.UserLoginRecord;
import com.garnorio.ccpay.helper.PayResultHelper;
import com.garnorio.ccpay.k.prefs.UserPrefs;
import com.garnorio.ccpay.net.UserManager;
import com.garnorio.ccpay.util.ConfigUtils;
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

    /**
     * Starts the session of a user who just logged in: the user, the token every request carries,
     * and this device's login record (the account last used, the one before it, its password).
     */
    public void login(SdkUser user) {
        if (this.user != null) {
            // 切换到另一账号：原账号的游戏时长不再计入
            SyncGameTimeHelper.getInstance().notifyLogout();
        }
        this.user = user;
        UserManager.getInstance().setToken(user.token);
        UserPrefs prefs = UserPrefs.getInstance();
        UserLoginRecord latest = prefs.getLatestLoginRecord();
        if (latest != null && !latest.account.equals(user.account)) {
            prefs.savePrevLoginRecord(latest);
        }
        prefs.saveLatestLoginRecord(new UserLoginRecord(user.account, user.token));
        prefs.saveAccountPassword(user.account, user.pwd);
        SyncGameTimeHelper.getInstance().init(application);
        SyncGameTimeHelper.getInstance().syncGameTime();
        OnlineHeartBeatPollingHelper.getInstance().init();
        PayResultHelper.getInstance().offerCancelledOrder(CCPaySdk.getInstance().getActivity());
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

    /**
     * The game's app id, from the SDK's bundled config.
     */
    public int getAppId() {
        return ConfigUtils.getInt(application, "app_id", 0);
    }

    /**
     * The SDK's version code (1.0.0), sent to the market app with an account authorisation.
     */
    public int getSdkVersionCode() {
        return 100;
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
        UserManager.getInstance().setToken("");
        SyncGameTimeHelper.getInstance().notifyLogout();
        OnlineHeartBeatPollingHelper.getInstance().unInit();
        if (logoutListener != null) {
            logoutListener.onLoginOut();
        }
    }
}
