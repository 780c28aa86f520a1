/*
 * Runs when an action completes. If authPending is set, it first reports a user-auth result to
 * CCPaySdkOL with request code REQUEST_USER_AUTH, result code 0 and no data, then calls
 * userAuthGoToPay. In both cases afterAction, if present, runs last.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.content.Context;

import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccpay.sdk.CCPaySdkOL;

/**
 * 操作完成回调，必要时继续认证后的支付
 */
class ResumePayAction implements ActionCallback {
    private final Context context;
    private final Runnable afterAction;
    private final boolean authPending;
    private final LoadingManager loginHelper;

    ResumePayAction(LoadingManager helper, boolean pending, Context ctx, Runnable runnable) {
        this.loginHelper = helper;

        this.authPending = pending;
        this.context = ctx;
        this.afterAction = runnable;
    }

    @Override
    public void onActionDone() {
        if (authPending) {
            // Because of the cast, the context must be an Activity whenever authPending is true.
            CCPaySdkOL.getInstance().onActivityResult(
                (Activity) context, CCPaySdkOL.REQUEST_USER_AUTH, 0, null
            );
            CCPaySdk.getInstance().userAuthGoToPay();
        }
        if (afterAction != null) {
            afterAction.run();
        }
    }
}
