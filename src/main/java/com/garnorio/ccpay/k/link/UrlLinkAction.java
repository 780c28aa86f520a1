/*
 * Link action that opens the web page at action, passing the link's text as both trailing launcher
 * arguments.
 */
package com.garnorio.ccpay.k.link;

import android.content.Context;

import com.garnorio.ccpay.util.launcher.WebPageLauncher;

/**
 * &lt;url=...&gt;: opens the web page.
 */
public class UrlLinkAction extends LinkAction {

	public UrlLinkAction(String text, String action, int start, int end) {
		super(text, action, start, end);
	}

	@Override
	public void execute(Context context) {
		WebPageLauncher.launch(context, action, text, text);
	}
}
