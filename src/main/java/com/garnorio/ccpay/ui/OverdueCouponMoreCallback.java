/*
 * Appends the next page of expired coupons to the fragment and stops paging on a short page;
 * onFinish hides the loading footer.
 */
package com.garnorio.ccpay.ui;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;

import java.util.List;

class OverdueCouponMoreCallback extends RequestCallback {
	final OverdueCouponFragment fragment;

	public void onSuccess(Object obj) {
		ResultPair data = (ResultPair) obj;
		List couponList = (List) data.second;
		fragment.addDataList(couponList);
		fragment.notifyDataSetChanged();

		// A full page of 10 may have more after it; a page of 7 is the last, so the scroll
		// listener is detached.
		if (10 != couponList.size())
			fragment.detachScrollListener();
	}

	public void onFinish() {
		fragment.setFooterVisible(false);
	}

	OverdueCouponMoreCallback(OverdueCouponFragment overdueCouponFragment) {
		fragment = overdueCouponFragment;
	}
}
