/*
 * Shows a masked, read-only phone number and offers three exits: code login through loginWithCode
 * and BeyondBindCallback, switching account with the stored PhoneBindInfo and code, or not
 * binding. The Beyond listener classes handle each button and the cancel, read this dialog's
 * package-private fields, and report to OtherUserBindPhoneBeyond15Listener.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.bean.PhoneBindInfo;
import com.garnorio.ccpay.network.request.AccountCodeLoginRequest;
import com.garnorio.ccpay.sdk.R;

public class OtherUserBindPhoneBeyond15Dialog extends BaseDialog {

    /**
     * userInfo, verifyCode and listener are package-private for the Beyond listener classes;
     * userName is read only by loginWithCode.
     */
    PhoneBindInfo userInfo;
    private String userName;
    String verifyCode;
    OtherUserBindPhoneBeyond15Listener listener;


    public OtherUserBindPhoneBeyond15Dialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_other_user_bind_phone_beyond_15;
    }

    public OtherUserBindPhoneBeyond15Dialog setUserInfo(PhoneBindInfo userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    public OtherUserBindPhoneBeyond15Dialog setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public OtherUserBindPhoneBeyond15Dialog setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    public OtherUserBindPhoneBeyond15Dialog setListener(OtherUserBindPhoneBeyond15Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void initView(View view) {
        // Touches outside no longer cancel the dialog. A cancel that still happens goes to
        // BeyondCancelListener, which acts like the not-bind button.
        setCanceledOnTouchOutside(false);
        EditText phoneInput = view.findViewById(R.id.lion_dlg_input_phone);
        // Requires userInfo to be set and phone to have at least 7 characters. For example,
        // 12345678901 becomes 123****8901: the first three characters are kept, then everything
        // from index 7.
        String maskPhone = userInfo.phone.substring(0, 3) + "****" + userInfo.phone.substring(7);
        phoneInput.setEnabled(false);
        phoneInput.setText(maskPhone);

        view.findViewById(R.id.lion_dlg_other_user_bind_phone_login).setOnClickListener(new BeyondLoginClickListener(this));
        view.findViewById(R.id.lion_dlg_other_user_bind_phone_switch_account).setOnClickListener(new BeyondSwitchAccountClickListener(this));
        view.findViewById(R.id.lion_dlg_not_bind_phone).setOnClickListener(new BeyondNotBindClickListener(this));
        setOnCancelListener(new BeyondCancelListener(this));
    }

    /**
     * 登录
     */
    final void loginWithCode() {
        LoadingManager.getInstance().showLoadingDialog(mContext, mContext.getString(R.string.lion_dlg_logining), false);
        new AccountCodeLoginRequest(mContext, userName, verifyCode, new BeyondBindCallback(this)).postRequest();
    }
}
