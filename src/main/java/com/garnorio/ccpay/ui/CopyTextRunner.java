/*
 * Deferred task for CcPayJsBridge.callPhone: copies the given text to the clipboard, then shows a
 * toast of the copied prefix followed by that text.
 */
package com.garnorio.ccpay.ui;

import com.garnorio.ccpay.util.ClipboardUtil;
import com.garnorio.ccpay.util.ToastUtil;

class CopyTextRunner implements Runnable {
	final CcPayJsBridge bridge;

	private String copyText;

	public void run() {
		ClipboardUtil.copyText(bridge.fragment.activity, copyText);
        ToastUtil.showToast(bridge.fragment.activity, "已复制" + copyText);
	}

	CopyTextRunner(CcPayJsBridge ccPayJsBridge, String copyText) {
		bridge = ccPayJsBridge;
		this.copyText = copyText;
	}
}
