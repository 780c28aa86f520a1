/*
 * Clickable link span created by RebateFragment.setNoticeText; a tap opens the URL cut from the
 * notice text through IntentUtil.openUrl.
 */
package com.garnorio.ccpay.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import com.garnorio.ccpay.util.IntentUtil;

class ViewDetailSpan extends ClickableSpan {
	final RebateFragment fragment;

	private String url;

	public void onClick(View view) {
		IntentUtil.openUrl(fragment.activity, url);
	}

	ViewDetailSpan(RebateFragment rebateFragment, String url) {
		fragment = rebateFragment;
		this.url = url;
	}
}
