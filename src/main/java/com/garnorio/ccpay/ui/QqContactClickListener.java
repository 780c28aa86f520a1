/*
 * Selects the QQ label and deselects phone, so apply() accepts any non-empty contact and saves
 * type 0.
 */
package com.garnorio.ccpay.ui;

import android.view.View;

class QqContactClickListener implements View.OnClickListener {

	final BtRebateFragment owner;

	@Override
	public void onClick(View view) {
		owner.qqContactText.setSelected(true);
		owner.phoneContactText.setSelected(false);
	}

	QqContactClickListener(BtRebateFragment owner) {
		this.owner = owner;
	}
}
