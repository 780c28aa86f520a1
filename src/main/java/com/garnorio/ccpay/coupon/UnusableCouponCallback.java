/*
 * Fills the fragment's list with coupons that fail their minimum for this order. The sure button
 * is enabled only when the list is non-empty, and an empty list shows the no-data notice. On
 * failure the content view is restored unless the fragment is finishing.
 */
package com.garnorio.ccpay.coupon;

import android.text.TextUtils;

import com.garnorio.ccpay.bean.CouponBean;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

/**
 * The complement of UsableCouponCallback: keeps only coupons whose minAmount is above orderAmount.
 * Example: order 20 keeps a minimum of 20.01 and drops 20. An empty minAmount counts as 0.
 */
class UnusableCouponCallback extends RequestCallback {
    final UnusableCouponFragment fragment;

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);

        List unusableList = (List) ((ResultPair) result).second;

        // A null or empty result skips the loop and leaves dataList unchanged, so an already empty
        // list ends on the notice.
        if (unusableList != null && !unusableList.isEmpty()) {
            for (CouponBean bean : (List<CouponBean>) unusableList) {
                // A non-numeric minAmount throws NumberFormatException from Double.valueOf.
                if (Double.compare(fragment.orderAmount, (TextUtils.isEmpty(bean.minAmount) ? 0 : Double.valueOf(bean.minAmount))) < 0) {
                    fragment.dataList.add(bean);
                }
            }
        }

        // 优惠券按钮
        fragment.sureButton.setEnabled(!fragment.dataList.isEmpty());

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
        // Skips showContent once the fragment is finishing.
        if (!fragment.isFinishing()) {
            fragment.showContent();
        }
    }

    UnusableCouponCallback(UnusableCouponFragment fragment) {
        this.fragment = fragment;
    }
}
