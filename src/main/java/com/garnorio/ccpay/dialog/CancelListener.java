/*
 * Forwards a cancel of the bind dialog to its listener, if one was given; the parameter shadows
 * the field, hence this.dialog.
 */
package com.garnorio.ccpay.dialog;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

	final BindPhoneDialog dialog;

	CancelListener(BindPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (this.dialog.listener != null) {
			this.dialog.listener.onDialogCancel();
		}
	}
}
