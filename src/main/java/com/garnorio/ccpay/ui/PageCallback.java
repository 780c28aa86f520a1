package com.garnorio.ccpay.ui;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;

import java.util.List;

class PageCallback extends RequestCallback {

	final GiftRecordFragment fragment;
	final int page;

	@Override
	public void onSuccess(Object obj) {
		if (!fragment.isFinishing()) {
			ResultPair pair = (ResultPair) obj;
			List list = (List) pair.second;
			fragment.addDataList(list);
			fragment.notifyDataSetChanged();
			// A full page of 10 means more may exist, so scroll paging stays on. A shorter page
			// ends paging.
			if (10 == list.size()) {
				fragment.attachScrollListener();
			} else {
				fragment.detachScrollListener();
			}
			// If nothing has loaded after the append, a blank message is shown instead of the
			// list.
			if (fragment.isEmpty()) {
				fragment.showMessage("");
			} else {
				fragment.hideLoading();
			}
		}
	}

	@Override
	public void onFailure(int i, String s) {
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

	PageCallback(GiftRecordFragment giftrecordfragment, int i) {
		fragment = giftrecordfragment;
		page = i;
	}
}
