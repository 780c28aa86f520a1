/*
 * Maps each HelpBean to a row showing its title and content, with empty extra and time texts that
 * CenterListAdapter hides.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;

import com.garnorio.ccpay.bean.HelpBean;

import java.util.List;

/**
 * Help rows: question and answer.
 */
public class DataAdapter extends CenterListAdapter {

    public DataAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected String[] getTexts(Object item) {
        HelpBean bean = (HelpBean) item;
        return new String[]{bean.title, "", bean.content, ""};
    }
}
