/*
 * Maps each MessageBean to its title, content and formatted time, leaving the extra text empty so
 * it is hidden. SystemMessageAdapter reuses it unchanged.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;

import com.garnorio.ccpay.bean.MessageBean;
import com.garnorio.ccpay.util.DateUtil;

import java.util.List;

/**
 * Message rows: title, content and time.
 */
public class MessageAdapter extends CenterListAdapter {

    public MessageAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected String[] getTexts(Object item) {
        MessageBean bean = (MessageBean) item;
        return new String[]{bean.title, "", bean.content, DateUtil.formatDateTime(bean.time)};
    }
}
