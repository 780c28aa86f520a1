/*
 * Appends the next page of messages to the fragment and stops paging on a short page; onFinish
 * hides the loading footer.
 */
package com.garnorio.ccpay.ui;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;

import java.util.List;

class MessageMoreCallback extends RequestCallback {
	final MessageFragment fragment;

	public void onSuccess(Object obj) {
		// A fragment that is finishing is left untouched.
		if (!fragment.isFinishing()) {
			ResultPair data = (ResultPair) obj;
			List msgList = (List) data.second;
			fragment.addDataList(msgList);
			fragment.notifyDataSetChanged();

			// A full page of 10 may have more after it; a page of 7 is the last, so the scroll
			// listener is detached.
			if (10 != msgList.size())
				fragment.detachScrollListener();
		}
	}

	public void onFinish() {
		fragment.setFooterVisible(false);
	}

	MessageMoreCallback(MessageFragment messageFragment) {
		fragment = messageFragment;
	}
}
