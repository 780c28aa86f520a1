/*
 * Click handler for the bind button: it checks the phone field, then the code field, and only when
 * both pass does it hide the keyboard for both fields and ask the dialog to send the bind.
 */
package com.garnorio.ccpay.dialog;

import android.view.View;

import com.garnorio.ccpay.util.InputHelper;
import com.garnorio.ccpay.util.InputUtils;

class BindButtonClickListener implements View.OnClickListener {

	final BindPhoneDialog dialog;

	BindButtonClickListener(BindPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String phone = dialog.phoneEdit.getText().toString();
		// The phone is checked first, so when both fields are invalid only the phone field is made
		// focusable and the code is never examined.
		if (!InputHelper.validatePhoneNumberView(dialog.phoneEdit)) {
			dialog.phoneEdit.setFocusable(true);
			dialog.phoneEdit.setFocusableInTouchMode(true);
			return;
		}
		if (!InputHelper.isVerificationCodeValid(dialog.securityCodeEdit)) {
			dialog.securityCodeEdit.setFocusable(true);
			dialog.securityCodeEdit.setFocusableInTouchMode(true);
			return;
		}
		String securityCode = dialog.securityCodeEdit.getText().toString();
		// 隐藏输入法
		InputUtils.hideKeyboard(dialog.mContext, dialog.phoneEdit);
		InputUtils.hideKeyboard(dialog.mContext, dialog.securityCodeEdit);
		// 发起绑定
		dialog.requestBindPhone(phone, securityCode);
	}
}
