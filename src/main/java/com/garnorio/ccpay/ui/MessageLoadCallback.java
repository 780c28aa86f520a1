/*
 * Handles the first message page: appends ResultPair.second, refreshes the adapter, and enables
 * scroll paging only when the list holds exactly ten entries, a full first page. It then shows the
 * empty-list text or hides the loader.
 */
package com.garnorio.ccpay.ui;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.pay.sdk.msg.R;

import java.util.List;

class MessageLoadCallback extends RequestCallback {
	final MessageFragment fragment;

	public void onSuccess(Object obj) {
		super.onSuccess(obj);
		ResultPair data = (ResultPair) obj;
		List msgList = (List) data.second;
		fragment.addDataList(msgList);
		fragment.notifyDataSetChanged();

		if (10 == fragment.getDataCount())
			fragment.attachScrollListener();
		if (fragment.isEmpty())
			fragment.showMessage(fragment.getString(R.string.lion_text_system_msg_1));
		else
			fragment.hideLoading();
	}

	public void onFailure(int code, String message) {
		super.onFailure(code, message);
		// On failure the content view replaces the loader.
		fragment.showContent();
	}

	MessageLoadCallback(MessageFragment messageFragment) {
		fragment = messageFragment;
	}
}
