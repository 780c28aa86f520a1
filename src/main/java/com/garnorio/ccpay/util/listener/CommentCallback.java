package com.garnorio.ccpay.util.listener;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.bean.EntityCommentBean;

/**
 * A new comment of a post has arrived.
 */
public interface CommentCallback {
    void onCommentLoaded(EntityCommentBean entityCommentBean, CommentBean commentBean);
}
