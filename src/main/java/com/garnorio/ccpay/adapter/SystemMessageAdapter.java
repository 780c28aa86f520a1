package com.garnorio.ccpay.adapter;

import android.content.Context;

import java.util.List;

/**
 * SystemMessage rows: the same rows as the user's messages.
 */
public class SystemMessageAdapter extends MessageAdapter {

    public SystemMessageAdapter(Context context, List list) {
        super(context, list);
    }
}
