package com.garnorio.ccpay.coupon;

import android.content.Context;

import com.garnorio.ccpay.network.request.user.coupon.CouponRequest;

/**
 * The picker's second tab: the user's coupons whose minimum is above the order amount. Tapping one
 * is refused with a toast (CouponItemClickListener).
 */
public class UnusableCouponFragment extends AvailableCouponFragment {

    @Override
    protected void loadData(Context context) {
        new CouponRequest(activity, gameId, new UnusableCouponCallback(this)).postRequest();
    }
}
