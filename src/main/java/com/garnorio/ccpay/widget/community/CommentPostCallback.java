/*
 * Handles the reply to a comment post from a CommentBarLayout. On success it empties the bar's
 * input and hands the returned comment, with the bar's entityCommentBean, to the bar's callback.
 * On failure it toasts the server message, and onFinish turns the send button back on.
 */
package com.garnorio.ccpay.widget.community;

import android.view.View;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.util.ToastUtil;

/**
 * The comment posted: the field is cleared and the comment goes to the list.
 */
class CommentPostCallback extends RequestCallback {
    final CommentBarLayout bar;
    final View sendButton;

    CommentPostCallback(CommentBarLayout bar, View sendButton) {
        this.bar = bar;
        this.sendButton = sendButton;
    }

    @Override
    public void onSuccess(Object result) {
        bar.input.getText().clear();
        if (bar.callback != null) {
            // The result must be a ResultPair whose second element is a CommentBean, or the casts
            // throw.
            bar.callback.onCommentLoaded(bar.entityCommentBean, (CommentBean) ((ResultPair) result).second);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtil.showToast(bar.getContext(), message);
    }

    @Override
    public void onFinish() {
        sendButton.setEnabled(true);
    }
}
