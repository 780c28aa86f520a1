package com.garnorio.ccpay.util.login;

import com.garnorio.ccpay.bean.FlashStatusInfo;

/**
 * The one-key login status, null when it could not be fetched.
 */
public interface FlashStatusListener {
    void onFlashStatus(FlashStatusInfo info);
}
