/*
 * Runnable scheduled by loginByPassword. When run, it posts the password login request with the
 * dialog's context and passes itself so the callback can reach the dialog's current listener.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.network.request.PasswordLoginRequest;

class PasswordLoginTask implements Runnable {

	final LoginWaitingDialog dialog;
	final String username;
	final String password;

	PasswordLoginTask(LoginWaitingDialog dialog, String username, String password) {
		this.dialog = dialog;
		this.username = username;
		this.password = password;
	}

	@Override
	public void run() {
		new PasswordLoginRequest(dialog.mContext, username, password, new PasswordLoginCallback(this)).postRequest();
	}
}
