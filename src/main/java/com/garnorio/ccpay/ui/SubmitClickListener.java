/*
 * Sends each click of the submit button to the owner's apply(), which checks and posts the form.
 */
package com.garnorio.ccpay.ui;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final BtRebateFragment owner;

	@Override
	public void onClick(View view) {
		owner.apply();
	}

	SubmitClickListener(BtRebateFragment owner) {
		this.owner = owner;
	}
}
