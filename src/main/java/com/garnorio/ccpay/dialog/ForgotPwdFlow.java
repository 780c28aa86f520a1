/*
 * Runs password recovery as two dialogs in turn: ForgotPwdDialog checks the phone, and on
 * onSecurityVerified it is replaced by ResetPwdDialog for the same account, phone and code. The
 * flow object is the listener of both and keeps whichever is current in dialog. It hands back to
 * LoadingManager either for account login after a reset or, on cancel, for the origin screen
 * chosen by type.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;

import com.garnorio.ccsdk.SdkLoginListener;

/**
 * 忘记密码流程：验证手机号 → 设置新密码 → 回到登录框
 * Back from either step reopens the screen the flow came from (type 11 login, 12 phone login,
 * 13..16 register opened with 30..33, 18 one-key login).
 */
class ForgotPwdFlow implements ForgotPwdListener, ResetPwdListener {
    private final LoadingManager loginHelper;
    private final Context context;
    private final String account;
    private final String password;
    private final String phone;
    private final int type;
    private final SdkLoginListener loginCallBack;
    private BaseDialog dialog;
    /**
     * Set only when the phone check passes; onResetSuccess uses it to prefill account login, with
     * an empty password.
     */
    private String verifiedAccount;

    ForgotPwdFlow(LoadingManager helper, Context ctx, String account, String password, String phone,
                  int type, SdkLoginListener callback) {
        this.loginHelper = helper;
        this.context = ctx;
        this.account = account;
        this.password = password;
        this.phone = phone;
        this.type = type;
        this.loginCallBack = callback;
    }

    /** Opens the phone check, prefilled with the phone the origin screen carried. */
    void show() {
        dialog = new ForgotPwdDialog(context, account, phone, this);
        dialog.show();
    }

    @Override
    public void onSecurityVerified(String account, String phone, String code) {
        // The finished step is dismissed before the next is shown, so only one dialog of the flow
        // is open at a time.
        dialog.dismiss();
        verifiedAccount = account;
        dialog = new ResetPwdDialog(context, account, phone, code, this);
        dialog.show();
    }

    @Override
    public void onResetSuccess() {
        dialog.dismiss();
        loginHelper.showAccountLoginDialog(context, verifiedAccount, "", loginHelper.mRegisterInfoBean, loginCallBack);
    }

    @Override
    public void onCancel() {
        // Type 11, and any type not listed here, falls through to account login.
        if (type == 12) {
            loginHelper.showPhoneLoginDialog(context, phone, loginHelper.mRegisterInfoBean, loginCallBack);
        } else if (type >= 13 && type <= 16) {
            loginHelper.showRegisterDialog(context, account, password, phone, type + 17, loginCallBack);
        } else if (type == 18) {
            loginHelper.showAuthLoginDialog(context, account, password, loginHelper.mRegisterInfoBean, loginCallBack);
        } else {
            loginHelper.showAccountLoginDialog(context, account, password, loginHelper.mRegisterInfoBean, loginCallBack);
        }
    }
}
