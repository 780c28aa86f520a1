package com.garnorio.ccpay.util.login;

import com.garnorio.ccsdk.SdkUser;

/**
 * Result of the one-tap account creation (AccountAuthRequest).
 */
public interface AccountAuthListener {
    void onSuccess(SdkUser user);

    void onFailure(String message);
}
