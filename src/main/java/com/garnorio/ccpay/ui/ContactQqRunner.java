package com.garnorio.ccpay.ui;

import android.content.Intent;
import android.net.Uri;

class ContactQqRunner implements Runnable {
	final CcPayJsBridge bridge;

	private String qqNumber;

	public void run() {
		String url = (new StringBuilder("mqqwpa://im/chat?chat_type=wpa&uin="))
				.append(qqNumber).toString();
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
		bridge.fragment.activity.startActivity(intent);
	}

	ContactQqRunner(CcPayJsBridge ccPayJsBridge, String qqNumber) {
		bridge = ccPayJsBridge;
		this.qqNumber = qqNumber;
	}
}
