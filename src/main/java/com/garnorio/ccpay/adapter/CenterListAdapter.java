package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.util.LayoutUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

/**
 * The user centre's plain rows (title, extra, content, time), filled from each item's texts.
 */
public abstract class CenterListAdapter extends ListAdapter {

    public CenterListAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * The row's title, extra, content and time; an empty one is hidden.
     */
    protected abstract String[] getTexts(Object item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutUtils.inflate(context, R.layout.lion_layout_center_list_item);
        String[] texts = getTexts(getItem(position));
        int[] ids = {R.id.lion_layout_center_list_item_title, R.id.lion_layout_center_list_item_extra,
                R.id.lion_layout_center_list_item_content, R.id.lion_layout_center_list_item_time};
        for (int i = 0; i < ids.length; i++) {
            TextView view = row.findViewById(ids[i]);
            view.setText(texts[i]);
            view.setVisibility(TextUtils.isEmpty(texts[i]) ? View.GONE : View.VISIBLE);
        }
        return row;
    }
}
