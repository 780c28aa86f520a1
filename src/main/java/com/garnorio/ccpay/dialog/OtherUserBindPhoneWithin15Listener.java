package com.garnorio.ccpay.dialog;

import com.garnorio.ccsdk.SdkUser;

/**
 * Buttons of OtherUserBindPhoneWithin15Dialog: logged into the phone's account, bind another
 * phone, or do not bind.
 */
interface OtherUserBindPhoneWithin15Listener {
    void onLoginSuccess(SdkUser user);

    void onBindOtherPhone();

    void onNotBind();
}
