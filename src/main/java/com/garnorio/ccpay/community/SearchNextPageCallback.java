/*
 * Appends a later page of search results to the fragment, unless the fragment's search text has
 * changed since the request. A page of other than 10 items detaches scroll paging, so 7 results
 * end paging.
 */
package com.garnorio.ccpay.community;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;

import java.util.List;

class SearchNextPageCallback extends RequestCallback {
    final SearchListFragment fragment;
    /** The text this page was asked for; an answer that comes after the text changed is dropped. */
    final String searchText;

    @Override
    public void onSuccess(Object object) {
        if (!searchText.equals(fragment.searchText)) {
            return;
        }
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
        // Runs even when onSuccess dropped a stale answer, so the footer shown by onListEnd is
        // always hidden here.
        fragment.setFooterVisible(false);
    }

    SearchNextPageCallback(final SearchListFragment searchListFragment) {
        fragment = searchListFragment;
        searchText = searchListFragment.searchText;
    }
}
