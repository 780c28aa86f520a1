/*
 * Collects a phone number and SMS code for login and routes every button to a PhoneLoginListener.
 * The actionTaken flag decides whether a later dismiss is reported through the listener's
 * onDismiss as a cancel. The submit, account, fast-register and forgot-password buttons set it,
 * and so does notifyLoginResult. The close and account-auth buttons leave it as it is, and the
 * register button sets it from the config check. initView wires the inputs through InputHelper and
 * binds the SMS-code sender to the phone field. It shows the market-app authorisation button only
 * when a new enough market app is installed.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.AppInfoUtil;
import com.garnorio.ccpay.util.ConfigUtil;
import com.garnorio.ccpay.util.InputHelper;
import com.garnorio.ccpay.view.SecurityCode;

/**
 * 手机号验证码登录对话框
 */
public class PhoneLoginDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    /** The phone the screen opens with. */
    private final String initialPhone;
    private final RegisterInfoBean mRegisterInfoBean;
    /**
     * A null listener makes onClick, notifyLoginResult and onDismiss do nothing.
     */
    PhoneLoginListener listener;
    /** Set once a button hands over to another screen, so that closing is not reported as a cancel. */
    boolean actionTaken;

    EditText phoneEdit;
    EditText securityEdit;

    public PhoneLoginDialog(Context context, String phone, RegisterInfoBean bean, PhoneLoginListener listener) {
        super(context);
        this.initialPhone = phone;
        this.mRegisterInfoBean = bean;
        this.listener = listener;
        // Registering itself routes dismisses to onDismiss below, where the actionTaken check
        // runs. A later setOnDismissListener call would replace it.
        setOnDismissListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_login_phone;
    }

    @Override
    protected void initView(View view) {
        // Cleared so the window can use the input method, and the keyboard can show for the phone
        // and code fields.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Outside touches don't close the dialog, so they cannot trigger the cancel reported in
        // onDismiss.
        setCanceledOnTouchOutside(false);
        phoneEdit = findViewById(R.id.lion_dlg_input_phone);
        securityEdit = findViewById(R.id.lion_dlg_input_security);
        ImageView clearPhone = findViewById(R.id.lion_dlg_iv_clear_phone);
        SecurityCode security = findViewById(R.id.lion_dlg_get_security);

        phoneEdit.setText(initialPhone);
        InputHelper.moveCursorToEnd(phoneEdit);
        InputHelper.bindClearButton(clearPhone, phoneEdit);
        InputHelper.bindVisibilityWatcher(clearPhone, phoneEdit);
        InputHelper.resetTextColorOnChange(phoneEdit);
        InputHelper.resetTextColorOnChange(securityEdit);
        InputHelper.bindFocusBackground(phoneEdit, findViewById(R.id.lion_dlg_ll_input_phone));
        InputHelper.bindFocusBackground(securityEdit, findViewById(R.id.lion_dlg_input_security_code_ll));
        // The code button is bound to phoneEdit and given the login-SMS request method name.
        security.bindPhoneEdit(phoneEdit).setRequestMethod("v3.user.sendLoginSms");

        // All seven buttons share onClick below, which tells them apart by id.
        int[] buttons = {R.id.lion_dlg_tv_goto_game, R.id.lion_dlg_login_by_account, R.id.lion_dlg_goto_regiest,
                R.id.lion_dlg_register_fast, R.id.lion_dlg_forgot_pwd, R.id.lion_dlg_login_close,
                R.id.lion_dlg_login_account_auth};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        // The market app's authorisation shows only from versionCode 2020061814 on, as in LoginDialog.
        PackageInfo packageInfo = AppInfoUtil.getPackageInfo(mContext, "com.garnorio.market", 0);
        // A null PackageInfo hides the button, as does any versionCode below 2020061814.
        findViewById(R.id.lion_dlg_login_account_auth).setVisibility(
                packageInfo != null && packageInfo.versionCode >= 2020061814 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // With no listener, every button does nothing, the close button included.
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.lion_dlg_tv_goto_game) {
            // Submission stops here, with actionTaken still false, when either the phone or the
            // code fails InputHelper's checks.
            if (!InputHelper.validatePhoneNumberView(phoneEdit) || !InputHelper.isVerificationCodeValid(securityEdit)) {
                return;
            }
            // Set before the callback, so a dismiss the callback triggers is not reported as a
            // cancel.
            actionTaken = true;
            listener.onPhoneSubmit(InputHelper.getTrimmedText(phoneEdit), InputHelper.getTrimmedText(securityEdit));
        } else if (id == R.id.lion_dlg_login_account_auth) {
            // The dialog stays; the result comes back through notifyLoginResult.
            listener.onAccountAuth();
        } else if (id == R.id.lion_dlg_goto_regiest) {
            // The dialog stays open (closing it still a cancel) when the one-tap creation is not configured.
            actionTaken = ConfigUtil.hasConfig(mContext);
            listener.gotoRegister();
        } else if (id == R.id.lion_dlg_login_close) {
            // Closing reports the cancel through onDismiss.
            listener.onCloseLogin();
        } else {
            // Account login, fast registration and forgot password all hand over to another
            // screen, so they mark the action before calling.
            actionTaken = true;
            if (id == R.id.lion_dlg_login_by_account) {
                listener.onAccountLogin();
            } else if (id == R.id.lion_dlg_register_fast) {
                listener.onPhoneRegister();
            } else {
                // Any id not matched above falls here. Of the seven wired ids, only forgot
                // password reaches this branch.
                listener.onForgotPassword();
            }
        }
    }

    /**
     * 分发账号授权登录的结果
     */
    public void notifyLoginResult(String account, String uid, String checkBoxStatus, String token) {
        if (listener != null) {
            // Marked before forwarding, so a dismiss after a successful authorisation is not
            // reported through onDismiss. With no listener, the result is dropped.
            actionTaken = true;
            listener.onLoginResult(account, uid, checkBoxStatus, token);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reports only when nothing marked an action, for example after the close button or the
        // back key.
        if (!actionTaken && listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
