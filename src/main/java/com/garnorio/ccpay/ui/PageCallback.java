/*
 * Applies one page reply to a footer list: rows are appended and the list refreshed. Loading more
 * on scroll stays on only when exactly 10 rows came back, and an empty list shows a blank message.
 * A failure on page 1 shows the content area, and onFinish hides the footer for later pages.
 */
package com.garnorio.ccpay.ui;

import com.garnorio.ccpay.fragment.FooterListFragment;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;

import java.util.List;

/**
 * One page of a paged list (gift records, a plate's posts): page 1 is the first.
 */
public class PageCallback extends RequestCallback {

	final FooterListFragment fragment;
	final int page;

	@Override
	public void onSuccess(Object obj) {
		// Replies that arrive while the fragment is finishing are dropped.
		if (!fragment.isFinishing()) {
			ResultPair pair = (ResultPair) obj;
			List list = (List) pair.second;
			fragment.addDataList(list);
			fragment.notifyDataSetChanged();
			// A full page of 10 means more rows may follow; a shorter page, e.g. 7 rows, detaches
			// the listener so no further page is requested.
			if (10 == list.size()) {
				fragment.attachScrollListener();
			} else {
				fragment.detachScrollListener();
			}
			if (fragment.isEmpty()) {
				fragment.showMessage("");
			} else {
				fragment.hideLoading();
			}
		}
	}

	@Override
	public void onFailure(int code, String message) {
		if (page == 1) {
			fragment.showContent();
		}
	}

	@Override
	public void onFinish() {
		if (page > 1) {
			fragment.setFooterVisible(false);
		}
	}

	public PageCallback(FooterListFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}
}
