/*
 * Relays span clicks from the subject's header comment to the fragment's listener, passing the
 * text and user name but "-1" in place of the user id, and does nothing while no listener is set.
 */
package com.garnorio.ccpay.community;

import com.garnorio.ccpay.util.span.SpanClickListener;

class CommentListenerAdapter implements SpanClickListener {
    final SubjectCommentFragment fragment;

    @Override
    public void onSpanClick(String text, String userId, String userName) {
        if (fragment.listener != null) {
            fragment.listener.onSpanClick(text, "-1", userName);
        }
    }

    CommentListenerAdapter(final SubjectCommentFragment subjectCommentFragment) {
        fragment = subjectCommentFragment;
    }
}
