/*
 * Forwards WebView page events to WebViewFragment: page finish goes to onPageLoaded, load errors
 * to showContent and URL interception to shouldOverrideUrl. Each resource load also notifies the
 * optional loadListener.
 */
package com.garnorio.ccpay.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
	final WebViewFragment fragment;

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		fragment.onPageLoaded(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// As on every failure path, the overlay gives way to the page.
		fragment.showContent();
	}

	@Override
	public void onLoadResource(WebView webView, String url) {
		super.onLoadResource(webView, url);
		// This runs on every resource load, so layout is requested and the listener notified many
		// times per page.
		webView.requestLayout();

		if (fragment.loadListener != null)
			fragment.loadListener.onLoad();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A true result from the fragment hook keeps the WebView from loading the URL itself.
		if (fragment.shouldOverrideUrl(view, url))
			return true;
		return super.shouldOverrideUrlLoading(view, url);
	}

	WebPageClient(WebViewFragment webViewFragment) {
		fragment = webViewFragment;
	}
}
