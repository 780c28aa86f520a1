/*
 * Base for list screens. bindViews finds the ListView, lets initListView add to it, and creates
 * dataList and then the adapter from createAdapter. The data helpers check for null because
 * releaseViews clears and nulls the list, the adapter and the view. Scroll listening starts only
 * when attachScrollListener is called, and reaching the end calls onListEnd.
 */
package com.garnorio.ccpay.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView fragment
 */
public abstract class ListFragment extends LoadingFragment implements AbsListView.OnScrollListener {
    public ArrayList dataList;
    protected ListView listView;
    protected BaseListAdapter adapter;

    @Override
    protected void bindViews(View view) {
        listView = view.findViewById(getListViewId());
        // Runs before setAdapter, so anything initListView adds, such as a footer, is in place
        // first; dataList exists before createAdapter is called.
        initListView(listView);
        dataList = new ArrayList<>();
        adapter = createAdapter();
        listView.setAdapter(adapter);
    }

    protected void initListView(ListView listView) {

    }

    public void addDataList(List dataList) {
        if (this.dataList != null) {
            this.dataList.addAll(dataList);
        }
    }

    protected void addItem(Object item) {
        if (dataList != null) {
            dataList.add(item);
        }
    }

    protected void insertItem(int position, Object item) {
        if (dataList != null) {
            dataList.add(position, item);
        }
    }

    protected void clearData() {
        if (dataList != null) dataList.clear();
    }

    protected List getDataList() {
        // After release this returns a new empty list, so anything added to it is not kept.
        return dataList == null ? new ArrayList() : dataList;
    }

    public boolean isEmpty() {
        return dataList == null || dataList.isEmpty();
    }

    public int getDataCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public boolean handleBackPressed() {
        // The adapter gets the back press first; the parent handles it only if the adapter
        // declines.
        if (adapter != null && adapter.handleBackPressed())
            return true;
        return super.handleBackPressed();
    }

    abstract protected BaseListAdapter createAdapter();

    public void notifyDataSetChanged() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void attachScrollListener() {
        if (listView != null) listView.setOnScrollListener(this);
    }

    public void detachScrollListener() {
        if (listView != null) listView.setOnScrollListener(null);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last visible position reaches the total. For example, first 15 plus 5
        // visible equals 20 total. An empty list also counts as the end, since 0 plus 0 equals 0.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            onListEnd();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    protected void onListEnd() {

    }

    protected void loadNextPage() {

    }

    @Override
    protected final void releaseViews() {
        // Subclass release runs first while listView is still set, so removeHeader and
        // removeFooter can still reach it. The adapter is detached from the view before it is
        // released.
        releaseListView();
        detachScrollListener();
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    protected abstract void releaseListView();

    protected int getListViewId() {
        return R.id.lion_layout_listview;
    }

    protected int getNextPage() {
        // Passes the current data and a page size of 10 to FormatUtil.
        return FormatUtil.calculatePageCount(dataList, 10);
    }

    protected void removeHeader(View headerView) {
        if (headerView != null && listView != null) listView.removeHeaderView(headerView);
    }

    protected void removeFooter(View footerView) {
        if (footerView != null && listView != null) listView.removeFooterView(footerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_listview;
    }

    @Override
    protected int getLoadingTargetId() {
        return R.id.lion_layout_listview;
    }
}
