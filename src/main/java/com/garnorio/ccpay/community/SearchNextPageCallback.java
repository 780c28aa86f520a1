package com.garnorio.ccpay.community;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;

import java.util.List;

/**
 * Appends a further page. Any size other than 10 ends paging. onFinish hides the footer so the
 * next list end can request again.
 */
class SearchNextPageCallback extends RequestCallback {
    final SearchListFragment fragment;

    @Override
    public void onSuccess(Object object) {
        ResultPair pair = (ResultPair) object;

        List list = (List) pair.second;
        fragment.addDataList(list);
        fragment.notifyDataSetChanged();

        if (10 != list.size()) {
            fragment.detachScrollListener();
        }
    }

    @Override
    public void onFinish() {
        fragment.setFooterVisible(false);
    }

    SearchNextPageCallback(final SearchListFragment searchListFragment) {
        super();
        fragment = searchListFragment;
    }
}
