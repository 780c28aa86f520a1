/*
 * Shows a waiting notice, then after a delay runs one of three login tasks. Each task's callback
 * reports back through the shared listener field.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;

/**
 * 登录等待 Dialog，延迟后发起登录请求
 */
public class LoginWaitingDialog extends BaseDialog {

    private String noticeText;
    private TextView noticeView;

    LoginListener listener;

    public LoginWaitingDialog(Context context, String text) {
        super(context);
        this.noticeText = text;
        // Neither a back press nor an outside tap closes it; leaving is up to the go-to-login
        // link's listener or other code calling dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_login_ing;
    }

    @Override
    protected void initView(View view) {
        noticeView = view.findViewById(R.id.lion_dlg_tv_loading_notices);
        // With null or empty text, the layout's own notice text stays.
        if (!TextUtils.isEmpty(noticeText)) {
            noticeView.setText(noticeText);
        }
        view.findViewById(R.id.lion_dlg_tv_goto_login).setOnClickListener(new GotoLoginClickListener(this));
    }

    public void loginByPassword(String userName, String password, LoginListener listener) {
        // Set before scheduling because the task's callback reads it later. A second call before
        // the first task runs makes both tasks report to the newest listener.
        this.listener = listener;
        // 发起密码登录请求
        postDelayed(new PasswordLoginTask(this, userName, password), 3000);
    }

    public void loginBySms(String phone, String code, LoginListener listener) {
        this.listener = listener;
        // 延迟发起登录请求
        postDelayed(new SmsLoginTask(this, phone, code), 3000);
    }

    public void loginByAccount(String account, String code, LoginListener listener) {
        this.listener = listener;
        // 延迟发起登录请求
        postDelayed(new AccountLoginTask(this, account, code), 3000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the listener means a login reply arriving after dismissal is dropped by the
        // callbacks' null checks, although a failure toast still appears.
        noticeView = null;
        listener = null;
    }
}
