package com.garnorio.ccpay.view.attention;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.util.ToastUtil;

/**
 * Shows the follow state the server answered; a refusal is shown as a toast.
 */
class FollowCallback extends RequestCallback {
    final PlateDetailAttentionView view;

    FollowCallback(PlateDetailAttentionView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Object obj) {
        view.setAttended((Boolean) ((ResultPair) obj).second);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.showToast(view.getContext(), msg);
    }

    @Override
    public void onFinish() {
        view.setEnabled(true);
    }
}
