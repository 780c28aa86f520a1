package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.network.request.AccountCodeLoginRequest;

/**
 * Runs after the delay set in loginByAccount; the callback reads listener through this task's
 * dialog at response time.
 */
class AccountLoginTask implements Runnable {

	final LoginWaitingDialog dialog;
	final String username;
	final String password;

	AccountLoginTask(LoginWaitingDialog dialog, String username, String password) {
		this.dialog = dialog;
		this.username = username;
		this.password = password;
	}

	@Override
	public void run() {
		new AccountCodeLoginRequest(dialog.mContext, username, password, new AccountLoginTaskCallback(this)).postRequest();
	}
}
