package com.garnorio.ccpay.adapter;

import android.content.Context;

import com.garnorio.ccpay.bean.GiftBean;
import com.garnorio.ccpay.util.DateUtil;
import com.garnorio.pay.sdk.welfare.R;

import java.util.List;

/**
 * Rows of the gifts taken: the gift, its code and when it was taken.
 */
public class GiftRecordAdapter extends CenterListAdapter {

    public GiftRecordAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected String[] getTexts(Object item) {
        GiftBean bean = (GiftBean) item;
        return new String[]{bean.title, "", context.getString(R.string.lion_text_gift_code, bean.code),
                DateUtil.formatDateTime(bean.receiveTime)};
    }
}
