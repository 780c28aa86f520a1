/*
 * Process-wide singleton that opens and closes the SDK's login dialogs, giving each a listener
 * that holds this manager, the caller's Context and SdkLoginListener, so each step can open the
 * next screen through it. Each dialog kind has its own field; show methods run the matching
 * dismiss, which clears the field before dismissing, then create and show a new one. Login
 * requests go through the "logging in" dialog, whose listener picks the next screen. Post-login
 * and unfinished-order prompts are queued in DialogQueue by priority instead of shown directly.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.bean.FlashStatusInfo;
import com.garnorio.ccpay.bean.PhoneBindInfo;
import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccpay.dialog2.DialogItem;
import com.garnorio.ccpay.dialog2.DialogQueue;
import com.garnorio.ccpay.listener.AgreementListener;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.login.AccountAuthHelper;
import com.garnorio.ccpay.util.login.ShanyanHelper;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

/**
 * 登录相关对话框的管理：加载框、隐私协议、登录/注册/手机登录/一键登录、"登录中"、绑定手机等，
 * 每种对话框同一时间只保留一个
 */
public class LoadingManager {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static LoadingManager instance;

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 登录/注册配置，随对话框传递
     */
    public RegisterInfoBean mRegisterInfoBean = new RegisterInfoBean();

    /**
     * Each field holds the one open dialog of its kind, or null after its dismiss method ran;
     * loginDialog, registerDialog and authDialog are package-visible, and onAccountAuthResult
     * routes an authorization result by which login field is non-null.
     */
    private LoadingDialog loadingDialog;
    private BaseDialog agreementDialog;
    LoginDialog loginDialog;
    private LoginWaitingDialog loginWaitingDialog;
    private PhoneLoginDialog phoneLoginDialog;
    private OneKeyLoginDialog authLoginDialog;
    RegisterDialog registerDialog;
    private BindPhoneDialog phoneCheckDialog;
    private OtherUserBindPhoneBeyond15Dialog bindRequestDialog;
    private OtherUserBindPhoneWithin15Dialog changePhoneDialog;
    private SwitchAccountBindPhoneDialog switchAccountDialog;
    BaseDialog authDialog;

    /**
     * Synchronized so concurrent first calls still create a single instance; every later call
     * returns the same object.
     */
    public static synchronized LoadingManager getInstance() {
        if (instance == null) {
            instance = new LoadingManager();
        }
        return instance;
    }

