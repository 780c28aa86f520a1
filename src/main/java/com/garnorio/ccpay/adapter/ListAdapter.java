/*
 * Adds nothing to BaseListAdapter; the row adapters extend it and supply getView.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;

import java.util.List;

public abstract class ListAdapter extends BaseListAdapter {
    public ListAdapter(Context context, List list) {
        super(context, list);
    }
}
