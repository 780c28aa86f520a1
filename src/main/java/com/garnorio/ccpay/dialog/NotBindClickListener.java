package com.garnorio.ccpay.dialog;

import android.view.View;

/**
 * Only reports the skip choice; the dialog is not dismissed here.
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
		}
	}
}
