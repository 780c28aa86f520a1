/*
 * Reacts to the rebate apply request. Success toasts a confirmation and finishes the owner's
 * activity, failure toasts the server's message, and onFinish dismisses the loading dialog that
 * apply() showed before posting.
 */
package com.garnorio.ccpay.ui;

import com.garnorio.ccpay.dialog.LoadingManager;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.pay.sdk.welfare.R;

class ApplyCallback extends RequestCallback {

	final BtRebateFragment owner;

	@Override
	public void onSuccess(Object obj) {
		super.onSuccess(obj);
		ToastUtil.showToast(owner.activity,
				R.string.lion_toast_game_rebate_apply_success);
		owner.activity.finish();
	}

	@Override
	public void onFailure(int code, String message) {
		super.onFailure(code, message);
		ToastUtil.showToast(owner.activity, message);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		LoadingManager.getInstance().dismissLoadingDialog();
	}

	ApplyCallback(BtRebateFragment owner) {
		this.owner = owner;
	}
}
