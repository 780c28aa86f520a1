package com.garnorio.ccpay.ui.community;

import android.content.Context;

import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.adapter.SearchListAdapter;
import com.garnorio.ccpay.fragment.CustomListFragment;
import com.garnorio.ccpay.network.request.post.PostListRequest;
import com.garnorio.ccpay.ui.PageCallback;

/**
 * The posts of one plate and list type ("" all, "v3-video-new" video, "v3-recommend-new" essence),
 * loaded when asked and paged by 10 at the list end.
 */
public class PostListFragment extends CustomListFragment {
    private String sectionId;
    private String listType;
    /** loadPosts was asked for; it runs once the list is ready. */
    private boolean wanted;
    /** The first page has been requested. */
    boolean loaded;

    public void bindSection(String sectionId, String listType) {
        this.sectionId = sectionId;
        this.listType = listType;
    }

    /**
     * Loads the first page, once; before the list exists, as soon as it does.
     */
    public void loadPosts(Context context) {
        wanted = true;
        if (loaded || sectionId == null || dataList == null) {
            return;
        }
        loaded = true;
        requestPage(context, 1);
    }

    /**
     * Drops the posts shown and loads the first page again.
     */
    public void refreshPosts(Context context) {
        loaded = false;
        clearData();
        detachScrollListener();
        notifyDataSetChanged();
        showLoading();
        loadPosts(context);
    }

    void requestPage(Context context, int page) {
        new PostListRequest(context, sectionId, listType, page, 10, new PageCallback(this, page)).postRequest();
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        if (wanted) {
            loadPosts(context);
        }
    }

    @Override
    protected void onListEnd() {
        super.onListEnd();
        if (!isFooterLoading()) {
            setFooterVisible(true);
            loadNextPage();
        }
    }

    @Override
    protected void loadNextPage() {
        super.loadNextPage();
        requestPage(activity, getNextPage());
    }

    /**
     * Locked while the list is scrolled down: the plate header then stays as it is.
     */
    public boolean isListLocked() {
        return listView != null && listView.canScrollVertically(-1);
    }

    @Override
    public boolean isHoverLocked() {
        return isListLocked();
    }

    @Override
    public void onHoverMoved(int top, int left) {
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new SearchListAdapter(activity, getDataList());
    }

    @Override
    protected void onReleaseCustomList() {
    }
}
