package com.garnorio.ccpay.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.garnorio.ccpay.bean.PlayUserInfo;
import com.garnorio.ccsdk.OnPermissionsListener;
import com.garnorio.ccsdk.OnPrivacyAgreementListener;
import com.garnorio.ccsdk.SdkAuthenticationListener;
import com.garnorio.ccsdk.SdkExitAppListener;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkLogoutListener;
import com.garnorio.ccsdk.SdkPayListener;

/**
 * The SDK's public calls for the game.
 */
public class CCPaySdk {
    private static CCPaySdk instance;

    private Activity activity;

    public static synchronized CCPaySdk getInstance() {
        if (instance == null) {
            instance = new CCPaySdk();
        }
        return instance;
    }

    public void attachBaseContext(Application application, Context base) {
        if (application != null) {
            SDK.getInstance().setApplication(application);
        }
    }

    public void onCreate(Application application) {
        SDK.getInstance().setApplication(application);
    }

    public void init(Activity activity) {
        this.activity = activity;
        if (SDK.getInstance().getApplication() == null) {
            SDK.getInstance().setApplication(activity.getApplication());
        }
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
    }

    public void onTerminate() {
    }

    public void handleIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void requestPermission(int requestCode, OnPermissionsListener listener) {
    }

    public void showDlgPrivacyAgreement(Activity activity, OnPrivacyAgreementListener listener) {
    }

    public boolean isLogin() {
        return SDK.getInstance().isLogin();
    }

    public void login(Activity activity, boolean autoLogin, SdkLoginListener listener) {
    }

    public void setOnLoginOutListener(SdkLogoutListener listener) {
        SDK.getInstance().setLogoutListener(listener);
    }

    public void logout(Activity activity) {
        SDK.getInstance().logout(activity);
    }

    public void showFloating(Activity activity) {
    }

    public void pay4OLGame(Activity activity, String orderId, String productId, String productName, String money,
                           String ext, PlayUserInfo playUserInfo, SdkPayListener listener) {
    }

    public void userAuthGoToPay() {
    }

    public void submitExtraData(PlayUserInfo playUserInfo) {
    }

    public void startUserAuthentication(Activity activity, boolean force, SdkAuthenticationListener listener) {
    }

    public void exitApp(Activity activity, boolean showDialog, SdkExitAppListener listener) {
    }

    public void killApp(Activity activity) {
    }
}
