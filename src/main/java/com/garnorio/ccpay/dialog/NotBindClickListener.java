package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * Reports the skip choice, the listener then closes the dialog; without a listener (account
 * centre) the dialog just closes.
 */
class NotBindClickListener implements View.OnClickListener {

	final BindPhoneDialog dialog;

	NotBindClickListener(BindPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.listener != null) {
			dialog.listener.onNotBind();
		} else {
			dialog.cancel();
		}
	}
}
