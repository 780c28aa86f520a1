/*
 * Request callback that, on success, builds the comments page for a post and opens it in a titled
 * container activity. It uses the post id given to the constructor and the detail the server
 * returns. On failure it only shows the server message.
 */
package com.garnorio.ccpay.community;

import android.content.Context;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.bean.community.SubjectDetailBean;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.pay.sdk.community.R;

/**
 * Opens the comments page with the post and its first page of comments.
 */
public class SubjectOpenCallback extends RequestCallback {
    private final Context context;
    private final String subjectId;

    public SubjectOpenCallback(Context context, String subjectId) {
        this.context = context;
        this.subjectId = subjectId;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a ResultPair whose second value is a SubjectDetailBean; any other
        // type fails the cast.
        SubjectDetailBean detail = (SubjectDetailBean) ((ResultPair) result).second;
        SubjectCommentFragment fragment = new SubjectCommentFragment();
        fragment.setSubjectId(subjectId);
        // The post header and its first page of comments are handed over together before the page
        // is shown.
        fragment.setCommentData(detail.subject, detail.comments);
        // Tapping the header's name (id "-1") opens the posts of this post's author.
        fragment.setListener(new UserSpanListener(context, detail.subject.userId));
        BaseTitleFragmentActivity.start(context, context.getString(R.string.lion_text_community_comments_title), fragment);
    }

    @Override
    public void onFailure(int code, String message) {
        // Nothing is opened on failure; the message is shown as it came.
        ToastUtil.showToast(context, message);
    }
}
