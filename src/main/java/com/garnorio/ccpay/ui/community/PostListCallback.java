package com.garnorio.ccpay.ui.community;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;

import java.util.List;

/**
 * Appends a page of posts; a full page of 10 keeps paging on. An empty first page shows a blank
 * message.
 */
class PostListCallback extends RequestCallback {
    final PostListFragment fragment;
    final boolean firstPage;

    PostListCallback(PostListFragment fragment, boolean firstPage) {
        this.fragment = fragment;
        this.firstPage = firstPage;
    }

    @Override
    public void onSuccess(Object obj) {
        if (fragment.isFinishing()) {
            return;
        }
        List list = (List) ((ResultPair) obj).second;
        fragment.addDataList(list);
        fragment.notifyDataSetChanged();
        if (10 == list.size()) {
            fragment.attachScrollListener();
        } else {
            fragment.detachScrollListener();
        }
        if (firstPage) {
            if (fragment.isEmpty()) {
                fragment.showMessage("");
            } else {
                fragment.hideLoading();
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (firstPage) {
            fragment.showContent();
        }
    }

    @Override
    public void onFinish() {
        if (!firstPage) {
            fragment.setFooterVisible(false);
        }
    }
}
