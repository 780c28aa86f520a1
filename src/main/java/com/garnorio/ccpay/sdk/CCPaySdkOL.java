/*
 * Starts the real-name screen for a result and, when that result returns, tells the one waiting
 * listener whether the logged-in user now has a real-name status. The listener is stored at the
 * start and taken only once, on the matching result.
 */
package com.garnorio.ccpay.sdk;

import android.app.Activity;
import android.content.Intent;

import com.garnorio.ccpay.app.user.UserAuthActivity;
import com.garnorio.ccpay.bean.EntityAuthBean;
import com.garnorio.ccsdk.SdkAuthenticationListener;

/**
 * The online-game side of the core: the real-name screen, started for request 1296, and its result.
 */
public class CCPaySdkOL {
    public static final int REQUEST_USER_AUTH = 1296;
    private static CCPaySdkOL instance;

    private SdkAuthenticationListener authListener;

    public static synchronized CCPaySdkOL getInstance() {
        if (instance == null) {
            instance = new CCPaySdkOL();
        }
        return instance;
    }

    void startUserAuthentication(Activity activity, SdkAuthenticationListener listener) {
        // Stored before the screen starts; a null listener, as pay4OLGame passes, leaves no one to
        // tell.
        authListener = listener;
        activity.startActivityForResult(new Intent(activity, UserAuthActivity.class), REQUEST_USER_AUTH);
    }

    /** The user's real-name state, not the result code, decides whether verification passed. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_USER_AUTH) {
            return;
        }
        SdkAuthenticationListener listener = authListener;
        // Cleared before calling out, so a second result for the same request tells no one.
        authListener = null;
        if (listener == null) {
            return;
        }
        // Passes when the user is logged in and userAuthStatus is anything but STATUS_NONE, so a
        // logout during the screen makes it fail.
        if (SDK.getInstance().isLogin() && SDK.getInstance().getEntityAuthBean().userAuthStatus != EntityAuthBean.STATUS_NONE) {
            listener.onAuthSuccess(SDK.getInstance().getUser());
        } else {
            listener.onAuthFail("未完成实名认证");
        }
    }
}
