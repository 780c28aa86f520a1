/*
 * Starts account authorization in two separate calls. openAccountAuthActivity launches a fixed
 * activity of the market app for result under REQUEST_ACCOUNT_AUTH, passing app and SDK details in
 * the intent data. authorizeAccount shows a loading dialog and posts an AccountAuthRequest. Its
 * AccountAuthCallback stores the token, notifies the listener and dismisses the dialog.
 */
package com.garnorio.ccpay.util.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garnorio.ccpay.dialog.LoadingManager;
import com.garnorio.ccpay.net.protocol.AccountAuthRequest;
import com.garnorio.ccpay.util.AppInfoUtil;
import com.garnorio.ccpay.util.LogUtil;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;

/**
 * 帐号授权辅助类
 * 
 */
public class AccountAuthHelper {
    /** The request code the market app's result comes back with. */
    public static final int REQUEST_ACCOUNT_AUTH = 1870;

    /**
     * 唤起应用市场APP的帐号授权确认页面
     */
    public static void openAccountAuthActivity(Context activity) {
        // The component is set explicitly by package and class name, so if that app is not
        // installed the launch throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setClassName("com.garnorio.market", "com.garnorio.market.app.login.auth.AuthAccountAuthorizationActivity");
        // Only the game name is URI-encoded; the app id, package name and SDK version code are
        // appended exactly as they are.
        String uri = "appauth://auth.example/accountAuthorization?" +
                "appId=" + SDK.getInstance().getAppId() +
                "&gameName=" + Uri.encode(AppInfoUtil.getGameName(activity)) +
                "&packageName=" + activity.getPackageName() +
                "&sdkVersionCode=" + SDK.getInstance().getSdkVersionCode();
        LogUtil.log("Login", "accountAuthLogin", "uri:" + uri);
        // The context must really be an Activity, or the cast that follows throws
        // ClassCastException; the result returns to that activity's onActivityResult with request
        // code 1870.
        intent.setData(Uri.parse(uri));
        ((Activity) activity).startActivityForResult(intent, REQUEST_ACCOUNT_AUTH);
    }

    /**
     * 执行帐号授权
     */
    public static void authorizeAccount(Context activity, AccountAuthListener listener) {
        // 显示进度框
        LoadingManager.getInstance().showLoadingDialog(activity, activity.getString(R.string.lion_dlg_create_account_ing), false);
        // 向服务器发送帐号授权请求
        AccountAuthRequest request = new AccountAuthRequest(activity, new AccountAuthCallback(listener));
        // The dialog stays up until the callback's onFinish dismisses it.
        request.postRequest();
    }
}
