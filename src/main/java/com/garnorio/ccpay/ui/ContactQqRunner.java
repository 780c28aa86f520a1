/*
 * Deferred task that opens a QQ chat with the stored number through IntentUtil, using the bridge
 * fragment's activity.
 */
package com.garnorio.ccpay.ui;

import com.garnorio.ccpay.util.IntentUtil;

class ContactQqRunner implements Runnable {
	final CcPayJsBridge bridge;

	private String qqNumber;

	public void run() {
		IntentUtil.chatQq(bridge.fragment.activity, qqNumber);
	}

	ContactQqRunner(CcPayJsBridge ccPayJsBridge, String qqNumber) {
		bridge = ccPayJsBridge;
		this.qqNumber = qqNumber;
	}
}
