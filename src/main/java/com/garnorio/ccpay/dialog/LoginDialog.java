/*
 * Builds the account and password login form and routes each user action to one LoginCallback
 * through small listener classes that share this dialog's package-visible fields. initView fills
 * the inputs with the given account and password, wires the saved account list, clear and password
 * visibility buttons and the agreement text, and shows the account authorization button only when
 * a given package at or above a set version is installed. Listeners that hand the user to another
 * flow set actionTaken, which makes the dismiss listener skip onDismiss; close and cancel go to
 * onCloseLogin instead.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.RegisterInfoBean;
import com.garnorio.ccpay.util.span.SpanLinkMovement;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.AppInfoUtil;
import com.garnorio.ccpay.util.InputHelper;
import com.garnorio.ccpay.widget.MoreAccountLayout;

/**
 * 登录对话框
 */
public class LoginDialog extends BaseDialog {

    /**
     * 账号
     */
    private String initialAccount;

    /**
     * 密码
     */
    private String initialPwd;

    /**
     * 登录回调
     */
    LoginCallback listener;

    /**
     * 是否已选择操作(为true时关闭对话框不回调onDismiss)
     */
    boolean actionTaken;

    //账号输入框
    EditText accountInput;
    //密码输入框
    EditText pwdInput;
    /**
     * Containers whose background follows the focus of the matching input, as set up by
     * bindFocusBackground.
     */
    private LinearLayout accountLayout;
    private LinearLayout pwdLayout;
    /**
     * 注册配置信息
     */
    private RegisterInfoBean mRegisterInfoBean;

    /**
     * @param context   上下文对象
     * @param account   账号
     * @param pwd       密码
     * @param infoBean  配置
     * @param callback  回调
     */
    public LoginDialog(Context context, String account, String pwd, RegisterInfoBean infoBean, LoginCallback callback) {
        super(context);
        this.initialAccount = account;
        this.initialPwd = pwd;
        this.mRegisterInfoBean = infoBean;
        this.listener = callback;
        this.actionTaken = false;
        // The dismiss listener reads actionTaken only at dismissal time, so a flag set by any
        // click before then suppresses onDismiss.
        setOnDismissListener(new LoginDismissListener(this));
    }

