/*
 * Shows one gift's details. loadData sends the stored gift id in a detail request, and the
 * request's callback fills the item view and calls bindGift. bindViews only looks up the views and
 * turns on the item's gift icon.
 */
package com.garnorio.ccpay.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.bean.GiftBean;
import com.garnorio.ccpay.network.request.GiftDetailRequest;
import com.garnorio.ccpay.fragment.LoadingFragment;
import com.garnorio.ccpay.util.DateUtil;
import com.garnorio.ccpay.widget.GiftInfoItemLayout;
import com.garnorio.pay.sdk.welfare.R;

public class GiftDetailFragment extends LoadingFragment {
	
	private String giftId;
	/** 礼包项 */
	GiftInfoItemLayout giftItemView;
	/** 礼包说明 */
	private TextView giftDetailText;
	/** 兑换码有效期 */
	private TextView exchangeText;
	/** 使用限制 */
	private TextView useMethodText;

	/**
	 * Has to be set before loadData runs, because the id is read only when the request is built.
	 */
	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	@Override
	protected void bindViews(View view) {
		giftItemView = view.findViewById(R.id.lion_layout_gift_item);
		
		giftDetailText = view.findViewById(R.id.lion_layout_gift_detail_content);
		exchangeText = view.findViewById(R.id.lion_layout_gift_detail_exchange);
		useMethodText = view.findViewById(R.id.lion_layout_gift_detail_use_method);
		
		giftItemView.setIsGiftIconShown(true);
	}

	@Override
	protected void loadData(Context context) {
		super.loadData(context);
		GiftDetailRequest request = new GiftDetailRequest(context, giftId, new GiftDetailCallback(this));
		request.postRequest();
	}
	
	public void bindGift(GiftBean gift) {
		giftDetailText.setText(gift.content);
		// The view's current text, taken from the layout, serves as the format and is filled with
		// the formatted start and end times; a second bindGift call would format the already
		// filled text.
		exchangeText.setText(String.format(exchangeText.getText().toString(), DateUtil.formatDateTime(gift.startTime), DateUtil.formatDateTime(gift.endTime)));
		useMethodText.setText(gift.useMethod);
	}

	@Override
	protected void releaseViews() {
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.lion_fragment_gift_detail;
	}
}
