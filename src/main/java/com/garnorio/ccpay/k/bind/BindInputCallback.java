/*
 * Turns the bind dialog's phone-and-code result into a PhoneBindManager.submitBind call, using the
 * context and result listener captured at construction.
 */
package com.garnorio.ccpay.k.bind;

import android.content.Context;

import com.garnorio.ccpay.listener.BindInputListener;
import com.garnorio.ccpay.listener.PhoneBindListener;

class BindInputCallback implements BindInputListener {

    final PhoneBindManager manager;
    final Context context;
    final PhoneBindListener callback;

    @Override
    public void onResult(String phone, String code) {
        // Only the entered phone and code come from the dialog. The second and third arguments are
        // passed as null.
        manager.submitBind(context, null, null, phone, code, callback);
    }

    BindInputCallback(PhoneBindManager manager, Context context, PhoneBindListener callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }
}
