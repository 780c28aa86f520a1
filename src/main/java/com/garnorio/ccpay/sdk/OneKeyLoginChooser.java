/*
 * Picks the first login screen once the flash status arrives. An enabled status shows one-key
 * login; any other status, or a null info, shows the account login dialog. Both go through the
 * LoadingManager singleton with the account, password and listener captured at construction.
 */
package com.garnorio.ccpay.sdk;

import android.app.Activity;

import com.garnorio.ccpay.bean.FlashStatusInfo;
import com.garnorio.ccpay.dialog.LoadingManager;
import com.garnorio.ccpay.util.login.FlashStatusListener;
import com.garnorio.ccsdk.SdkLoginListener;

/**
 * The first login screen: one-key login where the flash status allows it, else the login dialog.
 */
class OneKeyLoginChooser implements FlashStatusListener {
    private final Activity activity;
    private final String account;
    private final String pwd;
    private final SdkLoginListener listener;

    OneKeyLoginChooser(Activity activity, String account, String pwd, SdkLoginListener listener) {
        this.activity = activity;
        this.account = account;
        this.pwd = pwd;
        this.listener = listener;
    }

    @Override
    public void onFlashStatus(FlashStatusInfo info) {
        LoadingManager manager = LoadingManager.getInstance();
        if (info != null && info.status == FlashStatusInfo.STATUS_ENABLED) {
            manager.showOneKeyLogin(activity, account, pwd, listener);
        } else {
            // The manager's mRegisterInfoBean is read when the status arrives, not when this
            // chooser was built.
            manager.showAccountLoginDialog(activity, account, pwd, manager.mRegisterInfoBean, listener);
        }
    }
}
