/*
 * Receives the outcome of the bind request sent by BindPhoneDialog and keeps the phone and code so
 * they can be handed back to the dialog's listener when the server asks for a follow-up step. On
 * success the SDK's stored phone is updated before the toast and the listener call.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.bean.PhoneBindInfo;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BindPhoneCallback extends RequestCallback {

	final BindPhoneDialog dialog;
	final String phone;
	final String securityCode;

	BindPhoneCallback(BindPhoneDialog dialog, String phone, String securityCode) {
		this.dialog = dialog;
		this.phone = phone;
		this.securityCode = securityCode;
	}

	@Override
	public void onSuccess(Object o) {
		super.onSuccess(o);
		SDK.getInstance().updatePhone(phone);
		// 显示绑定成功提示
		ToastUtil.showToast(dialog.getContext(), R.string.lion_toast_phone_is_bind);
		if (dialog.listener != null) {
			dialog.listener.onBindSuccess();
		}
	}

	@Override
	public void onFailure(int code, String message) {
		super.onFailure(code, message);
		// Only code 1009 carries a JSON message. It is parsed into PhoneBindInfo, and its
		// security-code flag picks which listener method runs.
		if (code == 1009) {
			try {
				JSONObject jsonObject = new JSONObject(message);
				PhoneBindInfo phoneBindInfo = new PhoneBindInfo(jsonObject);
				if (phoneBindInfo.isSecurityCodeRequired()) {
					if (dialog.listener != null) {
						dialog.listener.onSecurityCodeRequired(phoneBindInfo, phone, securityCode);
					}
				} else {
					if (dialog.listener != null) {
						dialog.listener.onSecurityCodeNotRequired(phoneBindInfo, phone, securityCode);
					}
				}
			} catch (JSONException e) {
				// A malformed JSON message only prints the stack trace, with no toast and no
				// listener call.
				e.printStackTrace();
			}
		} else {
			// Any other failure code shows the message but never notifies the listener.
			ToastUtil.showToast(dialog.mContext, message);
		}
	}
}
