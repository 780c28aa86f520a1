/*
 * Runnable that, when run after the waiting dialog's delay, posts an account-and-code login
 * request with the dialog's context; the callback receives this task so it can reach the dialog.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.network.request.AccountCodeLoginRequest;

class AccountLoginTask implements Runnable {

	final LoginWaitingDialog dialog;
	final String account;
	final String code;

	AccountLoginTask(LoginWaitingDialog dialog, String account, String code) {
		this.dialog = dialog;
		this.account = account;
		this.code = code;
	}

	@Override
	public void run() {
		new AccountCodeLoginRequest(dialog.mContext, account, code, new AccountLoginTaskCallback(this)).postRequest();
	}
}
