package com.garnorio.ccpay.bean.community;

import com.garnorio.ccpay.bean.EntityCommentBean;

import java.util.List;

/**
 * The first page of a plate: its pinned posts and its newest posts.
 */
public class PlateListBean {
    public List<EntityCommentBean> topPosts;
    public List<EntityCommentBean> posts;
}
