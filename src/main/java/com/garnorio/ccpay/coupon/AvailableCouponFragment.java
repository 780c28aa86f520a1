/*
 * Lists a game's coupons that meet their minimum for the order, fetched by CouponRequest and
 * filtered in UsableCouponCallback. CouponItemClickListener changes the selected code and the
 * discount when the user taps a row. The sure button then hands both back to a GameCouponActivity
 * host and finishes it. setGameId, setOrderAmount and setSelectedCouponCode should be called
 * before createAdapter and loadData, which read them.
 */
package com.garnorio.ccpay.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.adapter.CouponAdapter;
import com.garnorio.ccpay.adapter.ListAdapter;
import com.garnorio.ccpay.app.user.GameCouponActivity;
import com.garnorio.ccpay.fragment.FooterListFragment;
import com.garnorio.ccpay.network.request.user.coupon.CouponRequest;
import com.garnorio.ccpay.util.DisplayUtil;
import com.garnorio.pay.sdk.user.R;

public class AvailableCouponFragment extends FooterListFragment {

    /**
     * These fields are shared with CouponItemClickListener and UsableCouponCallback, which read
     * and write them directly.
     */
    protected String gameId;
    /**
     * Must be non-null before an item click, which calls equals on it; deselecting sets it to "".
     */
    protected String selectedCouponCode;
    protected double orderAmount;
    /**
     * The selected coupon's amount capped at orderAmount, or 0 after a deselect.
     */
    protected double discountAmount;

    protected TextView sureButton;

    protected CouponAdapter couponAdapter;

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setSelectedCouponCode(String selectedCouponCode) {
        this.selectedCouponCode = selectedCouponCode;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_available_coupon;
    }

    @Override
    protected int getLoadingTargetId() {
        return R.id.lion_activity_available_coupon;
    }

    @Override
    protected void bindViews(View contentView) {
        super.bindViews(contentView);
        sureButton = contentView.findViewById(R.id.lion_activity_available_coupon_use_sure);
        sureButton.setOnClickListener(this);

        listView.setDivider(getResources().getDrawable(R.color.lion_common_transparent));
        listView.setDividerHeight(DisplayUtil.dip2px(activity, 7.5f));
        listView.setOnItemClickListener(new CouponItemClickListener(this));
    }

    @Override
    protected void onReleaseFooter() {

    }

    @Override
    protected ListAdapter createAdapter() {
        couponAdapter = new CouponAdapter(activity, getDataList());
        couponAdapter.setSelectedCouponCode(selectedCouponCode);
        return couponAdapter;
    }

    @Override
    protected void loadData(Context context) {
        // The context argument is unused; the request goes out with the fragment's activity.
        new CouponRequest(activity, gameId, new UsableCouponCallback(this)).postRequest();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        returnSelectedCoupon();
    }

    private void returnSelectedCoupon() {
        // Only a GameCouponActivity host gets a result. Its launching intent is reused, so the
        // result also carries that intent's extras. order_price holds discountAmount.
        if (activity instanceof GameCouponActivity) {
            GameCouponActivity gameCouponActivity = (GameCouponActivity) activity;
            Intent intent = gameCouponActivity.getIntent();
            intent.putExtra("coupon_code", selectedCouponCode);
            intent.putExtra("order_price", discountAmount);
            gameCouponActivity.setResult(Activity.RESULT_OK, intent);
            gameCouponActivity.finish();
        }
    }

}
