/*
 * Shows the gifts of the current app. bindViews reads the app id from the SDK and wires up the
 * my-gift-bag entry. loadData posts one list request, and its callback builds the rows into
 * giftContainer.
 */
package com.garnorio.ccpay.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.ccpay.network.request.GiftListRequest;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.fragment.LoadingFragment;
import com.garnorio.pay.sdk.welfare.R;

public class GiftListFragment extends LoadingFragment {

	ViewGroup myGiftBagView;
	ViewGroup giftContainer;

	/**
	 * Stays 0 until bindViews reads the id from the SDK; requestGiftList sends it as text.
	 */
	private int mAppId = 0;

	@Override
	protected void bindViews(View view) {
		mAppId = SDK.getInstance().getAppId();

		/** 我的礼包 */
		myGiftBagView = view.findViewById(R.id.lion_fragment_game_detail_gift_view_my_gift_bag);

		/** 礼包 */
		giftContainer = view.findViewById(R.id.lion_fragment_game_detail_gift_content);

		myGiftBagView.setOnClickListener(new MyGiftBagClickListener(this));
	}
	
	@Override
	protected void loadData(Context context) {
		super.loadData(context);
		requestGiftList();
	}

	private void requestGiftList() {
		// Sent once per loadData call with the fixed arguments 1 and 50; no later request follows,
		// so there is no paging here.
		GiftListRequest request = new GiftListRequest(activity,
				String.valueOf(mAppId), 1, 50, new GiftListCallback(this));
		request.postRequest();
	}

	@Override
	protected void releaseViews() {
		
	}

	@Override
	protected int getLoadingTargetId() {
		return R.id.lion_fragment_gift;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_fragment_gift;
	}
}
