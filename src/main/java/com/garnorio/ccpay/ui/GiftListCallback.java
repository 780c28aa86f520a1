/*
 * Fills the gift list from a list reply. Each entry is inflated as a gift row, stripped of
 * vertical padding and background, marked as a list item and added to the container. An empty list
 * hides the my-gift-bag entry and the container and shows an empty message; otherwise both are
 * shown and loading is hidden. Failure only shows the content area.
 */
package com.garnorio.ccpay.ui;

import android.view.View;

import com.garnorio.ccpay.bean.GiftBean;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.util.LayoutUtils;
import com.garnorio.ccpay.widget.GiftInfoItemLayout;
import com.garnorio.pay.sdk.welfare.R;

import java.util.List;

class GiftListCallback extends RequestCallback {

	final GiftListFragment fragment;

	@Override
	public void onSuccess(Object obj) {
		ResultPair pair = (ResultPair) obj;
		List list = (List) pair.second;
		// Clearing first keeps a repeated reply from adding duplicate rows.
		fragment.giftContainer.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			GiftInfoItemLayout item = (GiftInfoItemLayout) LayoutUtils
					.inflate(fragment.activity, R.layout.lion_layout_gift_item);
			item.setPadding(item.getPaddingLeft(), 0, item.getPaddingRight(), 0);
			item.setBackgroundResource(0);
			fragment.giftContainer.addView(item);
			GiftBean bean = (GiftBean) list.get(i);
			bean.listItem = true;
			item.setEntityGiftBean(bean);
		}

		if (list.isEmpty()) {
			fragment.myGiftBagView.setVisibility(View.GONE);
			fragment.giftContainer.setVisibility(View.GONE);
			fragment.showMessage(fragment
					.getString(R.string.lion_text_gift_empty));
		} else {
			fragment.myGiftBagView.setVisibility(View.VISIBLE);
			fragment.giftContainer.setVisibility(View.VISIBLE);
			fragment.hideLoading();
		}
	}

	@Override
	public void onFailure(int code, String message) {
		fragment.showContent();
	}

	GiftListCallback(GiftListFragment fragment) {
		this.fragment = fragment;
	}
}
