/*
 * Handles a tap on a coupon row. A coupon whose minimum is above the order amount only shows a
 * toast. Tapping the selected coupon again deselects it and zeroes the discount. Any other coupon
 * becomes the selection, and the adapter is refreshed.
 */
package com.garnorio.ccpay.coupon;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.garnorio.ccpay.bean.CouponBean;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.pay.sdk.user.R;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final AvailableCouponFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CouponBean couponBean = (CouponBean) fragment.dataList.get(position);

        // An empty minAmount counts as 0, and a non-numeric one throws NumberFormatException.
        // Example: order 30 with minimum "40" shows the toast.
        if (fragment.orderAmount < (!TextUtils.isEmpty(couponBean.minAmount) ? Double.parseDouble(couponBean.minAmount) : 0)) {
            if (!fragment.isFinishing()) {
                ToastUtil.showToast(fragment.activity, R.string.lion_toast_not_less_than_minimum_amount_error);
            }
        } else {
            if (fragment.selectedCouponCode.equals(couponBean.couponCode)) {
                fragment.selectedCouponCode = "";
                fragment.discountAmount = 0;
            } else {
                fragment.selectedCouponCode = couponBean.couponCode;
                // The discount is capped at the order amount: order 30 with a coupon worth 50
                // gives 30, and a coupon worth 10 gives 10.
                if (fragment.orderAmount < couponBean.amount) {
                    fragment.discountAmount = fragment.orderAmount;
                } else {
                    fragment.discountAmount = couponBean.amount;
                }
            }
            fragment.couponAdapter.setSelectedCouponCode(fragment.selectedCouponCode);
            fragment.couponAdapter.notifyDataSetChanged();
        }
    }

    CouponItemClickListener(AvailableCouponFragment fragment) {
        this.fragment = fragment;
    }
}
