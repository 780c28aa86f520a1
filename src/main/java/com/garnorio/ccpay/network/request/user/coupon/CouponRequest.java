package com.garnorio.ccpay.network.request.user.coupon;

import android.content.Context;

import com.garnorio.ccpay.bean.CouponBean;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.request.BaseRequest;

/** The user's coupons that can still be used in the game (no paging); the pay flow splits them by the order's amount. */
public class CouponRequest extends BaseRequest {
    public CouponRequest(Context context, String gameId, RequestCallback callback) {
        super(context, callback);
        put("game_id", gameId);
    }

    @Override
    protected String getPath() {
        return "pay/coupon/list";
    }

    @Override
    protected Object parse(Object data) {
        return listFromJson(data, CouponBean[].class);
    }
}
