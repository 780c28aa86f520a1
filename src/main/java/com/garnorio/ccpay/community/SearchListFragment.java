/*
 * Shows search results for a keyword and a search text, fetched in pages of 10 with SearchRequest.
 * onSearch resets the list and sends the first page through requestPage and
 * SearchFirstPageCallback. Further pages go through loadNextPage and SearchNextPageCallback when
 * the list end is reached. Both callbacks keep the text of their own request.
 */
package com.garnorio.ccpay.community;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ListView;

import com.garnorio.ccpay.adapter.ListAdapter;
import com.garnorio.ccpay.adapter.SearchListAdapter;
import com.garnorio.ccpay.fragment.FooterListFragment;
import com.garnorio.ccpay.network.request.community.SearchRequest;
import com.garnorio.ccpay.util.DisplayUtil;
import com.garnorio.ccpay.widget.SearchListener;
import com.garnorio.pay.sdk.community.R;

public class SearchListFragment extends FooterListFragment implements SearchListener {

    private String keyword;
    String searchText;

    /**
     * Set when the first-page request is sent and kept after success or failure. Only onSearch
     * clears it, so onVisibilityChanged reloads at most once per search.
     */
    boolean firstPageRequested;

    /**
     * Gaps between result rows use the common background colour, 7.5dp tall, converted to pixels
     * for the screen density.
     */
    @Override
    protected void initListView(ListView lv) {
        super.initListView(lv);
        lv.setDivider(getResources().getDrawable(R.color.lion_common_basic_bg));
        lv.setDividerHeight(DisplayUtil.dip2px(activity, 7.5f));
    }

    @Override
    protected ListAdapter createAdapter() {
        return new SearchListAdapter(activity, getDataList());
    }

    @Override
    protected void initData() {
        // Nothing is fetched at start; a blank message shows until onSearch brings a non-empty
        // text.
        showMessage("");
    }

    /**
     * First-page request; does nothing while firstPageRequested is true.
     */
    protected void requestPage(Context context) {
        if (!firstPageRequested) {
            firstPageRequested = true;
            // 请求搜索结果
            SearchRequest request = new SearchRequest(context,
                    keyword, searchText, getNextPage(), 10,
                    new SearchFirstPageCallback(this));
            request.postRequest();
        }
    }

    @Override
    protected void onReleaseFooter() {

    }

    /**
     * The footer-loading check keeps a second next-page request from starting while one is
     * running; SearchNextPageCallback.onFinish hides the footer again.
     */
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

        // 加载更多结果
        SearchRequest request = new SearchRequest(activity, keyword, searchText,
                getNextPage(), 10,
                new SearchNextPageCallback(this));
        request.postRequest();
    }

    /**
     * A text equal to the current one does nothing, so onSearch("cat") twice sends one request. A
     * new text empties the list and turns paging off before either branch runs.
     */
    @Override
    public void onSearch(String searchText) {
        if (searchText.equals(this.searchText)) {
            return;
        }
        this.searchText = searchText;
        clearData();
        detachScrollListener();
        notifyDataSetChanged();
        if (TextUtils.isEmpty(searchText)) {
            showMessage("");
        } else {
            showLoading();
            // Cleared here because requestPage skips while the flag is set, and it stays set after
            // any earlier search.
            firstPageRequested = false;
            requestPage(activity);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        if (isVisibleToUser) {
            // Runs only when both the visibility argument and getUserVisibleHint are true,
            // firstPageRequested is false and the search text is non-empty.
            if (getUserVisibleHint() && !firstPageRequested && !TextUtils.isEmpty(searchText)) {
                clearData();
                detachScrollListener();
                notifyDataSetChanged();
                showLoading();
                requestPage(activity);
            }
        }
    }
}
