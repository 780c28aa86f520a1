/*
 * Deferred task for openOuterUrl that opens the stored URL through IntentUtil.openUrl with the
 * fragment's activity.
 */
package com.garnorio.ccpay.ui;

import com.garnorio.ccpay.util.IntentUtil;

class OpenOuterUrlRunner implements Runnable {
	final CcPayJsBridge bridge;

	private String url;

	public void run() {
		IntentUtil.openUrl(bridge.fragment.activity, url);
	}

	OpenOuterUrlRunner(CcPayJsBridge ccPayJsBridge, String url) {
		bridge = ccPayJsBridge;
		this.url = url;
	}
}
