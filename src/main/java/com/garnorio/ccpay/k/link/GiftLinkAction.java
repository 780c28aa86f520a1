/*
 * Link action whose execute opens, through GiftBagLauncher, the gift detail for the value held in
 * action.
 */
package com.garnorio.ccpay.k.link;

import android.content.Context;

import com.garnorio.ccpay.util.GiftBagLauncher;

/**
 * &lt;gift_id=...&gt;: opens the gift detail.
 */
public class GiftLinkAction extends LinkAction {

	public GiftLinkAction(String text, String action, int start, int end) {
		super(text, action, start, end);
	}

	@Override
	public void execute(Context context) {
		GiftBagLauncher.openGiftDetail(context, action);
	}
}
