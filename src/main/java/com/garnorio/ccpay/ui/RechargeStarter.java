/*
 * Deferred task for toRecharge that starts the wallet recharge activity by class name as a new
 * task. A failure such as the class not being found is caught and only printed.
 */
package com.garnorio.ccpay.ui;

import android.content.Intent;

class RechargeStarter implements Runnable {
	final CcPayJsBridge bridge;

	public void run() {
		try {
			Intent intent = new Intent();
			intent.setClassName(bridge.fragment.activity, "com.garnorio.ccpay.app.user.MyWalletRechargeCCActivity");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			bridge.fragment.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	RechargeStarter(CcPayJsBridge ccPayJsBridge) {
		bridge = ccPayJsBridge;
	}
}
