/*
 * Exposes app actions to page JavaScript; WebViewFragment registers it as "ccpayJs". Each
 * @JavascriptInterface method wraps its work in a small Runnable that holds this bridge and the
 * argument. That Runnable goes to fragment.post instead of acting on the JavaScript calling
 * thread. The runners reach the activity through bridge.fragment.
 */
package com.garnorio.ccpay.ui;

import android.webkit.JavascriptInterface;

import com.garnorio.ccpay.js.CcPayJs;
import com.garnorio.ccpay.util.LogUtil;

class CcPayJsBridge extends CcPayJs {
	final WebViewFragment fragment;

	@Override
	@JavascriptInterface
	public void toRecharge() {
		fragment.post(new RechargeStarter(this));
	}
	
	@Override
	@JavascriptInterface
	public void callPhone(final String phone) {
		// The base implementation runs first, then the number is also copied to the clipboard with
		// a toast.
		super.callPhone(phone);
		fragment.post(new CopyTextRunner(this, phone));
	}

	@Override
	@JavascriptInterface
	public void contactQQ(final String qqNumber) {
		fragment.post(new ContactQqRunner(this, qqNumber));
	}

	/**
	 * 跳转QQ群聊窗口
	 */
	@JavascriptInterface
	public void joinQQGroup(final String joinKey) {
		fragment.post(new JoinQqGroupRunner(this, joinKey));
	}

	@JavascriptInterface
	public void chatQQ(final String qq) {
		// Uses the same runner as contactQQ, so both entry points open a chat the same way.
		fragment.post(new ContactQqRunner(this, qq));
	}

	@Override
	@JavascriptInterface
	public void openOuterUrl(final String url) {
		fragment.post(new OpenOuterUrlRunner(this, url));
	}

	@Override
	@JavascriptInterface
	public void openUrl(final String url) {
		super.openUrl(url);
		LogUtil.log("openUrl:" + url);
		fragment.post(new DownloadStarter(this, url));
	}
	
	CcPayJsBridge(WebViewFragment webViewFragment) {
		fragment = webViewFragment;
	}
}
