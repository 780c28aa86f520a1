/*
 * Request callback for the rebate info. On success it puts the returned bean into a new
 * RebateFragment and opens it in a titled activity; on failure it shows the server's message as a
 * toast.
 */
package com.garnorio.ccpay.sdk;

import android.app.Activity;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.bean.RebateInfoBean;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.ui.RebateFragment;
import com.garnorio.ccpay.util.ToastUtil;

/**
 * Opens the rebate screen with the info the server sent.
 */
class RebateInfoCallback extends RequestCallback {
    private final Activity activity;
    private final String title;

    RebateInfoCallback(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onSuccess(Object result) {
        RebateFragment fragment = new RebateFragment();
        // The result must be a ResultPair whose second value is a RebateInfoBean; any other shape
        // throws ClassCastException here.
        fragment.setRebateInfo((RebateInfoBean) ((ResultPair) result).second);
        BaseTitleFragmentActivity.start(activity, title, fragment);
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtil.showToast(activity, message);
    }
}
