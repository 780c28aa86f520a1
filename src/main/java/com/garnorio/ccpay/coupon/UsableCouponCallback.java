package com.garnorio.ccpay.coupon;

import android.text.TextUtils;

import com.garnorio.ccpay.bean.CouponBean;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

/**
 * Keeps only coupons whose minAmount is at most orderAmount. Example: order 20 keeps a minimum of
 * 20 and drops 20.01. An empty minAmount counts as 0, as on click.
 */
class UsableCouponCallback extends RequestCallback {
    final AvailableCouponFragment fragment;

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);

        List usableList = (List) ((ResultPair) result).second;
        if (usableList != null && !usableList.isEmpty()) {
            for (CouponBean bean : (List<CouponBean>) usableList) {
                if (Double.compare(fragment.orderAmount, (TextUtils.isEmpty(bean.minAmount) ? 0 : Double.valueOf(bean.minAmount))) >= 0) {
                    fragment.dataList.add(bean);
                    // The coupon chosen before gets its discount as on click, for a sure without a click.
                    if (bean.couponCode.equals(fragment.selectedCouponCode)) {
                        fragment.discountAmount = Math.min(fragment.orderAmount, bean.amount);
                    }
                }
            }
        }

        // 优惠券按钮
        fragment.sureButton.setEnabled(!fragment.dataList.isEmpty());

        // An empty result shows the no-data notice instead of the list.
        if (fragment.dataList.isEmpty()) {
            fragment.showMessage(fragment.getString(R.string.lion_text_available_coupon_no_data_notice));
        } else {
            fragment.hideLoading();
            fragment.notifyDataSetChanged();
        }

    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        if (!fragment.isFinishing()) {
            fragment.showContent();
        }
    }

    UsableCouponCallback(AvailableCouponFragment fragment) {
        this.fragment = fragment;
    }
}
