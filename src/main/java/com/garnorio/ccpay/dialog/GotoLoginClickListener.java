/*
 * Click handler for the waiting dialog's go-to-login link; it asks the listener to retry login and
 * does not dismiss the dialog itself.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

class GotoLoginClickListener implements View.OnClickListener {

	final LoginWaitingDialog dialog;

	GotoLoginClickListener(LoginWaitingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.listener != null) {
			dialog.listener.onLoginRetry();
		}
	}
}
