/*
 * User plugin that forwards login, logout, role-data submission and exit to the ChongChongSDK
 * singleton, and reports support only for those four method names. Constructing it calls initSDK
 * with the given activity, so the lifecycle callbacks are registered before any user call reaches
 * the library.
 */
package com.selvabex.sdk;

import android.app.Activity;

import com.utils.android.library.log.LOG;
import com.selvabex.sdk.utils.Arrays;

public class ChongChongUser extends U8UserAdapter {
    private final String TAG="ChongChongUser";
    public ChongChongUser(Activity context) {
        //todo 初始化sdk
        ChongChongSDK.getInstance().initSDK(context);
        LOG.i(TAG,"ChongChongUser");
    }
    private String[]supportMethodName={
            "logout",
            "login",
            "submitExtraData",
            "exit"
    };
    @Override
    public void login() {
        LOG.i(TAG,"login");
        ChongChongSDK.getInstance().login();
    }

    @Override
    public void logout() {
        LOG.i(TAG,"logout");
        ChongChongSDK.getInstance().logout();
        // The library logout runs before the base adapter's logout.
        super.logout();
    }

    @Override
    public void submitExtraData(UserExtraData extraData) {
        LOG.i(TAG,"extraData");
        // The base adapter handles the data before it is forwarded to the library.
        super.submitExtraData(extraData);
        ChongChongSDK.getInstance().submitExtraData(extraData);

    }

    @Override
    public void exit() {
        LOG.i(TAG,"exit");
        ChongChongSDK.getInstance().exit();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportMethodName, methodName);
    }
}
