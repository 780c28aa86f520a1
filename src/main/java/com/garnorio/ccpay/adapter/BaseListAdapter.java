package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: a context and the fragment's list.
 */
public abstract class BaseListAdapter extends BaseAdapter {
    protected Context context;
    protected List list;

    public BaseListAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A row may consume back (e.g. an expanded row).
     */
    public boolean handleBackPressed() {
        return false;
    }

    public void release() {
        context = null;
        list = null;
    }
}
