/*
 * Handles the reply to SwitchAccountBindPhoneDialog.sendUpdatePhone. Success stores the phone in
 * the SDK, shows a toast and reports onBindSuccess; failure toasts the server message.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.util.ToastUtil;

class UpdatePhoneCallback extends RequestCallback {

    private final SwitchAccountBindPhoneDialog dialog;

    UpdatePhoneCallback(SwitchAccountBindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);
        // The phone stored is userInfo.phone from the dialog's setup, not the text in the editable
        // input.
        SDK.getInstance().updatePhone(dialog.userInfo.phone);
        ToastUtil.showToast(dialog.getContext(), dialog.getContext().getString(R.string.lion_toast_switch_account_bind_phone_success));

        if (dialog.listener != null) {
            dialog.listener.onBindSuccess();
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        super.onFailure(errorCode, msg);
        // There is no onFinish override, because sendUpdatePhone shows no loading dialog that
        // would need closing.
        ToastUtil.showToast(dialog.getContext(), msg);
    }

}
