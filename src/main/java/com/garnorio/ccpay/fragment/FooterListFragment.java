/*
 * Adds a hidden footer to the list in initListView and removes it during list release, then hands
 * off to onReleaseFooter.
 */
package com.garnorio.ccpay.fragment;

import android.widget.ListView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.util.LayoutUtils;
import com.garnorio.ccpay.widget.FooterView;

/**
 * 带Footer的ListView
 */
public abstract class FooterListFragment extends ListFragment {
    private FooterView footerView;

    @Override
    protected void initListView(ListView listView) {
        // This runs from ListFragment.bindViews before setAdapter, so the footer is added before
        // the adapter is set.
        footerView = (FooterView) LayoutUtils.inflate(activity, R.layout.lion_layout_listview_footerview);
        listView.addFooterView(footerView);
        footerView.setVisible(false);
    }

    public void setFooterVisible(boolean visible) {
        if (footerView != null) footerView.setVisible(visible);
    }

    @Override
    protected final void releaseListView() {
        removeFooter(footerView);
        footerView = null;
        onReleaseFooter();
    }

    protected abstract void onReleaseFooter();

    protected boolean isFooterLoading() {
        return footerView != null && footerView.isLoading();
    }
}
