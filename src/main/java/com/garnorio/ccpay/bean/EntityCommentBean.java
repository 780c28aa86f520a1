package com.garnorio.ccpay.bean;

/**
 * A post (subject) of a plate: the header of its comments.
 */
public class EntityCommentBean {
    public String subjectId;
    public String userId;
    public String userName;
    public String title;
    /** May hold links such as &lt;url=...&gt;text&lt;/url&gt;. */
    public String content;
    public long createTime;
    public int commentCount;
    public boolean top;
    public boolean essence;
    /** Set on video posts. */
    public String videoUrl;
}
