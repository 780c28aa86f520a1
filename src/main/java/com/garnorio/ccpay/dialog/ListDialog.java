/*
 * Shows a list of string options and reports the one the user taps through the selection listener,
 * after which the dialog closes.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.garnorio.ccpay.sdk.R;

import java.util.List;

/**
 * 选项列表对话框
 */
public class ListDialog extends BaseDialog {

    /**
     * 列表数据
     */
    private List items;
    /**
     * Package-visible so ListItemClickListener can call it; may be null, in which case a tap only
     * closes the dialog.
     */
    ItemSelectListener listener;

    /**
     * 构造方法
     */
    public ListDialog(Context context, List list, ItemSelectListener callback) {
        super(context);
        this.items = list;
        this.listener = callback;
    }

    @Override
    protected void initView(View view) {
        ListView listView = view.findViewById(R.id.lion_dlg_list_lv);
        // The adapter copies the list here, so changes to it after the view is built are not
        // shown.
        listView.setAdapter(new ListAdapter(getContext(), this.items));
        listView.setOnItemClickListener(new ListItemClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_list;
    }

}
