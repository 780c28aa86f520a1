/*
 * Payment plugin that hands every pay request to the ChongChongSDK singleton. It reports support
 * only for the method name "pay".
 */
package com.selvabex.sdk;

import android.app.Activity;

import com.selvabex.sdk.utils.Arrays;

public class ChongChongPay implements IPay {
    public ChongChongPay(Activity context) {
    }

    private String[] supportMethodName = {
            "pay"
    };

    @Override
    public void pay(PayParams data) {
        ChongChongSDK.getInstance().pay(data);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportMethodName, methodName);
    }
}
