/*
 * Handles the gift detail reply. On success it passes the gift bean to the item view, disables
 * that view, fills the detail texts through bindGift and hides loading. On failure it only shows
 * the content area.
 */
package com.garnorio.ccpay.ui;

import com.garnorio.ccpay.bean.GiftBean;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;

class GiftDetailCallback extends RequestCallback {

	final GiftDetailFragment fragment;
	
	@Override
	public void onSuccess(Object obj) {
		ResultPair pair = (ResultPair) obj;
		GiftBean bean = (GiftBean) pair.second;
		fragment.giftItemView.setEntityGiftBean(bean);
		fragment.giftItemView.setEnabled(false);
		fragment.bindGift(bean);
		fragment.hideLoading();
	}
    
	@Override
	public void onFailure(int code, String message) {
		fragment.showContent();
	}

	GiftDetailCallback(GiftDetailFragment fragment) {
		this.fragment = fragment;
	}
}
