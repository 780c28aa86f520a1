/*
 * Reacts to the choices of the dialog shown for a phone owned by another account, using the
 * context and PhoneBindInfo given at construction.
 */
package com.garnorio.ccpay.dialog;

import android.app.Activity;
import android.content.Context;

import com.garnorio.ccpay.bean.PhoneBindInfo;
import com.garnorio.ccpay.listener.OnOthersUsePhoneListener;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccpay.sdk.SDK;

/**
 * The phone belongs to another account: find that account's password by SMS, or log out to switch
 * to it.
 */
public class OthersUsePhoneCallback implements OnOthersUsePhoneListener {
    private final Context context;
    private final PhoneBindInfo info;

    public OthersUsePhoneCallback(Context context, PhoneBindInfo info) {
        this.context = context;
        this.info = info;
    }

    /**
     * Nothing further happens; the close click handler has already dismissed the dialog.
     */
    @Override
    public void onClose() {
    }

    @Override
    public void onFindPassword() {
        // Starts recovery for the phone's own account with an empty password and type 11, so going
        // back returns to account login; the SDK's login session is the callback.
        new ForgotPwdFlow(LoadingManager.getInstance(), context, info.userName, "", info.phone, 11,
                CCPaySdk.getInstance().getLoginSession()).show();
    }

    @Override
    public void onSwitchAccount() {
        // The cast requires context to be an Activity; any other Context throws
        // ClassCastException.
        SDK.getInstance().logout((Activity) context);
    }
}