    @Override
    protected void initView(View view) {

        // Clearing FLAG_ALT_FOCUSABLE_IM lets the input method show for the dialog's EditText
        // fields.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Touches outside the window do not dismiss the form, so typed input is kept.
        setCanceledOnTouchOutside(false);
        // 输入框容器
        this.accountLayout = findViewById(R.id.lion_dlg_input_account_layout);
        this.pwdLayout = findViewById(R.id.lion_dlg_input_pwd_layout);
        this.accountInput = findViewById(R.id.lion_dlg_edit_input_account);
        this.pwdInput = findViewById(R.id.lion_dlg_edit_account_pwd);
        MoreAccountLayout moreAccountLayout = findViewById(R.id.lion_dlg_more_account_layout);
        ImageView moreAccountView = findViewById(R.id.lion_dlg_iv_get_more);
        ImageView clearBtn = findViewById(R.id.lion_dlg_iv_clear_input);
        // 去玩游戏
        TextView loginBtn = findViewById(R.id.lion_dlg_tv_goto_game);
        // 去注册
        TextView registerBtn = findViewById(R.id.lion_dlg_goto_regiest);
        // 忘记密码
        TextView resetPwdBtn = findViewById(R.id.lion_dlg_forgot_pwd);
        // 快速注册
        TextView registerFastBtn = findViewById(R.id.lion_dlg_register_fast);
        // 关闭登录
        View close = findViewById(R.id.lion_dlg_login_close);
        // 密码的可见按钮
        ImageView passwordToggleImage = findViewById(R.id.lion_dlg_edit_account_pwd_scan);
        // 协议
        TextView protocolText = findViewById(R.id.lion_dlg_login_protocol);
        // 账号授权登录
        TextView accountAuthBtn = findViewById(R.id.lion_dlg_login_account_auth);
        // 手机号登录
        TextView phoneLoginBtn = findViewById(R.id.lion_dlg_login_by_phone);

        // 协议的处理
        protocolText.setMovementMethod(SpanLinkMovement.getInstance());
        protocolText.setHighlightColor(getContext().getResources().getColor(R.color.lion_common_transparent));
        protocolText.setText(InputHelper.buildLoginAgreementText(this.mContext));

        // 是否显示更多账号按钮
        if (!moreAccountLayout.hasAccounts()) {
            // With no saved accounts the dropdown button is hidden; MoreAccountToggleListener
            // still shows a toast if it is clicked without accounts.
            moreAccountView.setVisibility(View.GONE);
        }
        // 设置输入的背景
        InputHelper.bindFocusBackground(this.accountInput, this.accountLayout);
        InputHelper.bindFocusBackground(this.pwdInput, this.pwdLayout);
        // 帐号输入
        this.accountInput.addTextChangedListener(new AccountTextWatcher(this));
        // 触摸监听
        view.setOnTouchListener(new AccountTouchListener(this, moreAccountLayout));
        // 清除按钮
        InputHelper.bindClearButton(clearBtn, this.accountInput);
        InputHelper.bindVisibilityWatcher(clearBtn, this.accountInput);
        // 密码可见切换
        InputHelper.bindPasswordToggle(passwordToggleImage, this.pwdInput);
        InputHelper.resetTextColorOnChange(this.pwdInput);
        // The fields are filled after their watchers are attached, so the watchers also react to
        // these initial values.
        pwdInput.setText(this.initialPwd);
        accountInput.setText(this.initialAccount);
        // 光标移到末尾
        InputHelper.moveCursorToEnd(this.accountInput);

        // 关闭按钮点击
        close.setOnClickListener(new LoginCloseClickListener(this));
        // 取消对话框时关闭登录
        setOnCancelListener(new LoginCancelListener(this));
        // 点击更多按钮
        moreAccountView.setOnClickListener(new MoreAccountToggleListener(this, moreAccountLayout));
        // The toggle starts unselected to match the hidden list; MoreAccountToggleListener and
        // AccountSelectListener change it from here.
        moreAccountView.setSelected(false);
        // 点击一个账号
        moreAccountLayout.setOnItemSelectAction(new AccountSelectListener(this, moreAccountLayout, moreAccountView));
        // 去游戏
        loginBtn.setOnClickListener(new LoginSubmitListener(this));
        // 前往注册
        registerBtn.setOnClickListener(new GotoRegisterClickListener(this));
        // 忘记密码
        resetPwdBtn.setOnClickListener(new ResetPwdClickListener(this));
        // 快速注册
        registerFastBtn.setOnClickListener(new RegisterQuickListener(this));
        // 手机号登录
        phoneLoginBtn.setOnClickListener(new PhoneLoginClickListener(this));

        // 判断客户端的版本是否足够，未安装或版本不够则直接隐藏
        PackageInfo packageInfo = AppInfoUtil.getPackageInfo(this.mContext, "com.garnorio.market", 0);
        // A missing package or one whose versionCode is below 2020061814 hides the authorization
        // button; for example 2020061813 hides it and 2020061814 shows it. Its click listener is
        // attached either way.
        if (packageInfo != null) {
            if (packageInfo.versionCode < 2020061814) {
                accountAuthBtn.setVisibility(View.GONE);
            } else {
                accountAuthBtn.setVisibility(View.VISIBLE);
            }
        } else {
            accountAuthBtn.setVisibility(View.GONE);
        }
        // 账号授权登录
        accountAuthBtn.setOnClickListener(new AccountAuthClickListener(this));
    }

    /**
     * 分发登录的结果
     */
    public void notifyLoginResult(String account, String uid, String checkBoxStatus, String token) {
        // Does nothing when no callback was given; the dialog is not dismissed here.
        if (this.listener != null) {
            this.listener.onLoginResult(account, uid, checkBoxStatus, token);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_login;
    }

}
