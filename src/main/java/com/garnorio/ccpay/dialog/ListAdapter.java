/*
 * Supplies plain text rows to a ListView from a copy of the given list, building each row as a
 * TextView with fixed dp padding and text size and reusing recycled rows.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

class ListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Shallow copy made at construction, so later changes to the caller's list are not shown;
     * every item must be a String or getItemText throws ClassCastException.
     */
    private ArrayList items;
    private int paddingHorizontal;
    private int paddingVertical;

    public ListAdapter(Context context, List list) {
        this.mContext = context;
        this.items = new ArrayList();
        this.items.addAll(list);
        // Both paddings are 10dp converted to pixels once here, so every row gets the same
        // spacing.
        this.paddingHorizontal = DisplayUtil.dip2px(this.mContext, 10.0f);
        this.paddingVertical = DisplayUtil.dip2px(this.mContext, 10.0f);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        TextView textView;
        if (view == null) {
            textView = new TextView(this.mContext);
            // The size is in dp, so it does not follow the user's font scale.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
            textView.setTextColor(this.mContext.getResources().getColor(R.color.lion_common_black));
            textView.setPadding(this.paddingHorizontal, this.paddingVertical, this.paddingHorizontal, this.paddingVertical);
        } else {
            // A recycled view is taken to be a TextView made by this adapter, so only its text is
            // reset below.
            textView = (TextView) view;
        }
        textView.setText(getItemText(position));
        return textView;
    }

    public String getItemText(int position) {
        return (String) this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }
}
