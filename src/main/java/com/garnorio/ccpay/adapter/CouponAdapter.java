/*
 * Turns each CouponBean into CenterListAdapter's four texts: name, amount, minimum order amount
 * and end date. It then marks the row whose couponCode equals the code set through
 * setSelectedCouponCode. The row is selected and gets a different background.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.ccpay.bean.CouponBean;
import com.garnorio.ccpay.util.DateUtil;
import com.garnorio.pay.sdk.user.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * Coupon rows: name, amount, least order amount and end date; the selected coupon is highlighted.
 */
public class CouponAdapter extends CenterListAdapter {
    private String selectedCouponCode = "";

    public CouponAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * "" selects none.
     */
    public void setSelectedCouponCode(String couponCode) {
        // Null becomes "", so the equals call in getView always has a non-null receiver.
        selectedCouponCode = couponCode == null ? "" : couponCode;
    }

    @Override
    protected String[] getTexts(Object item) {
        CouponBean bean = (CouponBean) item;
        // An empty minAmount shows the "no minimum" text instead of the formatted minimum.
        String min = TextUtils.isEmpty(bean.minAmount) ? context.getString(R.string.lion_text_coupon_no_min_amount)
                : context.getString(R.string.lion_text_coupon_min_amount, bean.minAmount);
        // The amount goes through BigDecimal so the text has no trailing zeros: 5.0 becomes "5"
        // and 2.50 becomes "2.5". toPlainString keeps 10.0 as "10" instead of the "1E+1" that
        // stripTrailingZeros alone would print.
        return new String[]{bean.name,
                context.getString(R.string.lion_text_coupon_amount, BigDecimal.valueOf(bean.amount).stripTrailingZeros().toPlainString()),
                min, context.getString(R.string.lion_text_coupon_valid, DateUtil.formatDate(bean.endTime))};
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        boolean selected = selectedCouponCode.equals(((CouponBean) getItem(position)).couponCode);
        row.setSelected(selected);
        // Both states are set on every bind because rows are recycled; setting only the selected
        // case would leave the highlight on whatever coupon reuses that view.
        row.setBackgroundResource(selected ? R.color.lion_common_basic_bg : R.color.lion_common_white);
        return row;
    }
}
