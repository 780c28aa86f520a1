package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List under a collapsible header (the header's layout moves first, see HoverLayout).
 */
public class CustomListView extends ListView {
    ScrollAction action;

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomListViewAction(ScrollAction action) {
        this.action = action;
    }

    public boolean isListEmpty() {
        return getAdapter() == null || getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount() <= 0;
    }
}
