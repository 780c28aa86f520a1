/*
 * Handles the first page of system messages. It appends them to the fragment's list and enables
 * paging when the total is exactly 10. It then shows an empty-state message or hides the loading
 * view.
 */
package com.garnorio.ccpay.ui;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.pay.sdk.msg.R;

import java.util.List;

/**
 * Description:获取消息列表
 */
class SystemMessageCallback extends RequestCallback {

    final SystemMessageFragment owner;

    SystemMessageCallback(final SystemMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        ResultPair result = (ResultPair) obj;
        owner.addDataList((List) result.second);
        owner.notifyDataSetChanged();
        // 如果请求10条，允许分页
        if (10 == owner.getDataCount()) {
            owner.attachScrollListener();
        }

        if (owner.isEmpty()) {
            // 没内容
            owner.showMessage(owner.getString(R.string.lion_text_system_msg_1));
        } else {
            // 有内容，隐藏视图
            owner.hideLoading();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        owner.showContent();
    }

}
