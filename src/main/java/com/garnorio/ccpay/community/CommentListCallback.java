/*
 * Handles one page of a subject's comments: it appends the returned list to the fragment and
 * refreshes it. It detaches scroll paging when the page did not hold exactly 10 items, which is
 * the requested page size. onFinish hides the loading footer.
 */
package com.garnorio.ccpay.community;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;

import java.util.List;

class CommentListCallback extends RequestCallback {
    final SubjectCommentFragment fragment;

    @Override
    public void onSuccess(Object object) {
        ResultPair pair = (ResultPair) object;

        fragment.addDataList((List) pair.second);
        fragment.notifyDataSetChanged();

        if (10 != ((List) pair.second).size()) {
            fragment.detachScrollListener();
        }
    }

    @Override
    public void onFinish() {
        fragment.setFooterVisible(false);
    }

    CommentListCallback(final SubjectCommentFragment subjectCommentFragment) {
        fragment = subjectCommentFragment;
    }
}
