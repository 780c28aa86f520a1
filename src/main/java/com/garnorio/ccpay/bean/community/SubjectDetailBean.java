package com.garnorio.ccpay.bean.community;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.bean.EntityCommentBean;

import java.util.List;

/**
 * A post with the first page of its comments.
 */
public class SubjectDetailBean {
    public EntityCommentBean subject;
    public List<CommentBean> comments;
}
