package com.garnorio.ccpay.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.garnorio.ccpay.util.ConfigUtils;
import com.garnorio.ccpay.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信内网页支付
 */
public class WxPayWebFragment extends WebViewFragment {

	WxPayResultListener payListener;

	@Override
	protected void bindViews(View view) {
		super.bindViews(view);
		// Page scripts call this object by the name "weixinPayListener", so renaming it breaks
		// those calls.
		addJavascriptInterface(new WxPayJsListener(this), "weixinPayListener");
	}

	@Override
	protected Map getHeaders() {
		Map map = new HashMap();
		// The pay page checks the Referer against the merchant's registered domain (a config value).
		map.put("Referer", ConfigUtils.getValue(activity, "wx_pay_referer"));
		return map;
	}

	@Override
	public void onPageLoaded(WebView view, String url) {

	}

	@Override
	public boolean shouldOverrideUrl(WebView webview, String url) {
		LogUtil.log(url);
		// 微信支付链接交给微信客户端处理
		if (url != null && url.startsWith("weixin://")) {
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}

	public void setPayListener(WxPayResultListener payListener) {
		this.payListener = payListener;
	}

	@Override
	public void releaseViews() {
		super.releaseViews();
		// Clearing the listener lets a late pay result find no listener after the views are
		// released.
		payListener = null;
	}

}
