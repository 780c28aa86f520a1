/*
 * Paged list of unused coupons, built like the overdue list. The first load requests getNextPage()
 * with ten items via UnusedCouponLoadCallback, and later pages use UnusedCouponMoreCallback. The
 * list end triggers a page only when no footer load is running. Unlike the overdue list, no header
 * view or divider drawable is set.
 */
package com.garnorio.ccpay.ui;

import android.content.Context;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.CouponAdapter;
import com.garnorio.ccpay.adapter.ListAdapter;
import com.garnorio.ccpay.network.request.user.coupon.UnusedCouponRequest;
import com.garnorio.ccpay.fragment.FooterListFragment;
import com.garnorio.ccpay.util.DisplayUtil;

public class UnusedCouponFragment extends FooterListFragment {
	
	@Override
	protected ListAdapter createAdapter() {
		return new CouponAdapter(activity, getDataList());
	}
	
	@Override
	protected final void onReleaseFooter() {
	}

	@Override
	protected void loadData(Context context) {
		new UnusedCouponRequest(context, getNextPage(), 10,
				new UnusedCouponLoadCallback(this)).postRequest();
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
		super.loadNextPage();
		new UnusedCouponRequest(activity, getNextPage(), 10,
				new UnusedCouponMoreCallback(this)).postRequest();
	}
	
	@Override
	protected void initListView(ListView listView) {
		// Only the divider height changes; the default divider drawable is kept.
		super.initListView(listView);
		// 调整一下divider的高度
		listView.setDividerHeight(DisplayUtil.dip2px(activity, 7.5f));
	}
	
}
