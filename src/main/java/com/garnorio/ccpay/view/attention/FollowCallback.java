/*
 * Applies the server's answer to a follow toggle on its PlateDetailAttentionView. On success the
 * answered state replaces the local one; on failure the message is shown as a toast. When
 * finished, the button is enabled again.
 */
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
    public void onSuccess(Object result) {
        // The button's label and selected state come from the server's Boolean, not from the state
        // the tap requested.
        view.setAttended((Boolean) ((ResultPair) result).second);
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtil.showToast(view.getContext(), message);
    }

    @Override
    public void onFinish() {
        // Re-enables the button that onClick disabled, so at most one follow request is pending
        // per view.
        view.setEnabled(true);
    }
}
