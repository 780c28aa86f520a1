/*
 * Passes the gift list fragment's activity to GiftBagLauncher.openMyGiftBag when the my-gift-bag
 * view is clicked.
 */
package com.garnorio.ccpay.ui;

import android.view.View;

import com.garnorio.ccpay.util.GiftBagLauncher;

class MyGiftBagClickListener implements View.OnClickListener {

	final GiftListFragment fragment;

	@Override
	public void onClick(View view) {
		GiftBagLauncher.openMyGiftBag(fragment.activity);
	}

	MyGiftBagClickListener(GiftListFragment fragment) {
		this.fragment = fragment;
	}
}
