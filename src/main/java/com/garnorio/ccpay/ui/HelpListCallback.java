/*
 * Handles a page of help entries for DataFragment. It appends them and turns on scroll paging when
 * exactly 10 came back. It then shows an empty notice or hides the loading view, and on failure it
 * shows the content and toasts the message.
 */
package com.garnorio.ccpay.ui;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.pay.sdk.help.R;

import java.util.List;

class HelpListCallback extends RequestCallback {
    final DataFragment owner;

    HelpListCallback(final DataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        ResultPair result = (ResultPair) obj;
        List list = (List) result.second;
        owner.addDataList(list);
        owner.notifyDataSetChanged();

        // 如果请求10条，允许分页
        if (10 == list.size()) {
            owner.attachScrollListener();
        }

        // isEmpty reflects all data the fragment holds, not just this page.
        if (owner.isEmpty()) {
            // 没内容
            owner.showMessage(
                    owner.getString(R.string.lion_text_help_notice)
            );
        } else {
            // 有内容，隐藏视图
            owner.hideLoading();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.showContent();
        ToastUtil.showToast(owner.activity, msg);
    }

}
