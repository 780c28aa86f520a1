/*
 * Paged list of overdue coupons drawn by CouponAdapter. The first load and each later page both
 * request getNextPage() with ten items. The first load uses OverdueCouponLoadCallback and later
 * pages use OverdueCouponMoreCallback. Reaching the list end starts a page only when no footer
 * load is running.
 */
package com.garnorio.ccpay.ui;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.CouponAdapter;
import com.garnorio.ccpay.adapter.ListAdapter;
import com.garnorio.ccpay.network.request.user.coupon.OverdueCouponRequest;
import com.garnorio.ccpay.fragment.FooterListFragment;
import com.garnorio.ccpay.util.DisplayUtil;
import com.garnorio.pay.sdk.user.R;

public class OverdueCouponFragment extends FooterListFragment {
	
	@Override
	protected ListAdapter createAdapter() {
		return new CouponAdapter(activity, getDataList());
	}
	
	@Override
	protected void onReleaseFooter() {
	}
	
	@Override
	protected void loadData(Context context) {
		new OverdueCouponRequest(context, getNextPage(), 10, new OverdueCouponLoadCallback(this)).postRequest();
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
		new OverdueCouponRequest(activity, getNextPage(), 10, new OverdueCouponMoreCallback(this)).postRequest();
	}

	@Override
	protected void initListView(ListView listView) {
		super.initListView(listView);
		// A zero-size header lets the list draw its 7.5dp divider above the first coupon too,
		// giving it the same top gap as between coupons.
		View headerView = new View(activity);
		headerView.setLayoutParams(new AbsListView.LayoutParams(0, 0));
		listView.addHeaderView(headerView);
		listView.setDivider(getResources().getDrawable(R.color.lion_common_basic_bg));
		// 调整一下divider的高度
		listView.setDividerHeight(DisplayUtil.dip2px(activity, 7.5f));
	}
	
}
