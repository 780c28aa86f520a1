/*
 * Selects the phone label and deselects QQ, so apply() checks the contact as a phone number and
 * saves type 1.
 */
package com.garnorio.ccpay.ui;

import android.view.View;

class PhoneContactClickListener implements View.OnClickListener {

	final BtRebateFragment owner;

	@Override
	public void onClick(View view) {
		owner.qqContactText.setSelected(false);
		owner.phoneContactText.setSelected(true);
	}

	PhoneContactClickListener(BtRebateFragment owner) {
		this.owner = owner;
	}
}
