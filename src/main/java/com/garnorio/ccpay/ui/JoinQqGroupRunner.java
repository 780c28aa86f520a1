/*
 * Holds a bridge and group key so that a later run() passes the bridge fragment's activity and key
 * to IntentUtil.joinQqGroup.
 */
package com.garnorio.ccpay.ui;

import com.garnorio.ccpay.util.IntentUtil;

class JoinQqGroupRunner implements Runnable {
	final CcPayJsBridge bridge;

	private String groupKey;

	public void run() {
		IntentUtil.joinQqGroup(bridge.fragment.activity, groupKey);
	}

	JoinQqGroupRunner(CcPayJsBridge ccPayJsBridge, String groupKey) {
		bridge = ccPayJsBridge;
		this.groupKey = groupKey;
	}
}
