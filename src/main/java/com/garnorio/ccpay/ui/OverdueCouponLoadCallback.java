/*
 * Handles the first overdue-coupon page: appends ResultPair.second and refreshes, enabling scroll
 * paging only if this page returned exactly ten coupons. An empty list shows the no-overdue-coupon
 * text; otherwise the loader hides. Failure only shows content.
 */
package com.garnorio.ccpay.ui;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

class OverdueCouponLoadCallback extends RequestCallback {
	final OverdueCouponFragment fragment;

	public void onSuccess(Object obj) {
		ResultPair data = (ResultPair) obj;
		List couponList = (List) data.second;
		fragment.addDataList(couponList);
		fragment.notifyDataSetChanged();

		if (10 == couponList.size())
			fragment.attachScrollListener();
		if (fragment.isEmpty())
			fragment.showMessage(fragment.getString(R.string.lion_text_temporarily_no_overdue_coupon));
		else
			fragment.hideLoading();
	}

	public void onFailure(int code, String message) {
		fragment.showContent();
	}

	OverdueCouponLoadCallback(OverdueCouponFragment overdueCouponFragment) {
		fragment = overdueCouponFragment;
	}
}
