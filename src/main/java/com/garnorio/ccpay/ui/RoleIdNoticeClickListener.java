/*
 * Opens a new rebate notice dialog on the clicked view's context each time the view is tapped; the
 * owner field is never read.
 */
package com.garnorio.ccpay.ui;

import android.view.View;

import com.garnorio.ccpay.dialog.RebateNoticeDialog;

class RoleIdNoticeClickListener implements View.OnClickListener {

	final BtRebateFragment owner;

	@Override
	public void onClick(View view) {
		new RebateNoticeDialog(view.getContext()).show();
	}

	RoleIdNoticeClickListener(BtRebateFragment owner) {
		this.owner = owner;
	}
}
