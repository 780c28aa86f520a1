package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * Only notifies the listener; dismissing is left to it.
 */
class GotoLoginClickListener implements View.OnClickListener {

	final LoadingDialog2 dialog;

	GotoLoginClickListener(LoadingDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.listener != null) {
			dialog.listener.onLoginRetry();
		}
	}
}
