/*
 * Routes page JavaScript alert and confirm dialogs to WebViewFragment's showAlert and showConfirm.
 * Returning true tells the WebView the app handles the dialog, so that code must confirm or cancel
 * the JsResult.
 */
package com.garnorio.ccpay.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeHandler extends WebChromeClient {
	final WebViewFragment fragment;

	public boolean onJsAlert(WebView view, String url, String message,
	                         JsResult result) {
		fragment.showAlert(view, url, message, result);
		return true;
	}

	public boolean onJsConfirm(WebView view, String url, String message,
	                           JsResult result) {
		fragment.showConfirm(view, url, message, result);
		return true;
	}

	WebChromeHandler(WebViewFragment webViewFragment) {
		fragment = webViewFragment;
	}
}
