/*
 * Runnable scheduled by loginBySms; it posts an SMS-code login request with the dialog's context,
 * the fixed value 5 as the fourth argument, and a callback bound to this task.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.network.request.SmsLoginRequest;

class SmsLoginTask implements Runnable {

	final LoginWaitingDialog dialog;
	final String phone;
	final String code;

	SmsLoginTask(LoginWaitingDialog dialog, String phone, String code) {
		this.dialog = dialog;
		this.phone = phone;
		this.code = code;
	}

	@Override
	public void run() {
		new SmsLoginRequest(dialog.mContext, phone, code, 5, new SmsLoginCallback(this)).postRequest();
	}
}
