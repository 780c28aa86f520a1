/*
 * Hosts a configured WebView. bindViews turns on JavaScript and DOM storage, installs
 * WebPageClient and WebChromeHandler, registers CcPayJsBridge as ccpayJs, and sets a download
 * listener. loadData then loads url, with headers when getHeaders returns any. Page events come
 * back through onPageLoaded, shouldOverrideUrl, showAlert and showConfirm, which subclasses may
 * override. setUrl and setHideLoadingOnInit must be called before loading, and releaseViews tears
 * everything down.
 */
package com.garnorio.ccpay.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.dialog.NoticeDialog;
import com.garnorio.ccpay.fragment.LoadingFragment;
import com.garnorio.ccpay.util.CommonParams;

import java.util.Map;

/**
 * 网页界面
 * 
 */
public class WebViewFragment extends LoadingFragment {

	protected WebView mWebView;
	protected WebSettings webSettings;
	protected String url;
	protected boolean hideLoadingOnInit;
	protected long downloadId = -1;
	protected PageLoadListener loadListener;
	protected NoticeDialog dialog;
	/**
	 * Package-visible; releaseViews unregisters it from the activity if it is set.
	 */
	BroadcastReceiver downloadReceiver;

	/**
	 * Subclasses return extra request headers; null makes loadData use the plain loadUrl.
	 */
	protected Map getHeaders() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_layout_webview;
	}

	@Override
	protected void bindViews(View contentView) {
		mWebView = contentView.findViewById(R.id.lion_layout_webview);
		webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setDomStorageEnabled(true);
		// Fixes text at 100% so the system font scale does not resize page text.
		webSettings.setTextZoom(100);

		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mWebView.setWebViewClient(new WebPageClient(this));
		mWebView.setWebChromeClient(new WebChromeHandler(this));
		// Removes the searchBoxJavaBridge_ interface that the platform injected on API levels 11
		// through 18. The level is read from CommonParams.
		if (CommonParams.getInstance(activity).sdkVersion >= Build.VERSION_CODES.HONEYCOMB
				&& CommonParams.getInstance(activity).sdkVersion <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
		}

		addJavascriptInterface(new CcPayJsBridge(this), "ccpayJs");

		mWebView.setDownloadListener(new WebDownloadListener(this));
	}

	public void showAlert(WebView view, String url, String message,
			final JsResult result) {
		showDialog("", message, null, null);
		// The alert is confirmed at once, not on dismissal, so the page script continues while the
		// dialog is still shown.
		result.confirm();
	}

	public void showConfirm(WebView view, String url, String message,
			final JsResult result) {
		// Both listeners receive the JsResult, which must be resolved before the page's confirm()
		// call returns.
		showDialog("", message, new ConfirmClickListener(this, result), new CancelClickListener(this, result));
	}

	public void onPageLoaded(WebView view, String url) {
		hideLoading();
	}

	public boolean shouldOverrideUrl(WebView view, String url) {
		return false;
	}

	public void addJavascriptInterface(Object object, String name) {
		// mWebView is null before binding and after releaseViews, so late calls do nothing.
		if (mWebView != null)
			mWebView.addJavascriptInterface(object, name);
	}

	@Override
	protected void initData() {
		super.initData();
		if (hideLoadingOnInit) {
			hideLoading();
		}
	}

	@Override
	protected int getLoadingTargetId() {
		return R.id.lion_layout_webview;
	}

	@Override
	protected void loadData(Context context) {
		// With no url set nothing is loaded. getHeaders is called twice, so it must give the same
		// answer both times.
		if (url != null) {
			if (getHeaders() != null){
				mWebView.loadUrl(url, getHeaders());	
			}else{
				mWebView.loadUrl(url);
			}
		}
	}

	@Override
	public boolean handleBackPressed() {
		// Back first steps through WebView history; the base handler runs only when no history is
		// left.
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.handleBackPressed();
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setHideLoadingOnInit(boolean hideLoadingOnInit) {
		this.hideLoadingOnInit = hideLoadingOnInit;
	}

	public void showDialog(String title, String notice,
			View.OnClickListener sureListener, View.OnClickListener closeListener) {
		// dismissDialog always leaves dialog null, so the check below always passes and each call
		// replaces any open dialog with a new one.
		dismissDialog();
		if (dialog == null) {
			dialog = new NoticeDialog(activity);
			dialog.setTitle(title);
			dialog.setNotice(notice);
			dialog.setSureListener(sureListener);
			dialog.setCloseListener(closeListener);
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	protected void releaseViews() {
		// The dialog and receiver go first, then the WebView is stopped, emptied, hidden and
		// destroyed. No WebView method may be called after destroy, so the field is nulled.
		dismissDialog();
		if (downloadReceiver != null) {
			activity.unregisterReceiver(downloadReceiver);
			downloadReceiver = null;
		}
		
		loadListener = null;
		
		if (mWebView != null) {
			mWebView.stopLoading();
			mWebView.removeAllViews();
			mWebView.setVisibility(View.GONE);
			mWebView.destroy();
			mWebView = null;
		}
		webSettings = null;

		url = null;
	}

}
