/*
 * Paged message list. loadData asks for page 1 with ten items and MessageLoadCallback. Each time
 * the list end is reached, loadNextPage asks for getNextPage() with MessageMoreCallback. The
 * footer's loading flag stops a second page request from starting while one is pending.
 */
package com.garnorio.ccpay.ui;

import android.content.Context;

import com.garnorio.ccpay.adapter.ListAdapter;
import com.garnorio.ccpay.adapter.MessageAdapter;
import com.garnorio.ccpay.network.request.MessageListRequest;
import com.garnorio.ccpay.fragment.FooterListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 * 
 */
public class MessageFragment extends FooterListFragment {

	private List items = new ArrayList();

	@Override
	protected ListAdapter createAdapter() {
		return new MessageAdapter(activity, getDataList());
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
	protected void onReleaseFooter() {
		// items is nulled after clearing, so a second release call does nothing.
		if (items != null) {
			items.clear();
			items = null;
		}
	}

	@Override
	protected void loadData(Context context) {
		super.loadData(context);
		new MessageListRequest(activity, 1, 10, new MessageLoadCallback(this)).postRequest();
	}

	
	@Override
	protected void loadNextPage() {
		super.loadNextPage();
		new MessageListRequest(activity, getNextPage(), 10, new MessageMoreCallback(this)).postRequest();
	}
	
}
