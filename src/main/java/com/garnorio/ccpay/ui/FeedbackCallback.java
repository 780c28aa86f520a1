/*
 * Drives the feedback submission UI from request events. It shows the loading dialog on start, and
 * on success toasts the request's message and clears both inputs. It toasts the error on failure
 * and dismisses the dialog in onFinish.
 */
package com.garnorio.ccpay.ui;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.util.ToastUtil;

/**
 * Description:提交反馈结果
 */
class FeedbackCallback extends RequestCallback {
    final FeedbackFragment owner;

    FeedbackCallback(final FeedbackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.showDlgLoading();
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        if (!owner.isFinishing()) {
            // The message is read from the FeedbackRequest object that submitFeedback stored on
            // the fragment.
            ToastUtil.showToast(owner.activity, owner.feedbackRequest.msg);
            owner.contentInput.getText().clear();
            owner.contactInput.getText().clear();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.dismissDlgLoading();
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        if (!owner.isFinishing()) {
            ToastUtil.showToast(owner.activity, msg);
        }
    }
}
