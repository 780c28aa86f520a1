/*
 * Lists gift records page by page. loadData requests page 1. When the list end is reached and no
 * footer load is running, the footer is shown and the next page is requested, with each reply
 * going to a PageCallback tied to its page number.
 */
package com.garnorio.ccpay.ui;

import android.content.Context;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.GiftRecordAdapter;
import com.garnorio.ccpay.network.request.GiftRecordRequest;
import com.garnorio.ccpay.fragment.FooterListFragment;

public class GiftRecordFragment extends FooterListFragment {

	@Override
	protected void loadData(Context context) {
		super.loadData(context);
		requestPage(1);
	}

	private void requestPage(int page) {
		// The 10 here matches the row count PageCallback compares against when deciding whether to
		// keep the scroll listener.
		GiftRecordRequest request = new GiftRecordRequest(activity, page, 10,
				new PageCallback(this, page));
		request.postRequest();
	}

	@Override
	protected void onListEnd() {
		super.onListEnd();
		if (!isFooterLoading()) {
			setFooterVisible(true);
			loadNextPage();
		}
	}

	@Override
	protected void loadNextPage() {
		// getNextPage() is the next page number (pages start at 1).
		requestPage(getNextPage());
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return new GiftRecordAdapter(activity, dataList);
	}

	@Override
	protected void onReleaseFooter() {
		
	}
}
