/*
 * Lists system messages ten per page. loadData requests page 1 with SystemMessageCallback.
 * Reaching the end of the list loads the next page with SystemMessageMoreCallback, which appends
 * the results and hides the footer again.
 */
package com.garnorio.ccpay.ui;

import android.content.Context;

import com.garnorio.ccpay.adapter.ListAdapter;
import com.garnorio.ccpay.adapter.SystemMessageAdapter;
import com.garnorio.ccpay.network.request.SystemMessageRequest;
import com.garnorio.ccpay.fragment.FooterListFragment;

public class SystemMessageFragment extends FooterListFragment {

    @Override
    protected void onListEnd() {
        super.onListEnd();
        // Skips while a footer load is reported in progress, so repeated end-of-list events do not
        // start overlapping page requests.
        if (!isFooterLoading()) {
            setFooterVisible(true);
            loadNextPage();
        }
    }

    @Override
    protected void onReleaseFooter() {

    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);

        // Page 1, size 10; SystemMessageCallback compares against this 10 to decide whether to
        // page.
        SystemMessageRequest systemMessageRequest = new SystemMessageRequest(activity, 1, 10,
                new SystemMessageCallback(this));
        systemMessageRequest.postRequest();
    }

    @Override
    protected void loadNextPage() {
        super.loadNextPage();
        // Passes getNextPage() where loadData passes page 1, and again asks for 10 items.
        SystemMessageRequest systemMessageRequest = new SystemMessageRequest(activity, getNextPage(), 10,
                new SystemMessageMoreCallback(this));
        systemMessageRequest.postRequest();
    }

    @Override
    protected ListAdapter createAdapter() {
        // The adapter is given the fragment's data list, which the callbacks append to before
        // notifying.
        return new SystemMessageAdapter(activity, getDataList());
    }
}
