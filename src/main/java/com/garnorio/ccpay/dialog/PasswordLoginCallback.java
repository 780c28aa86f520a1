/*
 * Relays the password login reply to the waiting dialog's listener; a failure is also shown as a
 * toast whether or not a listener remains.
 */
package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.ccsdk.SdkUser;

class PasswordLoginCallback extends RequestCallback {

	final PasswordLoginTask task;

	PasswordLoginCallback(PasswordLoginTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(Object data) {
		super.onSuccess(data);
		// 登录成功
		ResultPair pair = (ResultPair) data;
		// The reply must be a ResultPair holding an SdkUser as its second element, or the casts
		// throw; the ResultPair cast runs even when no listener is left.
		if (task.dialog.listener != null) {
			task.dialog.listener.onLoginSuccess((SdkUser) pair.second);
		}
	}

	@Override
	public void onFailure(int code, String message) {
		super.onFailure(code, message);
		ToastUtil.showToast(task.dialog.mContext, message);
		if (task.dialog.listener != null) {
			task.dialog.listener.onLoginFail(message);
		}
	}
}
