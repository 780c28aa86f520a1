package com.garnorio.ccpay.community;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;

import java.util.List;

/**
 * Fills the first page. Scroll paging is attached only when exactly 10 results came back. An empty
 * result shows a blank message. On failure firstPageRequested stays true, so only a new onSearch retries.
 */
class SearchFirstPageCallback extends RequestCallback {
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

        if (10 == list.size()) {
            fragment.attachScrollListener();
        }

        if (fragment.isEmpty()) {
            fragment.showMessage("");
        } else {
            fragment.hideLoading();
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (!searchText.equals(fragment.searchText)) {
            return;
        }
        fragment.showContent();
        fragment.firstPageRequested = true;
    }

    SearchFirstPageCallback(final SearchListFragment searchListFragment) {
        fragment = searchListFragment;
        searchText = searchListFragment.searchText;
    }
}
