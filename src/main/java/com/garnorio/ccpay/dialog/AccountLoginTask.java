package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.network.request.AccountCodeLoginRequest;

/**
 * Runs after the delay set in loginByAccount; the callback reads listener through this task's
 * dialog at response time.
 */
class AccountLoginTask implements Runnable {

	final LoadingDialog2 dialog;
	final String username;
	final String password;

	AccountLoginTask(LoadingDialog2 dialog, String username, String password) {
		this.dialog = dialog;
		this.username = username;
		this.password = password;
	}

	@Override
	public void run() {
		AccountCodeLoginRequest request = new AccountCodeLoginRequest(dialog.mContext, username, password, new AccountLoginCallback2(this));
		request.postRequest();
	}
}
