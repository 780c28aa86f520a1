package com.garnorio.ccpay.ui.community;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The "all" tab: the pinned posts on top, then the first page the plate came with.
 */
public class AllPostListFragment extends PostListFragment {
    private List topPosts = new ArrayList();
    private List posts;

    public void setData(List topPosts, List posts) {
        this.topPosts = topPosts == null ? new ArrayList() : topPosts;
        this.posts = posts;
    }

    /**
     * Shows the data given to setData; without it loads the first page.
     */
    @Override
    public void loadPosts(Context context) {
        if (posts == null || dataList == null) {
            super.loadPosts(context);
            return;
        }
        loaded = true;
        clearData();
        addDataList(topPosts);
        addDataList(posts);
        notifyDataSetChanged();
        if (posts.size() == 10) {
            attachScrollListener();
        }
        if (isEmpty()) {
            showMessage("");
        } else {
            hideLoading();
        }
        posts = null;
    }

    /**
     * The pinned posts stay on top of the reloaded first page.
     */
    @Override
    public void refreshPosts(Context context) {
        super.refreshPosts(context);
        insertTopPosts();
    }

    void insertTopPosts() {
        for (int i = 0; i < topPosts.size(); i++) {
            insertItem(i, topPosts.get(i));
        }
    }
}
