/*
 * Lets the user bind a phone number to the account in userInfo. It shows a notice whose wording
 * depends on hasRecharged(), a masked read-only copy of the phone, an editable copy tied to a
 * SecurityCode view, and a code field. Confirm validates the code and calls sendUpdatePhone, and
 * UpdatePhoneCallback then reports onBindSuccess. The last-step button and cancel both report
 * onLastStep.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.PhoneBindInfo;
import com.garnorio.ccpay.network.request.UpdatePhoneRequest;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.InputHelper;
import com.garnorio.ccpay.view.SecurityCode;

/**
 * 切换账号 至手机登录绑定手机号
 */
public class SwitchAccountBindPhoneDialog extends BaseDialog {

    /**
     * Both phone layouts contain a field with the same id, lion_dlg_input_phone. Lookups must
     * therefore go through each layout; contentView.findViewById would return only the first
     * match.
     */
    private LinearLayout phoneLayout1;
    private LinearLayout phoneLayout2;
    private LinearLayout securityCodeLayout;
    private EditText phoneInput1;
    private EditText phoneInput2;
    /**
     * Package-private so SwitchConfirmClickListener can validate it and read it.
     */
    EditText securityCodeInput;

    PhoneBindInfo userInfo;
    private String verifyCode;
    SwitchAccountBindPhoneListener listener;

    public SwitchAccountBindPhoneDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_switch_account_new;
    }

    public SwitchAccountBindPhoneDialog setUserInfo(PhoneBindInfo userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    public SwitchAccountBindPhoneDialog setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    public SwitchAccountBindPhoneDialog setListener(SwitchAccountBindPhoneListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void initView(View contentView) {
        // Clearing this flag lets the soft keyboard serve the dialog's input fields.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        setCanceledOnTouchOutside(false);

        phoneLayout1 = contentView.findViewById(R.id.lion_dlg_input_phone_layout_1);
        phoneLayout2 = contentView.findViewById(R.id.lion_dlg_input_phone_layout_2);
        securityCodeLayout = contentView.findViewById(R.id.lion_dlg_input_security_code_ll);

        phoneInput1 = phoneLayout1.findViewById(R.id.lion_dlg_input_phone);
        phoneInput2 = phoneLayout2.findViewById(R.id.lion_dlg_input_phone);
        securityCodeInput = securityCodeLayout.findViewById(R.id.lion_dlg_input_security);
        InputHelper.bindFocusBackground(phoneInput1, phoneLayout1);
        InputHelper.bindFocusBackground(phoneInput2, phoneLayout2);
        InputHelper.bindFocusBackground(securityCodeInput, securityCodeLayout);

        TextView notice = contentView.findViewById(R.id.lion_dlg_switch_account_notice);
        // userInfo must be set before the view is built. Its userName fills the notice in both
        // cases; only the wording depends on hasRecharged().
        if (userInfo.hasRecharged()) {
            notice.setText(mContext.getString(R.string.lion_dlg_switch_account_bind_phone_recharge_notice, userInfo.userName));
        } else {
            notice.setText(mContext.getString(R.string.lion_dlg_switch_account_bind_phone_not_recharge_notice, userInfo.userName));
        }

        phoneInput1.setEnabled(false);
        // With no phone, both inputs stay empty. Otherwise, for example with 12345678901, the
        // locked field shows 123****8901 and the second field gets the full number, so phone needs
        // at least 7 characters.
        if (!TextUtils.isEmpty(userInfo.phone)) {
            String maskPhone = userInfo.phone.substring(0, 3) + "****" + userInfo.phone.substring(7);
            phoneInput1.setText(maskPhone);
            phoneInput2.setText(userInfo.phone);
        }

        SecurityCode securityCode = contentView.findViewById(R.id.lion_dlg_get_security);
        // The code view is tied to the editable phoneInput2, not to the masked phoneInput1.
        securityCode.bindPhoneEdit(phoneInput2).setRequestMethod("v3.user.sendUpdatePhoneSms");

        contentView.findViewById(R.id.lion_dlg_switch_account_last_step).setOnClickListener(new SwitchLastStepClickListener(this));
        contentView.findViewById(R.id.lion_dlg_switch_account_bind_phone_confirm).setOnClickListener(new SwitchConfirmClickListener(this));
        // A cancel counts as going back: SwitchCancelListener reports onLastStep, just like the
        // last-step button.
        setOnCancelListener(new SwitchCancelListener(this));
    }

    /**
     * 绑定手机号
     *
     * @param securityCode 验证码
     */
    final void sendUpdatePhone(String securityCode) {
        // The code is sent as typed, so a leading zero stays: "012345" is not 12345.
        new UpdatePhoneRequest(mContext, userInfo.userId, securityCode, new UpdatePhoneCallback(this)).postRequest();
    }
}
