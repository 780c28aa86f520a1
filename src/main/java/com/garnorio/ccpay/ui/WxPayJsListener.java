/*
 * JavaScript bridge calls run off the main thread, so the pay result is wrapped in a
 * PayResultNotifier and handed to the fragment's post().
 */
package com.garnorio.ccpay.ui;

import android.webkit.JavascriptInterface;

import com.garnorio.ccpay.js.WxPayJs;

class WxPayJsListener extends WxPayJs {

	final WxPayWebFragment page;

	@Override
	@JavascriptInterface
	public void onPayResult(final int ret) {
		page.post(new PayResultNotifier(this, ret));
	}

	WxPayJsListener(WxPayWebFragment page) {
		this.page = page;
	}
}
