/*
 * Adds a relay on top of the footer list. When the list view is a CustomListView, this fragment
 * registers itself as that view's ScrollAction and answers isHoverOpen by asking a second
 * ScrollAction set through setCustomListViewAction. The list view and the loading target share one
 * id, which matches the layout's name.
 */
package com.garnorio.ccpay.fragment;

import android.widget.ListView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.widget.CustomListView;
import com.garnorio.ccpay.widget.ScrollAction;

/**
 * 封装好的ListView
 */
public abstract class CustomListFragment extends FooterListFragment implements ScrollAction {

    private CustomListView customListView;
    private ScrollAction listAction;

    @Override
    protected void initListView(ListView listView) {
        super.initListView(listView);
        // Only a CustomListView gets the relay; otherwise customListView stays null and
        // isCustomListEmpty returns false.
        if (listView instanceof CustomListView) {
            customListView = (CustomListView) listView;
            customListView.setCustomListViewAction(this);
        }
    }

    @Override
    public boolean isHoverOpen() {
        return listAction != null && listAction.isHoverOpen();
    }

    public boolean isCustomListEmpty() {
        return customListView != null && customListView.isListEmpty();
    }

    public void setCustomListViewAction(ScrollAction listAction) {
        this.listAction = listAction;
    }

    /**
     * Runs from FooterListFragment's list release, and both references are dropped before the
     * subclass hook runs.
     */
    @Override
    protected final void onReleaseFooter() {
        customListView = null;
        listAction = null;
        onReleaseCustomList();
    }

    protected abstract void onReleaseCustomList();

    @Override
    protected int getLoadingTargetId() {
        return R.id.lion_layout_listview_custom;
    }

    @Override
    protected int getListViewId() {
        return R.id.lion_layout_listview_custom;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_listview_custom;
    }
}
