package com.garnorio.ccpay.bean;

/**
 * A comment (floor) of a post.
 */
public class CommentBean {
    public String commentId;
    public String userId;
    public String userName;
    public String content;
    public long createTime;
    public int floor;
}
