/*
 * Appends a further page of system messages unless the fragment is finishing. It stops paging once
 * a page returns any count other than 10, and hides the footer when the request finishes.
 */
package com.garnorio.ccpay.ui;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;

import java.util.List;

/**
 * Description:获取更多消息列表
 */
class SystemMessageMoreCallback extends RequestCallback {
    final SystemMessageFragment owner;

    SystemMessageMoreCallback(final SystemMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        if (!owner.isFinishing()) {
            ResultPair result = (ResultPair) obj;
            List list = (List) result.second;
            owner.addDataList(list);
            owner.notifyDataSetChanged();
            // A short page, for example 4 items, marks the end, so the scroll listener is removed
            // and no more pages are requested.
            if (10 != list.size()) {
                owner.detachScrollListener();
            }
        }
    }

    @Override
    public void onFinish() {
        // Hides the footer that onListEnd showed before requesting the page.
        owner.setFooterVisible(false);
    }
}
