/*
 * Shows a masked, read-only phone number and offers three exits: code login through loginWithCode
 * and WithinBindCallback, binding another phone, or not binding. The Within listener classes
 * handle each button and the cancel and report to OtherUserBindPhoneWithin15Listener. Only
 * listener is package-private, because none of them reads the stored PhoneBindInfo or code.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.bean.PhoneBindInfo;
import com.garnorio.ccpay.network.request.AccountCodeLoginRequest;
import com.garnorio.ccpay.sdk.R;

public class OtherUserBindPhoneWithin15Dialog extends BaseDialog {

    /**
     * Read by initView for masking and by loginWithCode for the request; the setters must run
     * before the view is built.
     */
    private PhoneBindInfo userInfo;
    private String userName;
    private String verifyCode;
    OtherUserBindPhoneWithin15Listener listener;

    public OtherUserBindPhoneWithin15Dialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_other_user_bind_phone_within_15;
    }

    public OtherUserBindPhoneWithin15Dialog setUserInfo(PhoneBindInfo userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    public OtherUserBindPhoneWithin15Dialog setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public OtherUserBindPhoneWithin15Dialog setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    public OtherUserBindPhoneWithin15Dialog setListener(OtherUserBindPhoneWithin15Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void initView(View view) {
        // Touches outside no longer cancel the dialog. A cancel that still happens reaches
        // WithinCancelListener, which behaves like the not-bind button.
        setCanceledOnTouchOutside(false);
        EditText phoneInput = view.findViewById(R.id.lion_dlg_input_phone);
        // phone must be non-null with at least 7 characters. For example, 12345678901 shows as
        // 123****8901, hiding indexes 3 to 6.
        String maskPhone = userInfo.phone.substring(0, 3) + "****" + userInfo.phone.substring(7);
        phoneInput.setEnabled(false);
        phoneInput.setText(maskPhone);

        view.findViewById(R.id.lion_dlg_other_user_bind_phone_login).setOnClickListener(new WithinLoginClickListener(this));
        view.findViewById(R.id.lion_dlg_other_user_bind_other_phone).setOnClickListener(new WithinOtherPhoneClickListener(this));
        view.findViewById(R.id.lion_dlg_not_bind_phone).setOnClickListener(new WithinNotBindClickListener(this));
        setOnCancelListener(new WithinCancelListener(this));
    }

    /**
     * 登录
     */
    final void loginWithCode() {
        // The loading dialog stays up until WithinBindCallback.onFinish dismisses it.
        LoadingManager.getInstance().showLoadingDialog(mContext, mContext.getString(R.string.lion_dlg_logining), false);
        new AccountCodeLoginRequest(mContext, userName, verifyCode, new WithinBindCallback(this)).postRequest();
    }
}
