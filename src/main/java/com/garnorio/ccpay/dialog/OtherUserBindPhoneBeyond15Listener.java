package com.garnorio.ccpay.dialog;

import com.garnorio.ccpay.bean.PhoneBindInfo;
import com.garnorio.ccsdk.SdkUser;

/**
 * Buttons of OtherUserBindPhoneBeyond15Dialog: logged into the phone's account, move the phone to
 * this account, or do not bind.
 */
interface OtherUserBindPhoneBeyond15Listener {
    void onLoginSuccess(SdkUser user);

    void onSwitchAccount(PhoneBindInfo info, String verifyCode);

    void onNotBind();
}