    /**
     * Null-tolerant, so each dismiss method can run when nothing of that kind is open.
     */
    private static void dismiss(BaseDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // ---------------- 加载框 ----------------

    public void showLoadingDialog(Context context, String message, boolean cancelable) {
        // Closing the previous loading dialog first keeps at most one on screen; the old reference
        // is dropped, not reused.
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog(context, message, cancelable);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // The field is read into a local and cleared before dismissing, so the manager no longer
        // reports the dialog as open while it closes; the other dismiss methods follow the same
        // order.
        LoadingDialog dialog = loadingDialog;
        loadingDialog = null;
        dismiss(dialog);
    }

    // ---------------- 隐私协议 ----------------

    public void showAgreementDialog(Context context, AgreementListener listener) {
        dismissAgreementDialog();
        agreementDialog = new PrivacyAgreementDialog(context,
                new AgreeClickListener(this, listener), new DisagreeClickListener(this, listener));
        agreementDialog.show();
    }

    void dismissAgreementDialog() {
        BaseDialog dialog = agreementDialog;
        agreementDialog = null;
        dismiss(dialog);
    }

    // ---------------- 账号登录框 ----------------

    public void showAccountLoginDialog(Context context, String account, String pwd, RegisterInfoBean bean,
                                       SdkLoginListener callback) {
        dismissLoginDialog();
        // The listener receives the same account, password and bean the dialog is opened with.
        loginDialog = new LoginDialog(context, account, pwd, bean,
                new LoginDialogListener(this, callback, context, account, pwd, bean));
        loginDialog.show();
    }

    /**
     * Short form that fills in the shared mRegisterInfoBean.
     */
    void showLoginDialog(Context context, String account, String pwd, SdkLoginListener callback) {
        showAccountLoginDialog(context, account, pwd, mRegisterInfoBean, callback);
    }

    /**
     * 关闭账号登录框（未选择操作时由其 OnDismissListener 报告取消）
     */
    public void dismissLoginDialog() {
        LoginDialog dialog = loginDialog;
        loginDialog = null;
        dismiss(dialog);
    }

    // ---------------- "登录中" ----------------

    private LoginWaitingDialog showLoginWaitingDialog(Context context, String text) {
        dismissLoginWaitingDialog();
        // Null or empty text passes a null notice, which keeps the layout's default; otherwise the
        // text is formatted into lion_dlg_login_ing_notice, so requestLogin with account "abc"
        // shows that string filled with "abc".
        loginWaitingDialog = new LoginWaitingDialog(context,
                TextUtils.isEmpty(text) ? null : context.getString(R.string.lion_dlg_login_ing_notice, text));
        loginWaitingDialog.show();
        // Returned so callers chain a login method onto the dialog just shown.
        return loginWaitingDialog;
    }

    /**
     * 账号密码登录，3 秒后发出请求
     */
    public void requestLogin(Context context, String account, String pwd, RegisterInfoBean bean,
                             SdkLoginListener callback) {
        // The retry listener gets the account, password and bean, so its follow-up screens can be
        // built with them.
        showLoginWaitingDialog(context, account).loginByPassword(account, pwd,
                new LoginRetryListener(this, callback, context, account, pwd, bean));
    }

    /**
     * 没有保存密码时按保存的会话 token 登录，失败回到账号登录框
     */
    public void requestTokenLogin(Context context, String account, String token, RegisterInfoBean bean,
                                  SdkLoginListener callback) {
        // The token goes into loginByAccount's code slot; on failure or retry
        // LoginRetryByTokenListener reopens account login for the same account with an empty
        // password.
        showLoginWaitingDialog(context, account).loginByAccount(account, token,
                new LoginRetryByTokenListener(this, callback, context, account, bean));
    }

    void requestPhoneLogin(Context context, String phone, String sms, RegisterInfoBean bean, SdkLoginListener callback) {
        // The phone is both the notice text and the login name, and the SMS code is the
        // credential.
        showLoginWaitingDialog(context, phone).loginBySms(phone, sms,
                new LoginRetryByPhoneListener(this, callback, context, phone, bean));
    }

    /**
     * 授权结果登录：账号与授权方给出的 token（服务器按账号核对 token）
     */
    void loginWithToken(Context context, String account, String token, RegisterInfoBean bean, int type, boolean redirect,
                        SdkLoginListener callback) {
        // Null text keeps the default notice, so the account is not displayed; type and redirect
        // go to LoginReopenListener, which uses them to choose the screen after failure or retry.
        showLoginWaitingDialog(context, null).loginByAccount(account, token,
                new LoginReopenListener(this, callback, type, context, account, bean, redirect));
    }

    /**
     * 新建的账号用其账号密码登录
     */
    void loginAfterRegister(Context context, SdkUser user, String account, String pwd, SdkLoginListener callback) {
        // Goes through requestLogin with the shared mRegisterInfoBean, so a new account gets the
        // same delayed password login as a typed one.
        requestLogin(context, account, pwd, mRegisterInfoBean, callback);
    }

    /**
     * 关闭 "登录中" 对话框
     */
    void dismissLoginWaitingDialog() {
        LoginWaitingDialog dialog = loginWaitingDialog;
        loginWaitingDialog = null;
        dismiss(dialog);
    }

    // ---------------- 手机号登录 ----------------

    void showPhoneLoginDialog(Context context, String phone, RegisterInfoBean bean, SdkLoginListener callback) {
        dismissPhoneLoginDialog();
        phoneLoginDialog = new PhoneLoginDialog(context, phone, bean,
                new PhoneLoginDialogListener(this, context, bean, callback, phone));
        phoneLoginDialog.show();
    }

    void dismissPhoneLoginDialog() {
        PhoneLoginDialog dialog = phoneLoginDialog;
        phoneLoginDialog = null;
        dismiss(dialog);
    }

    // ---------------- 本机号码一键登录 ----------------

    void showAuthLoginDialog(Context context, String account, String pwd, RegisterInfoBean bean,
                             SdkLoginListener callback) {
        dismissAuthLoginDialog();
        FlashStatusInfo info = ShanyanHelper.getInstance().getFlashStatus();
        // The third argument is true only when flash status exists and carries a non-empty token;
        // a null info is still passed to the dialog.
        authLoginDialog = new OneKeyLoginDialog(context, info, info != null && !TextUtils.isEmpty(info.token),
                new ShanyanLoginListener(this, context, account, pwd, bean, callback));
        authLoginDialog.show();
    }

    /**
     * 一键登录：本机一键登录过的号码用本地对话框，否则拉起运营商授权页（取号失败时转账号登录）
     */
    public void showOneKeyLogin(Context context, String account, String pwd, SdkLoginListener callback) {
        FlashStatusInfo info = ShanyanHelper.getInstance().getFlashStatus();
        // The local dialog needs a non-empty phone in the flash status; otherwise the
        // authorization page is opened through ShanyanHelper with the same kind of listener.
        if (info != null && !TextUtils.isEmpty(info.phone)) {
            showAuthLoginDialog(context, account, pwd, mRegisterInfoBean, callback);
        } else {
            ShanyanHelper.getInstance().openShanyanLoginAuth(
                    new ShanyanLoginListener(this, context, account, pwd, mRegisterInfoBean, callback));
        }
    }

    /**
     * 应用市场账号授权的结果（请求码 1870）：账号与其 token 交给打开授权的登录框
     */
    public void onAccountAuthResult(int resultCode, Intent data) {
        // A non-OK result or a missing Intent returns without notifying anyone.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String account = data.getStringExtra("account");
        String token = data.getStringExtra("token");
        // The account login dialog takes precedence over the phone login dialog; if neither is
        // open the result is dropped.
        if (loginDialog != null) {
            // Flagged before the result is passed on, so the login dialog counts as acted on when
            // it later closes.
            loginDialog.actionTaken = true;
            // uid comes from the "uid" extra, and checkBoxStatus is always empty here.
            loginDialog.notifyLoginResult(account, data.getStringExtra("uid"), "", token);
        } else if (phoneLoginDialog != null) {
            phoneLoginDialog.notifyLoginResult(account, data.getStringExtra("uid"), "", token);
        }
    }

    void dismissAuthLoginDialog() {
        OneKeyLoginDialog dialog = authLoginDialog;
        authLoginDialog = null;
        dismiss(dialog);
    }

    // ---------------- 注册 ----------------

    void showRegisterDialog(Context context, String account, String pwd, String phone, int type,
                            SdkLoginListener callback) {
        dismissRegisterDialog();
        registerDialog = new RegisterDialog(context);
        // Set before show; type travels with the account, password and phone to the register
        // listener.
        registerDialog.setRegisterListener(new RegisterDialogListener(this, callback, type, context, account, pwd, phone));
        registerDialog.show();
    }

    void dismissRegisterDialog() {
        RegisterDialog dialog = registerDialog;
        registerDialog = null;
        dismiss(dialog);
    }

    /**
     * 一键创建账号
     */
    void createAccount(Context context, int type, String account, String pwd, String phone,
                       SdkLoginListener callback) {
        // Nothing is shown here; CreateAccountCallback receives type, context, callback and the
        // entered values for the result of authorizeAccount.
        AccountAuthHelper.authorizeAccount(context, new CreateAccountCallback(this, type, context, callback, account, pwd, phone));
    }

    // ---------------- 忘记密码 ----------------

    public void showForgetPwdDialog(Context context, String account, String pwd, String phone, int type,
                                    SdkLoginListener callback) {
        // Each call builds a new flow that is kept in no field, so no dismiss method here closes
        // its dialogs.
        new ForgotPwdFlow(this, context, account, pwd, phone, type, callback).show();
    }

    // ---------------- 登录后绑定手机 ----------------

    void checkPhoneBind(Context context, SdkUser user, SdkLoginListener callback) {
        // A user who already has a phone skips binding and gets onLoginSuccess at once, or nothing
        // if callback is null; user itself must not be null.
        if (!TextUtils.isEmpty(user.phone)) {
            if (callback != null) {
                callback.onLoginSuccess(user);
            }
            return;
        }
        dismissPhoneCheckDialog();
        phoneCheckDialog = new BindPhoneDialog(context, new CheckPhoneBindCallback(this, callback, user, context));
        phoneCheckDialog.show();
    }

    void dismissPhoneCheckDialog() {
        BindPhoneDialog dialog = phoneCheckDialog;
        phoneCheckDialog = null;
        dismiss(dialog);
    }

    void showBindRequestDialog(Context context, SdkUser user, PhoneBindInfo info, String phone, String code,
                               SdkLoginListener callback) {
        dismissBindRequestDialog();
        // info must not be null, since info.userName is read; the callback keeps phone and code so
        // onSwitchAccount can open the switch dialog with them.
        bindRequestDialog = new OtherUserBindPhoneBeyond15Dialog(context).setUserInfo(info).setUserName(info.userName)
                .setVerifyCode(code).setListener(new OtherUserBindPhoneBeyond15Callback(this, callback, context, user, phone, code));
        bindRequestDialog.show();
    }

    void dismissBindRequestDialog() {
        OtherUserBindPhoneBeyond15Dialog dialog = bindRequestDialog;
        bindRequestDialog = null;
        dismiss(dialog);
    }

    void showChangePhoneDialog(Context context, SdkUser user, PhoneBindInfo info, String phone, String code,
                               SdkLoginListener callback) {
        dismissChangePhoneDialog();
        // Unlike the bind request, ChangePhoneCallback receives neither phone nor code.
        changePhoneDialog = new OtherUserBindPhoneWithin15Dialog(context).setUserInfo(info).setUserName(info.userName)
                .setVerifyCode(code).setListener(new ChangePhoneCallback(this, callback, context, user));
        changePhoneDialog.show();
    }

    void dismissChangePhoneDialog() {
        OtherUserBindPhoneWithin15Dialog dialog = changePhoneDialog;
        changePhoneDialog = null;
        dismiss(dialog);
    }

    void showSwitchAccountDialog(Context context, SdkUser user, PhoneBindInfo info, String phone, String code,
                                 SdkLoginListener callback) {
        dismissSwitchAccountDialog();
        // No user name is set here, unlike the other two bind dialogs, and the callback keeps
        // info, phone and code.
        switchAccountDialog = new SwitchAccountBindPhoneDialog(context).setUserInfo(info).setVerifyCode(code)
                .setListener(new SwitchAccountBindPhoneCallback(this, callback, user, context, info, phone, code));
        switchAccountDialog.show();
    }

    void dismissSwitchAccountDialog() {
        SwitchAccountBindPhoneDialog dialog = switchAccountDialog;
        switchAccountDialog = null;
        dismiss(dialog);
    }

    // ---------------- 登录后提示（队列优先级 2） ----------------

    /**
     * 账号安全提示：去绑定进入 checkPhoneBind，暂不则登录完成
     */
    public void showAuthDialog(Context context, SdkUser user, SdkLoginListener callback) {
        dismissAuthDialog();
        authDialog = new AuthPromptDialog(context, new AuthPromptCallback(this, context, user, callback));
        authDialog.setOnDismissListener(new DismissAuthListener(this));
        // Handed to DialogQueue at priority 2 instead of being shown here.
        DialogQueue.getInstance().addDialogItem(new DialogItem(2, authDialog));
    }

    void dismissAuthDialog() {
        BaseDialog dialog = authDialog;
        authDialog = null;
        dismiss(dialog);
    }

    /**
     * Clears the reference only; the dialog itself is left as is.
     */
    void releaseAuthDialog() {
        authDialog = null;
    }

    // ---------------- 未完成的订单：去支付（队列优先级 7）、去充值（8） ----------------

    public void showToPayDialog(Context context, boolean recharge, String message,
                                View.OnClickListener go, View.OnClickListener forget) {
        // The positive text is lion_dlg_recharge_sure when recharge is true, else
        // lion_pay_recharge_sure; the title is always the warm-prompt string.
        BaseDialog dialog = new DialogBuilder(context).setTitle(context.getString(R.string.lion_dlg_warm_prompt))
                .setMessage(message).setPositiveListener(go).setNegativeListener(forget)
                .setPositiveText(context.getString(recharge ? R.string.lion_dlg_recharge_sure : R.string.lion_pay_recharge_sure))
                .build();
        // recharge picks both the dismiss listener and the queue priority: true gives
        // DismissRechargeListener at 8, false gives DismissToPayListener at 7; the dialog is kept
        // in no field.
        dialog.setOnDismissListener(recharge ? new DismissRechargeListener(this) : new DismissToPayListener(this));
        DialogQueue.getInstance().addDialogItem(new DialogItem(recharge ? 8 : 7, dialog));
    }
}
