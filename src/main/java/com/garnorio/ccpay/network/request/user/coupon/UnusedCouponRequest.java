/*
 * Pages through the user's unused coupons with page and page_size, using the same form and
 * CouponBean list as OverdueCouponRequest but at another path.
 */
package com.garnorio.ccpay.network.request.user.coupon;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.bean.CouponBean;
import com.garnorio.ccpay.network.request.BaseRequest;

/** The user's unused coupons for the current game, a page of them. */
public class UnusedCouponRequest extends BaseRequest {
    public UnusedCouponRequest(Context context, int page, int pageSize, RequestCallback callback) {
        super(context, callback);
        // No game id goes in the form; only the page and its size are sent.
        put("page", page);
        put("page_size", pageSize);
    }

    @Override
    protected String getPath() {
        return "coupon/unused";
    }

    @Override
    protected Object parse(Object data) {
        // The response array becomes a list of CouponBean.
        return listFromJson(data, CouponBean[].class);
    }
}
